/*
 * Loads the picture named by the "KEY_PIC_PATH" extra at reduced size into a clip view. On confirm
 * it saves the clipped area as a JPEG and returns the file's path under the same key. Back and a
 * failed save both finish without RESULT_OK. The clipped bitmap is recycled right after saving,
 * and the decoded one is recycled in onDestroy.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.drarivel.schome.R;
import com.drarivel.schome.support.ApiConfig;
import com.drarivel.schome.utils.AssetUtil;
import com.drarivel.schome.widget.cropimage.ClipImageLayout;

/**
 * 剪切图片
 * 
 * 
 */
public class CropImageActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backButton;
	private ClipImageLayout clipLayout;
	private ImageButton okButton;

	private String picPath = "";
	private Bitmap bitmap = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_image);
		initViews();
		loadImage();
	}

	/**
	 * 加载图片
	 */
	private void loadImage() {
		picPath = getIntent().getStringExtra("KEY_PIC_PATH");
		if (picPath != null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Decodes at a quarter of each side, so a 4000×3000 photo becomes 1000×750, which is
			// one sixteenth of the pixels.
			opts.inSampleSize = 4;
			bitmap = BitmapFactory.decodeFile(picPath, opts);
			if (bitmap != null) {
				clipLayout.getImageView().setImageBitmap(bitmap);
			}
		}
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		clipLayout = (ClipImageLayout) findViewById(R.id.clip_image_layout);
		okButton = (ImageButton) findViewById(R.id.ok_imgBtn);
		okButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_imgBtn: // 选择
			Bitmap clip = clipLayout.clip();

			// Every crop writes to the same file name, so each new crop overwrites the previous
			// one.
			String dirImagePaht = ApiConfig.pictureDir + "/"
					+ "after_crop_image" + ".jpg";
			boolean saved = AssetUtil.saveBitmap(clip, dirImagePaht, 100);

			// If saving fails, no result is set and the caller receives RESULT_CANCELED.
			if (saved) {
				Intent intent = new Intent();
				intent.putExtra("KEY_PIC_PATH", dirImagePaht);
				setResult(RESULT_OK, intent);
			}

			if (clip != null && !clip.isRecycled()) {
				clip.recycle();
			}
			finish();
			break;
		case R.id.go_back_imgBtn: // back
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		super.onDestroy();
	}
}
