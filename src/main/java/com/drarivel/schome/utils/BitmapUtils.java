/*
 * Scales bitmaps down to a size limit and turns them into PNG bytes for share thumbnails;
 * resizeBitmap, scale and bitmapToThumbData only forward to resize and toByteArray.
 */
package com.drarivel.schome.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Thumbnails for WeChat shares.
 */
public class BitmapUtils {

	/**
	 * Scales so that the longer side is maxSize, keeping the aspect ratio.
	 */
	public static Bitmap resize(Bitmap bitmap, int maxSize) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// E.g. an 800x600 bitmap with maxSize 120 gives a scale of 0.15 and a size of 120x90, and
		// Math.max(1, ...) keeps a very thin side from rounding to 0.
		float scale = (float) maxSize / Math.max(width, height);
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
				Math.max(1, Math.round(height * scale)), true);
	}

	public static Bitmap resizeBitmap(Bitmap bitmap, int maxSize) { return resize(bitmap, maxSize); }
	public static Bitmap scale(Bitmap bitmap, int maxSize) { return resize(bitmap, maxSize); }

	public static byte[] toByteArray(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (recycle) {
			// The bitmap is recycled only after compress has written its bytes, so the caller must
			// not use it afterwards.
			bitmap.recycle();
		}
		return out.toByteArray();
	}

	public static byte[] bitmapToThumbData(Bitmap bitmap, boolean recycle) { return toByteArray(bitmap, recycle); }
}
