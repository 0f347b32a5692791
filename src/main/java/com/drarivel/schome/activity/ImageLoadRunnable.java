/*
 * Decodes the local image file at a size bounded by the screen, then shows and caches it. Finally
 * it closes the progress dialog. All state it reads and writes lives on the loader's activity.
 */
package com.drarivel.schome.activity;

import android.util.DisplayMetrics;

import com.easemob.util.ImageUtils;
import com.drarivel.schome.utils.ImageCache;

class ImageLoadRunnable implements Runnable {

    final BigImageLoader loader;


    ImageLoadRunnable(BigImageLoader bigImageLoader) {
        this.loader = bigImageLoader;
    }

    @Override
    public void run() {
        // The screen size is read at run time and passed as the decode limits, so a 1080x1920
        // display yields a bitmap scaled to fit those bounds.
        DisplayMetrics metrics = new DisplayMetrics();
        loader.activity.getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        loader.activity.bitmap = ImageUtils
                .decodeScaleImage(loader.activity.localFilePath, screenWidth, screenHeight);
        // A null bitmap means the decode failed, so the default image is shown and isDownloaded is
        // left unchanged.
        if (loader.activity.bitmap == null) {
            loader.activity.imageView.setImageResource(loader.activity.defaultImageResId);
        } else {
            loader.activity.imageView.setImageBitmap(loader.activity.bitmap);
            // The file path is the cache key, so a later lookup with the same path finds this
            // bitmap.
            ImageCache.getInstance().put(
                    loader.activity.localFilePath, loader.activity.bitmap);
            loader.activity.isDownloaded = true;
        }
        // The dialog may not exist, so it is dismissed only when set.
        if (loader.activity.progressDialog != null) {
            loader.activity.progressDialog.dismiss();
        }
    }
}
