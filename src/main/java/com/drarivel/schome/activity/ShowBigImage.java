/*
 * Shows one image full screen. A local file that exists is decoded at the display's pixel size and
 * shown at once; otherwise the remote path is downloaded to the local path behind a progress
 * dialog, with a BigImageLoader built on this activity as the download callback. If neither source
 * is usable, or decoding returns null, the default drawable is shown instead.
 */
package com.drarivel.schome.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.drarivel.schome.R;
import com.easemob.util.ImageUtils;
import com.lidroid.xutils.HttpUtils;

import java.io.File;

/**
 * 大图：extra "localUrl" 为本地文件；文件不在时从 "remotepath" 下载到那里，显示下载进度
 */
public class ShowBigImage extends BaseActivity {
	ProgressDialog progressDialog;
	ImageView imageView;
	int defaultImageResId;
	Bitmap bitmap;
	String localFilePath;
	boolean isDownloaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image);
		imageView = (ImageView) findViewById(R.id.image);
		defaultImageResId = getIntent().getIntExtra("default_image", R.drawable.default_avatar);
		localFilePath = getIntent().getStringExtra("localUrl");
		String remotePath = getIntent().getStringExtra("remotepath");
		imageView.setOnClickListener(new ShowBigImageCloseListener(this));
		if (localFilePath != null && new File(localFilePath).exists()) {
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			bitmap = ImageUtils.decodeScaleImage(localFilePath, metrics.widthPixels, metrics.heightPixels);
			if (bitmap == null) {
				imageView.setImageResource(defaultImageResId);
			} else {
				imageView.setImageBitmap(bitmap);
			}
		} else if (remotePath != null) {
			if (localFilePath == null) {
				// With no local path given, the cache file name comes from the remote path's
				// hashCode, so the same remote path always maps to the same file: hash 12345 gives
				// big12345 and hash -12345 gives big-12345.
				localFilePath = new File(getCacheDir(), "big" + remotePath.hashCode()).getPath();
			}
			progressDialog = new ProgressDialog(this);
			// Touching outside the dialog does not close it, so it stays until code dismisses it.
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setMessage(getString(R.string.Download_the_pictures));
			progressDialog.show();
			new HttpUtils().download(remotePath, localFilePath, false, false, new BigImageLoader(this));
		} else {
			imageView.setImageResource(defaultImageResId);
		}
	}

	@Override
	public void onBackPressed() {
		// RESULT_OK is reported only when isDownloaded is true; otherwise the caller gets the
		// activity's default result, RESULT_CANCELED.
		if (isDownloaded) {
			setResult(RESULT_OK);
		}
		finish();
	}
}
