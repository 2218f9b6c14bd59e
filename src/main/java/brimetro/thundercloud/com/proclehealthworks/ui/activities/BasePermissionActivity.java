/*
 * Drives the runtime permission flow for recording audio and then the camera, and ends by calling
 * onCameraPermissionGranted, which each subclass must implement. checkPermissions checks audio
 * before camera. On the first denial of either permission it asks the system again. On a later
 * denial where no rationale should be shown, it opens a dialog that either sends the user to the
 * app's system settings or finishes the activity. onRequestPermissionsResult links the audio
 * result to the camera request and sends any denial back into checkPermissions, while onResume
 * re-runs the check after a trip to settings. Subclasses can also attach a connectivity broadcast
 * receiver through the set, register and unregister methods.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public abstract class BasePermissionActivity extends BaseActivity {

    /**
     * Set true only when the user taps Grant in a settings dialog, so that onResume re-runs
     * checkPermissions once the user comes back from the system settings screen.
     */
    private boolean awaitingSettingsReturn = false;

    /**
     * Stays null until setConnectivityReceiver is called, so that call must come before
     * registerConnectivityReceiver.
     */
    ConnectivityReceiver receiver;

    /**
     * Register your receiver to receive changes in internet connectivity
     */
    public void registerConnectivityReceiver() {
        // Listens for both general connectivity changes and Wi-Fi network state changes with a
        // single receiver; any failure is printed and swallowed rather than rethrown.
        try {
            IntentFilter networkIntentFilter = new IntentFilter();
            networkIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            networkIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            registerReceiver(receiver, networkIntentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request a permission for an activity to function properly
     */
    public void requestPermission(String permission, int requestCode) {
        // Wraps a single permission in an array; the result comes back through
        // onRequestPermissionsResult with the same requestCode.
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    /**
     * Set your connectivity receiver here
     */
    public void setConnectivityReceiver(ConnectivityReceiver connectivityReceiver) {
        receiver = connectivityReceiver;
    }

    /**
     * Unregister your receiver from the system
     */
    public void unregisterConnectivityReceiver() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException; this
        // catch prints it and swallows it, so calling this more than once does no harm.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(
             int requestCode,
             String[] permissions,
             int[] grantResults) {
        // Handles 103 (audio) and 102 (camera), the codes checkPermissions uses; any other code is
        // ignored here.
        switch (requestCode) {
            case 103:
                // An empty grantResults array, which is what an interrupted request returns,
                // counts as a denial.
                if ((grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // Once audio is granted, the camera is requested directly with code 102, not
                    // through checkPermissions.
                    requestPermission(Manifest.permission.CAMERA, 102);
                } else {
                    // Because audioRationaleShown is already true by now, this second pass either
                    // asks again or shows the settings dialog.
                    checkPermissions();
                }
                break;
            case 102:
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    awaitingSettingsReturn = false;
                    onCameraPermissionGranted();
                } else {
                    checkPermissions();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only re-checks after a trip to settings, so normal resumes do not start a new permission
        // request.
        if (awaitingSettingsReturn) {
            checkPermissions();
        }
    }

    /**
     * Together with audioRationaleShown, this lets the first denial of each permission go straight
     * to a system request, while later denials are checked for a permanent refusal.
     */
    private boolean cameraRationaleShown = false;

    private boolean audioRationaleShown = false;

    public void checkPermissions() {
        // Cleared at the start of every check; only the Grant button sets it again, so a later
        // resume re-checks only after another trip to settings.
        awaitingSettingsReturn = false;
        String permission = Manifest.permission.RECORD_AUDIO;
        int requestCode = 103;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
            // First denial: set the flag and fall through to the request at the end with
            // RECORD_AUDIO and code 103.
            if (!audioRationaleShown) {
                audioRationaleShown = true;
            } else {
                //Permission denied permanently for recording audio, trigger app settings screen from here
                if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    // Reached on a repeat denial when the system would show no rationale, meaning
                    // further system requests would not display a prompt, so the user is offered
                    // the app settings screen instead.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Need Audio Record permission");
                    builder.setMessage("This app needs audio record permission.");
                    // Not cancelable, so the user must pick Grant or Cancel; back presses cannot
                    // leave the flow unresolved.
                    builder.setCancelable(false);
                    builder.setPositiveButton(
                            "Grant",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    // Set before leaving for settings so that onResume re-runs the
                                    // check when the user returns.
                                    awaitingSettingsReturn = true;
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivityForResult(intent, 103);
                                }
                            });
                    builder.setNegativeButton(
                            "Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    // Refusing the permission closes this activity.
                                    finish();
                                }
                            });

                    builder.show();
                    return;
                }
            }
        } else if (ContextCompat.checkSelfPermission(this, permission = Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            requestCode = 102;
            if (!cameraRationaleShown) {
                cameraRationaleShown = true;
            } else {
                //Permission denied permanently for camera, trigger app settings screen from here
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    // Same settings dialog as the audio branch, with camera wording; the Grant
                    // button also launches settings with code 103.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Need camera permission");
                    builder.setMessage("This app needs camera permission.");
                    builder.setCancelable(false);
                    builder.setPositiveButton(
                            "Grant",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    awaitingSettingsReturn = true;
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivityForResult(intent, 103);
                                }
                            });
                    builder.setNegativeButton(
                            "Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    finish();
                                }
                            });

                    builder.show();
                    return;
                }
            }
        } else {
            awaitingSettingsReturn = false;
            // Both permissions are held, so the subclass callback runs without any request.
            onCameraPermissionGranted();
            return;
        }
        // Reached when one permission is denied but no settings dialog was shown: on the first
        // denial, or on a repeat denial where a rationale should still be shown.
        requestPermission(permission, requestCode);
    }

    /**
     * Subclasses put their camera/audio work here; it runs only once both permissions are granted.
     */
    abstract void onCameraPermissionGranted();

    /**
     * ConnectivityReceiver, handles changes in internet connectivity
     */
    public static abstract class ConnectivityReceiver extends BroadcastReceiver {

    }
}
