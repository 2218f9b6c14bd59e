/*
 * Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper), which can't be had here: a
 * small working replacement. CropImage.activity(uri) builds the options; the crop screen
 * (CropImageActivity) crops the image to the window the options give, writes the result to a
 * JPEG file in the cache and returns it under request code 203, read back with
 * getActivityResult(data).getUri().
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    static final String GUIDELINES = "guidelines";
    static final String FIX_ASPECT_RATIO = "fixAspectRatio";
    static final String ASPECT_RATIO_X = "aspectRatioX";
    static final String ASPECT_RATIO_Y = "aspectRatioY";
    static final String INITIAL_CROP_WINDOW_RECTANGLE = "initialCropWindowRectangle";
    static final String CROP_MENU_CROP_BUTTON_TITLE = "cropMenuCropButtonTitle";
    static final String MAX_ZOOM = "maxZoom";
    static final String ALLOW_ROTATION = "allowRotation";
    static final String ALLOW_FLIPPING = "allowFlipping";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * The result of the crop screen, or null when there is none (the screen was cancelled).
     */
    public static ActivityResult getActivityResult(Intent data) {
        return data != null ? (ActivityResult) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT) : null;
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private final Bundle options = new Bundle();

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        /**
         * The options are not checked here. The library's getIntent rejects values out of range,
         * such as an aspect ratio of zero or less, with IllegalArgumentException.
         */
        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, source);
            intent.putExtra(CROP_IMAGE_EXTRA_OPTIONS, new Bundle(options));
            return intent;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        /**
         * ON draws the thirds lines over the crop window; the crop screen has no touch, so
         * ON_TOUCH draws none, as OFF.
         */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            options.putString(GUIDELINES, guidelines.name());
            return this;
        }

        /**
         * Without setAspectRatio, a fixed ratio is 1:1.
         */
        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            options.putBoolean(FIX_ASPECT_RATIO, fixAspectRatio);
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            options.putInt(ASPECT_RATIO_X, aspectRatioX);
            options.putInt(ASPECT_RATIO_Y, aspectRatioY);
            options.putBoolean(FIX_ASPECT_RATIO, true);
            return this;
        }

        /**
         * The crop window, in pixels of the image; without it the window is the image less 10% on
         * each side (then fitted to the aspect ratio, if fixed).
         */
        public ActivityBuilder setInitialCropWindowRectangle(Rect initialCropWindowRectangle) {
            options.putParcelable(INITIAL_CROP_WINDOW_RECTANGLE, initialCropWindowRectangle);
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonTitle(CharSequence title) {
            options.putCharSequence(CROP_MENU_CROP_BUTTON_TITLE, title);
            return this;
        }

        /**
         * Recorded only: the crop screen has no zoom.
         */
        public ActivityBuilder setMaxZoom(int maxZoom) {
            options.putInt(MAX_ZOOM, maxZoom);
            return this;
        }

        /**
         * Recorded only: the crop screen offers no rotation, as if this were false.
         */
        public ActivityBuilder setAllowRotation(boolean allowRotation) {
            options.putBoolean(ALLOW_ROTATION, allowRotation);
            return this;
        }

        /**
         * Recorded only: the crop screen offers no flipping, as if this were false.
         */
        public ActivityBuilder setAllowFlipping(boolean allowFlipping) {
            options.putBoolean(ALLOW_FLIPPING, allowFlipping);
            return this;
        }
    }

    /**
     * Only the cropped image's uri and the error are carried here. The library's result also holds
     * the original uri, the crop points, the crop rectangle, the rotation and the sample size.
     */
    public static final class ActivityResult extends CropImageView.CropResult implements Parcelable {

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult((Uri) in.readParcelable(Uri.class.getClassLoader()),
                        (Exception) in.readSerializable());
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };

        ActivityResult(Uri uri, Exception error) {
            super(uri, error);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(getUri(), flags);
            dest.writeSerializable(getError());
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
