/*
 * Helpers for getting images from the camera or gallery, checking runtime permissions, resolving a
 * Uri to a file path, rotating a bitmap by its EXIF orientation, and launching the cropper.
 * Camera, gallery and fragment crop requests use request codes 103, 104 and 203, so the caller's
 * onActivityResult must match those codes. launchCamera returns the target file, which the caller
 * keeps so it can read the photo once the result arrives. Methods that take both an Activity and a
 * Fragment use the activity when it is not null.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import brimetro.thundercloud.com.proclehealthworks.R;

public class MediaHelper {

    /**
     * Camera capture needs both of these; hasCameraPermissions checks the same two.
     */
    public static String[] cameraPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] galleryPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The photo file is named from the current time in milliseconds under the public DCIM
     * directory and handed to the camera app as a FileProvider Uri under the app's provider
     * authority. The file is returned even when no camera app resolves the intent and nothing
     * starts, so the file may never be written.
     */
    public static File launchCamera(Activity activity, Fragment fragment){
        File pictureImagePathDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File pictureImagePath = new File(pictureImagePathDir, "IMG_" + System.currentTimeMillis() + ".jpeg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When activity is null, fragment must be non-null and attached, because its getActivity()
        // supplies the context.
        Uri fileUri = FileProvider.getUriForFile(activity != null ? activity : fragment.getActivity(), "brimetro.thundercloud.com.proclehealthworks.provider", pictureImagePath);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        if(activity != null && intent.resolveActivity(activity.getPackageManager()) != null){
            activity.startActivityForResult(intent, 103);
        }else if(fragment != null && intent.resolveActivity(fragment.getActivity().getPackageManager()) != null){
            // Starting from the fragment sends the result to the fragment's onActivityResult
            // rather than the activity's.
            fragment.startActivityForResult(intent, 103);
        }

        return pictureImagePath;
    }

    /**
     * Returns false as soon as any permission reports that a rationale should be shown, and true
     * when none do; an empty array gives true.
     */
    public static boolean shouldShowPermissionRationale(String[] permissions, Activity activity){
        for(String permission : permissions){

            if(ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)){
                return false;
            }
        }
        return true;
    }

    /**
     * Fixed aspect ratio, no rotation or flipping, zoom capped at 3, and a button title from
     * R.string.done. Starting from the fragment with code 203 delivers the cropped result back to
     * that fragment.
     */
    public static void cropImageFromFragment(Fragment fragment, Uri image){
        CropImage.ActivityBuilder crop = CropImage.activity(image)
                .setFixAspectRatio(true)
                .setAllowRotation(false)
                .setAllowFlipping(false)
                .setCropMenuCropButtonTitle(fragment.getContext().getString(R.string.done))
                .setMaxZoom(3);
        fragment.startActivityForResult(crop.getIntent(fragment.getContext()), 203);
    }

    /**
     * Opens the gallery's external image list; when both activity and fragment are null, nothing
     * is started.
     */
    public static void pickImage(Activity activity, Fragment fragment, boolean multiple){
        Intent intent;
        // Open the gallery to select images
        intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // When multiple is true the picker may return several images, which arrive as clip data
        // rather than as a single data Uri.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);

        if(activity != null){
            activity.startActivityForResult(intent, 104);
        }else if(fragment != null){
            fragment.startActivityForResult(intent, 104);
        }
    }

    public static boolean hasCameraPermissions(AppCompatActivity activity){
        // Below API 23, permissions are granted at install time, so this returns true without
        // checking.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            // sdk < 23
            return true;
        }else{

            // These literal strings are the same two permissions as cameraPermissions.
            int cameraResult = ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.CAMERA");
            int externalStorageResult = ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
            if (cameraResult == PackageManager.PERMISSION_GRANTED &&
                    externalStorageResult == PackageManager.PERMISSION_GRANTED) {
                // All set, continue
                return true;
            } else {
                return false;
            }

        }
    }

    public static boolean hasReadStoragePermission(AppCompatActivity activity){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            // sdk < 23
            return true;
        }else{

            int storageResult = ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE");
            if (storageResult == PackageManager.PERMISSION_GRANTED) {
                // All set, continue
                return true;
            } else {
                return false;
            }

        }
    }

    /**
     * Keeps the input order. An empty input, or one where everything is granted, yields an empty
     * array, which callers can test before requesting.
     */
    public static String[] getDeniedPermissions(String[] permissions, Activity activity){
        ArrayList<String> _permissions = new ArrayList<>();

        for(String permission : permissions){
            int permCode = ContextCompat.checkSelfPermission(activity, permission);
            if(permCode == PackageManager.PERMISSION_DENIED){
                _permissions.add(permission);
            }
        }

        return _permissions.toArray(new String[_permissions.size()]);
    }

    /**
     * Resolves a file system path for the given uri, e.g. to display the image in an image view.
     */
    public static String getImagePath(Uri uri, Context context) {
        // Starts as the given uri and is replaced by a MediaStore table only when the uri is a
        // document uri of a known type.
        Uri mediaMediaUri = uri;

        String path = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and up, a non-content uri is resolved by splitting its path at colons and
            // returning the second piece, e.g. "/a:/b/c.jpg" gives "/b/c.jpg"; a path without a
            // colon comes back whole.
            if (uri.getPath() != null && !"content".equalsIgnoreCase(uri.getScheme())) {
                File file = new File(uri.getPath());
                String filePath = file.getPath();
                String[] split = filePath.split(":");
                if (split != null && split.length > 1) {
                    return split[1];
                }
                return split[0];
            }
        }

        String selection = null;
        String[] selectionArgs = null;

        // Document ids look like "image:42": the prefix selects the images, video or audio table,
        // and the last segment becomes the _id argument, so "image:42" queries the images table
        // with _id=42. An unknown prefix keeps the original uri but still adds the _id selection.
        if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            String type = split[0];
            if ("image".equals(type)) {
                mediaMediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(type)) {
                mediaMediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(type)) {
                mediaMediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            selection = "_id=?";
            selectionArgs = new String[]{split[split.length - 1]};
        }
        // Reads the DATA column of the first row. Any exception, including one from a null cursor,
        // is printed and leaves path null.
        if ("content".equalsIgnoreCase(mediaMediaUri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver()
                        .query(mediaMediaUri,
                                projection, selection,
                                selectionArgs, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    path = cursor.getString(column_index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        } else if ("file".equalsIgnoreCase(mediaMediaUri.getScheme())) {
            path = mediaMediaUri.getPath();
        }
        return path;
    }

    /**
     * Rotates only for the 90, 180 and 270 EXIF values; flips, normal and undefined return the
     * bitmap unchanged. An IOException reading the file returns null rather than the original
     * bitmap.
     */
    public static Bitmap fixImageOrientation(String path, Bitmap bitmap) {
        try {
            String imagePath = path;
            ExifInterface ei = new ExifInterface(imagePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch(orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return rotateBitmap(bitmap, 90);
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return rotateBitmap(bitmap, 180);
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return rotateBitmap(bitmap, 270);
                default:
                    return bitmap;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    private static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Creates a new bitmap covering the full source with filtering on; for 90 or 270 degrees
        // the width and height swap, e.g. 4000x3000 becomes 3000x4000.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Uses the same settings as cropImageFromFragment, but crop.start lets the library pick the
     * request code and deliver the result to the activity.
     */
    public static void startCropActivity(Activity activity, Uri uri_){
        CropImage.ActivityBuilder crop = CropImage.activity(uri_)
                .setFixAspectRatio(true)
                .setAllowRotation(false)
                .setAllowFlipping(false)
                .setCropMenuCropButtonTitle(activity.getString(R.string.done))
                .setMaxZoom(3);
        crop.start(activity);
    }

}
