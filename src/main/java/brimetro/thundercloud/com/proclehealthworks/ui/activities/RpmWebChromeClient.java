/*
 * Handles browser-level requests from the RPM web page. Page permission requests are granted only
 * for camera and microphone capture, and console output goes to the log. File inputs get a chooser
 * offering an image picker and, when possible, a camera capture saved through a FileProvider. The
 * pending file callback and camera path are stored on RPMWebActivity, which receives the chooser
 * result under request code 13 and must answer that callback. Only one file request is pending at
 * a time, and a new one cancels the previous.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;

public final class RpmWebChromeClient extends WebChromeClient {

    final RPMWebActivity activity;

    RpmWebChromeClient(RPMWebActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        Log.d("====>", "onPermissionRequest: ");
        // Only the video and audio capture resources of a request are granted, and any others are
        // dropped. If none qualify, for example a request for protected media ID alone, the whole
        // request is denied.
        List<String> allowed = new ArrayList<>();
        for (String resource : request.getResources()) {
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)
                    || PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                allowed.add(resource);
            }
        }
        if (allowed.isEmpty()) {
            request.deny();
        } else {
            request.grant(allowed.toArray(new String[0]));
        }

    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {

        Log.d("instant chat", message.message() + " -- From line "
                + message.lineNumber() + " of "
                + message.sourceId() + " ");
        // Returning true marks the message as handled, so WebView does not log it again itself.
        return true;
    }

    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback1,
                                     WebChromeClient.FileChooserParams fileChooserParams) {

        // An earlier callback still waiting is answered with null, which WebView treats as a
        // cancelled selection, before the new callback replaces it.
        ValueCallback valueCallback = RPMWebActivity
                .getFilePathCallback(activity);
        if (valueCallback != null) {
            valueCallback.onReceiveValue((Uri[]) null);
        }
        RPMWebActivity
                .setFilePathCallback(activity, (ValueCallback) null);
        RPMWebActivity.setFilePathCallback(activity, filePathCallback1);
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // When a camera app resolves, a temp image file is created. If creation throws, photoFile
        // stays null and the camera intent is set to null, so it is left out of the chooser.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
                takePictureIntent
                        .putExtra("CameraImagePath", RPMWebActivity
                                .getCameraImagePath(activity));
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            if (photoFile != null) {

                // The activity keeps a file: prefixed path, while the camera app is given a
                // content URI. That URI's authority is the package name plus .fileprovider, and it
                // must match a FileProvider declared for the app or getUriForFile throws.
                RPMWebActivity.setCameraImagePath(activity,
                        "file:" + photoFile.getAbsolutePath());

                Uri photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);

                takePictureIntent
                        .putExtra("output", photoURI);

            } else {

                takePictureIntent = (Intent) null;
            }


        }
        // The image picker is always offered and is the chooser's main target; the camera intent,
        // if any, is added as an initial extra choice.
        Intent contentSelectionIntent = new Intent("android.intent.action.GET_CONTENT");
        contentSelectionIntent.addCategory("android.intent.category.OPENABLE");
        contentSelectionIntent.setType("image/*");

        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {

            intentArray = new Intent[0];
        }

        Intent chooserIntent = new Intent("android.intent.action.CHOOSER");

        chooserIntent.putExtra("android.intent.extra.INTENT", contentSelectionIntent);
        chooserIntent.putExtra("android.intent.extra.TITLE", activity.getString(R.string.file_details));
        chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", intentArray);
        try {
            activity
                    .startActivityForResult(chooserIntent, 13);
        } catch (ActivityNotFoundException e) {
            RPMWebActivity.setFilePathCallback(activity, (ValueCallback) null);
            RPMWebActivity.setCameraImagePath(activity, (String) null);
            Toast.makeText(activity, activity.getString(R.string.error),
                    Toast.LENGTH_LONG).show();
            return true;
        }

        // Returning true tells WebView that the callback is now held here and will be answered
        // when the chooser result arrives.
        return true;
    }


    private final File createImageFile() throws IOException {
        // The name prefix uses the locale's default date format, so all images from one day share
        // a prefix. createTempFile adds a unique part before .jpg inside the app's external
        // Pictures directory, so names do not collide.
        String timeStamp = SimpleDateFormat.getDateInstance().format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        return imageFile;
    }
}
