/*
 * Sets the progress dialog's message to the label followed directly by the percent, so label
 * "Loading: " with percent 42 gives "Loading: 42%".
 */
package com.drarivel.schome.activity;

class ImageProgressUpdateRunnable implements Runnable {

    final BigImageLoader loader;
    private final String label;
    private final int percent;

    ImageProgressUpdateRunnable(BigImageLoader loader, String label, int percent) {
        this.loader = loader;
        this.label = label;
        this.percent = percent;
    }

    @Override
    public void run() {
        loader.activity.progressDialog.setMessage(label + percent + "%");
    }
}
