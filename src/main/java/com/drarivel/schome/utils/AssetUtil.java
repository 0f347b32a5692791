/*
 * Helpers for the app's folder on external storage: they build its root path and folders, find the
 * file behind a file or content Uri, read a stream into bytes and write a bitmap out as JPEG. Each
 * method stands alone and none keeps state.
 */
package com.drarivel.schome.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers for the app's folder on the storage.
 */
public class AssetUtil {

	public static String getRootPath() {
		// The result has no trailing slash, e.g. a storage root of /sdcard gives /sdcard/schome.
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/schome";
	}

	public static void createDir(String path) {
		// mkdirs also makes any missing parent folders, and its boolean result is not checked.
		new File(path).mkdirs();
	}

	/**
	 * The file behind a gallery result, or null when it has no file path.
	 */
	public static File getFileFromUri(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return new File(uri.getPath());
		}
		// Other schemes are resolved through the MediaStore DATA column, whose first row holds the
		// path.
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			if (cursor.moveToFirst() && cursor.getString(0) != null) {
				return new File(cursor.getString(0));
			}
			return null;
		} finally {
			// The cursor is closed on every return, including both null ones.
			cursor.close();
		}
	}

	/**
	 * Reads to the end; on a read error, returns what was read so far.
	 */
	public static byte[] readBytes(InputStream in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}

	public static boolean saveBitmap(Bitmap bitmap, String path, int quality) {
		FileOutputStream out = null;
		try {
			new File(path).getParentFile().mkdirs();
			out = new FileOutputStream(path);
			// The result is compress's own success flag, and quality is the JPEG quality from 0 to
			// 100.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
