/*
 * Closes the activity's progress dialog and shows its default image, reaching the activity through
 * the loader.
 */
package com.drarivel.schome.activity;

class ImageLoadFailedRunnable implements Runnable {
    final BigImageLoader loader;


    ImageLoadFailedRunnable(BigImageLoader bigImageLoader) {
        this.loader = bigImageLoader;
    }

    @Override
    public void run() {
        loader.activity.progressDialog.dismiss();
        loader.activity.imageView.setImageResource(loader.activity.defaultImageResId);
    }
}
