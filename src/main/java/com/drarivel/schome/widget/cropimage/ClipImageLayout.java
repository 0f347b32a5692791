/*
 * Stacks a zoomable image under a darkened overlay with a square frame centred in the view; the
 * frame is the width less 20dp on each side. ZoomImageView keeps the image transform in one
 * Matrix. On a new drawable or a layout change it scales the image to cover the frame and centres
 * it. Drags move the image and pinches scale it between one and four times that cover scale, and
 * keepFrameCovered shifts it back after each change. clip() renders the image view and cuts out
 * the frame, and frameRect gives overlay, limits and crop the same square.
 */
package com.drarivel.schome.widget.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Crop view: the image can be moved and pinch-zoomed under a square frame; clip() returns the part
 * of the image inside the frame.
 */
public class ClipImageLayout extends RelativeLayout {

    private final ZoomImageView imageView;
    private final int framePadding;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 20dp margin to the left and right of the frame, in pixels.
        framePadding = (int) (20 * getResources().getDisplayMetrics().density);
        imageView = new ZoomImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the image so the overlay draws on top; as a plain, non-clickable View it
        // lets touches fall through to the image.
        addView(new FrameView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getImageView() {
        return imageView;
    }

    /** The framed part of the image, as a new square bitmap. */
    public Bitmap clip() {
        // createBitmap below needs the frame inside the view, so the view must be laid out and at
        // least as tall as the frame side.
        RectF frame = frameRect();
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // Draws only the image view, not the overlay, so the crop has no darkening or border.
        imageView.draw(new Canvas(whole));
        // Coordinates are truncated to ints; e.g. a 400x600 view with a 40px margin gives a 320px
        // square from (40, 140).
        Bitmap clipped = Bitmap.createBitmap(whole, (int) frame.left, (int) frame.top,
                (int) frame.width(), (int) frame.height());
        // createBitmap may return its source when the region is the whole bitmap, so the source is
        // recycled only when a new one was made.
        if (clipped != whole) {
            whole.recycle();
        }
        return clipped;
    }

    private RectF frameRect() {
        // Side is the width minus both margins; the square is centred vertically.
        float side = getWidth() - 2 * framePadding;
        float top = (getHeight() - side) / 2;
        return new RectF(framePadding, top, framePadding + side, top + side);
    }

    /** Darkens everything outside the frame and draws its border. */
    private class FrameView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        FrameView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            RectF frame = frameRect();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xAA000000);
            // Four rectangles above, below, left and right of the frame darken everything except
            // the frame.
            canvas.drawRect(0, 0, getWidth(), frame.top, paint);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            // Stroke width in pixels, not dp.
            paint.setStrokeWidth(2);
            canvas.drawRect(frame, paint);
        }
    }

    /** Shows the image covering the frame; drag moves it, pinch zooms it. */
    private class ZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
        private final Matrix matrix = new Matrix();
        private final ScaleGestureDetector scaleDetector;
        /**
         * Set when a drawable arrives so the next layout fits it even if the view's bounds did not
         * change.
         */
        private boolean fitPending;
        /**
         * Scale at which the image just covers the frame; also the lower zoom limit.
         */
        private float minScale;
        private float lastX;
        private float lastY;

        ZoomImageView(Context context) {
            super(context);
            // MATRIX scale type makes the ImageView draw with whatever is passed to
            // setImageMatrix.
            setScaleType(ScaleType.MATRIX);
            scaleDetector = new ScaleGestureDetector(context, this);
        }

        @Override
        public void setImageDrawable(Drawable drawable) {
            super.setImageDrawable(drawable);
            fitPending = true;
            // Forces a layout pass, which is where the fit is done.
            requestLayout();
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            Drawable d = getDrawable();
            // Waits for both a drawable and a width, since the frame depends on the view size.
            if ((fitPending || changed) && d != null && getWidth() > 0) {
                fitPending = false;
                RectF frame = frameRect();
                float dw = d.getIntrinsicWidth();
                float dh = d.getIntrinsicHeight();
                // The larger ratio makes both sides reach the frame: a 1000x500 image and a 300px
                // frame give max(0.3, 0.6) = 0.6, so 600x300.
                minScale = Math.max(frame.width() / dw, frame.height() / dh);
                matrix.setScale(minScale, minScale);
                // Centres the scaled image in the view, which also centres it on the frame.
                matrix.postTranslate((getWidth() - dw * minScale) / 2, (getHeight() - dh * minScale) / 2);
                setImageMatrix(matrix);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Every event reaches the scale detector first, so a pinch is seen even during a drag.
            scaleDetector.onTouchEvent(ev);
            if (getDrawable() == null) {
                // Events are consumed even without a drawable, but keepFrameCovered is reached
                // only with one.
                return true;
            }
            switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only single-finger moves outside a pinch drag; the last position is still
                // updated so the next drag step starts from the current touch.
                if (ev.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(ev.getX() - lastX, ev.getY() - lastY);
                    keepFrameCovered();
                }
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            default:
                break;
            }
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float[] values = new float[9];
            matrix.getValues(values);
            // The matrix is only ever scaled uniformly, so MSCALE_X is the current scale on both
            // axes.
            float scale = values[Matrix.MSCALE_X];
            float factor = detector.getScaleFactor();
            // Keeps the result between minScale and four times minScale: at scale 0.6 with
            // minScale 0.6, a factor of 0.8 becomes 1.
            factor = Math.max(minScale / scale, Math.min(factor, minScale * 4 / scale));
            // Scales about the pinch focus so the point under the fingers stays in place.
            matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            keepFrameCovered();
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true lets the detector go on sending onScale for this gesture.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }

        /** Moves the image back so that it still covers the whole frame. */
        private void keepFrameCovered() {
            Drawable d = getDrawable();
            // Maps the drawable's bounds through the matrix to get where the image is drawn now.
            RectF image = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(image);
            RectF frame = frameRect();
            float dx = 0;
            float dy = 0;
            // The image is at least as large as the frame, so per axis at most one edge falls
            // short; the shift moves it back to the frame edge. Example: image left 50, frame left
            // 40 gives dx = -10.
            if (image.left > frame.left) {
                dx = frame.left - image.left;
            } else if (image.right < frame.right) {
                dx = frame.right - image.right;
            }
            if (image.top > frame.top) {
                dy = frame.top - image.top;
            } else if (image.bottom < frame.bottom) {
                dy = frame.bottom - image.bottom;
            }
            matrix.postTranslate(dx, dy);
            // Applying the matrix here also commits the drag or scale just made.
            setImageMatrix(matrix);
        }
    }
}
