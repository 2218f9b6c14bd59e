/*
 * Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper), which can't be had here: a
 * small working replacement. An ImageView that shows the image with its crop window (the rest
 * dimmed, thirds lines when the guidelines are ON) and cuts that window out of the image.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Has no touch handling, so the window changes only through setCropRect and ON_TOUCH never shows
 * the thirds lines; the library lets the user drag and resize the window and shows the lines while
 * it is touched.
 */
public class CropImageView extends ImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    /**
     * The library's result also gives the cropped bitmap, the crop rectangle and isSuccessful();
     * this one holds only a URI and an error.
     */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /**
         * The file the cropped image was written to; null when cropping failed.
         */
        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private Bitmap bitmap;
    private Rect cropRect = new Rect();
    private Guidelines guidelines = Guidelines.ON_TOUCH;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        dimPaint.setColor(Color.argb(119, 0, 0, 0));
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /**
     * The window in pixels of the image, kept inside it.
     */
    public void setCropRect(Rect rect) {
        cropRect = new Rect(rect);
        if (bitmap != null && !cropRect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            cropRect.setEmpty();
        }
        invalidate();
    }

    public Rect getCropRect() {
        return new Rect(cropRect);
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null || cropRect.isEmpty()) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getDrawable() == null || cropRect.isEmpty()) {
            return;
        }
        // Image pixels -> drawable units -> view, as the ImageView draws the image.
        Matrix toView = new Matrix();
        toView.setScale(getDrawable().getIntrinsicWidth() / (float) bitmap.getWidth(),
                getDrawable().getIntrinsicHeight() / (float) bitmap.getHeight());
        toView.postConcat(getImageMatrix());
        toView.postTranslate(getPaddingLeft(), getPaddingTop());
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF window = new RectF(cropRect);
        toView.mapRect(image);
        toView.mapRect(window);

        canvas.drawRect(image.left, image.top, image.right, window.top, dimPaint);
        canvas.drawRect(image.left, window.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, window.top, window.left, window.bottom, dimPaint);
        canvas.drawRect(window.right, window.top, image.right, window.bottom, dimPaint);
        canvas.drawRect(window, borderPaint);
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3;
                float y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, borderPaint);
                canvas.drawLine(window.left, y, window.right, y, borderPaint);
            }
        }
    }
}
