/*
 * Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper), which can't be had here: a
 * small working replacement of its crop screen. It shows the image (CROP_IMAGE_EXTRA_SOURCE) with
 * the crop window that the options give and one button (the crop menu title, "Crop" if none).
 * The button writes the window to a JPEG in the cache and returns RESULT_OK with the result;
 * back returns RESULT_CANCELED; an image that can't be read returns
 * CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        Bundle options = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        if (options == null) {
            options = new Bundle();
        }
        Bitmap bitmap;
        try {
            bitmap = load(source);
        } catch (IOException | RuntimeException e) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, e);
            return;
        }

        cropImageView = new CropImageView(this);
        cropImageView.setImageBitmap(bitmap);
        String guidelines = options.getString(CropImage.GUIDELINES);
        if (guidelines != null) {
            cropImageView.setGuidelines(CropImageView.Guidelines.valueOf(guidelines));
        }
        cropImageView.setCropRect(cropWindow(bitmap.getWidth(), bitmap.getHeight(), options));

        Button cropButton = new Button(this);
        CharSequence title = options.getCharSequence(CropImage.CROP_MENU_CROP_BUTTON_TITLE);
        cropButton.setText(title != null ? title : "Crop");
        cropButton.setOnClickListener(v -> crop());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(cropButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    private Bitmap load(Uri uri) throws IOException {
        // A missing source ends the screen with the error code here. The library instead opens its
        // own image picker.
        if (uri == null) {
            throw new IOException("No image to crop");
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // The whole image is decoded here, at full size and without EXIF rotation. The library
            // samples large images down and turns them upright by their EXIF orientation.
            Bitmap bitmap = in != null ? BitmapFactory.decodeStream(in) : null;
            if (bitmap == null) {
                throw new IOException("Failed to load the image: " + uri);
            }
            return bitmap;
        }
    }

    /**
     * The given window (kept inside the image), or the image less 10% on each side, narrowed
     * about its centre to the aspect ratio when that is fixed.
     */
    static Rect cropWindow(int width, int height, Bundle options) {
        Rect given = options.getParcelable(CropImage.INITIAL_CROP_WINDOW_RECTANGLE);
        if (given != null) {
            Rect window = new Rect(given);
            if (window.intersect(0, 0, width, height)) {
                return window;
            }
        }
        float left = width * 0.1f;
        float top = height * 0.1f;
        float right = width - left;
        float bottom = height - top;
        if (options.getBoolean(CropImage.FIX_ASPECT_RATIO)) {
            float ratio = options.getInt(CropImage.ASPECT_RATIO_X, 1) / (float) options.getInt(CropImage.ASPECT_RATIO_Y, 1);
            float windowWidth = right - left;
            float windowHeight = bottom - top;
            if (windowWidth / windowHeight > ratio) {
                left += (windowWidth - windowHeight * ratio) / 2;
                right = left + windowHeight * ratio;
            } else {
                top += (windowHeight - windowWidth / ratio) / 2;
                bottom = top + windowWidth / ratio;
            }
        }
        return new Rect(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
    }

    private void crop() {
        try {
            Bitmap cropped = cropImageView.getCroppedImage();
            if (cropped == null) {
                throw new IOException("The crop window is empty");
            }
            File file = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            finishWith(RESULT_OK, Uri.fromFile(file), null);
        } catch (IOException e) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, e);
        }
    }

    private void finishWith(int resultCode, Uri uri, Exception error) {
        Intent data = new Intent();
        data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(uri, error));
        setResult(resultCode, data);
        finish();
    }
}
