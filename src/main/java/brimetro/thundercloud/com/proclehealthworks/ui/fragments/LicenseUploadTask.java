/*
 * Uploads a driver-licence image by file name and path through a new ApiRepository and reflects
 * each status on the licence edit fragment, which is the lifecycle owner of the observation. A
 * loading update shows a progress dialog, and an error dismisses it and shows a finish-once
 * dialog. Success stores the returned media file name on the fragment and loads that image into
 * its licence ImageView.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import java.util.Objects;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UploadLicenseResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.ImageLoader;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.AuthViewModel;

class LicenseUploadTask implements Runnable {
    final String fileName;
    final String filePath;
    final EditLicenceFragment fragment;

    LicenseUploadTask(EditLicenceFragment fragment, String fileName, String filePath) {
        this.fragment = fragment;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        AuthViewModel authViewModel = fragment.profileViewModel;
        String fileName = this.fileName;
        String filePath = this.filePath;
        // Throws NullPointerException before uploading when the fragment has no profile view
        // model.
        Objects.requireNonNull(authViewModel);

        new ApiRepository().uploadDriverLicenseImage(fileName, filePath).observe(fragment, new Observer() {
            @Override
            public void onChanged(Object response) {
                Resource apiResource = (Resource) response;
                // status 1: success, 2: error, 3: loading
                switch (apiResource.status) {
                    case Resource.Status.ERROR: {
                        // Message precedence: an ErrorResponse in data, then the resource message,
                        // then the default failure string. Unlike the other loaders, every upload
                        // error uses the finish-once dialog.
                        Object errorObject = apiResource.data;
                        DialogUtils.dismissProgressDialog();
                        String errorMessage = fragment.getString(R.string.failure_default_message);
                        if (errorObject != null) {
                            errorMessage = ((ErrorResponse) errorObject).getMessage();
                        } else if (apiResource.message != null) {
                            errorMessage = apiResource.message;
                        }
                        DialogUtils.showFinishOnceDialog(fragment.getActivity(), fragment.getString(R.string.error), errorMessage);
                        break;
                    }

                    case Resource.Status.SUCCESS: {
                        UploadLicenseResponse response1 = (UploadLicenseResponse) apiResource.data;
                        // Success counts only with a non-null response carrying a non-empty media
                        // file name. In that case the name replaces
                        // fragment.driversLicenseCopyImage and is loaded into ivLicense along with
                        // the img_license drawable, and no dismiss call is made here.
                        if (response1 != null && !TextUtils.isEmpty(response1.getMediaFileName())) {
                            fragment.driversLicenseCopyImage = response1.getMediaFileName();
                            new ImageLoader().loadImageAndNotify(fragment.ivLicense, fragment.driversLicenseCopyImage, R.drawable.img_license, 2, true);
                        } else {
                            // With no file name to show, the progress dialog is closed without any
                            // message, and the stored image name is left unchanged.
                            DialogUtils.dismissProgressDialog();
                        }
                        break;
                    }

                    case Resource.Status.LOADING:
                        // Shown with the fragment's context, which is null if the fragment is
                        // detached.
                        DialogUtils.showProgressDialog(fragment.getContext());
                        break;
                }
            }
        });
    }
}
