/*
 * Uploads one image, given by file name and type, through ApiRepository.uploadInsuranceCardImage
 * and shows the result in the fragment's insurance image view. This task shows the progress dialog
 * itself on LOADING. Errors close it and show a message through showFinishOnceDialog. A success
 * without a media file name also closes it. A success with a name stores that name on the fragment
 * and loads the image, and this class does not close the dialog on that path.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UploadLicenseResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.ImageLoader;

class UploadLicenseTask implements Runnable {

    /**
     * fileName and fileType are passed unchanged to the upload call.
     */
    final String fileName;
    final String fileType;
    final EditLicenceFragment fragment;

    UploadLicenseTask(EditLicenceFragment fragment, String fileName, String fileType) {
        this.fragment = fragment;
        this.fileName = fileName;
        this.fileType = fileType;
    }

    @Override
    public void run() {
        new ApiRepository().uploadInsuranceCardImage(fileName, fileType).observe(fragment, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;

                // status: 1 success, 2 error, 3 loading
                switch (resource.status) {

                    case Resource.Status.ERROR:
                        // The error payload is read as an ErrorResponse, which may be null.
                        ErrorResponse errorResponse = (ErrorResponse) resource.data;

                        DialogUtils.dismissProgressDialog();

                        String message = fragment.getString(R.string.failure_default_message);

                        if (errorResponse != null) {
                            message = errorResponse.getMessage();
                        } else if (resource.message != null) {
                            message = resource.message;
                        }

                        // Upload errors always use showFinishOnceDialog. The message comes from
                        // the error body first, then resource.message, then the default string.
                        DialogUtils.showFinishOnceDialog(fragment.getActivity(), fragment.getString(R.string.error), message);
                        break;

                    case Resource.Status.LOADING:
                        // Every LOADING update shows the progress dialog using the fragment's
                        // context.
                        DialogUtils.showProgressDialog(fragment.getContext());
                        break;
                    case Resource.Status.SUCCESS:
                        UploadLicenseResponse uploadLicenseResponse = (UploadLicenseResponse) resource.data;

                        // A null response or an empty media file name counts as no result: the
                        // dialog is closed and nothing is shown to the user.
                        if (uploadLicenseResponse != null && !TextUtils.isEmpty(uploadLicenseResponse.getMediaFileName())) {
                            // The name stored is the one the server returned, not the local
                            // fileName.
                            fragment.insuranceCardImage = uploadLicenseResponse.getMediaFileName();

                            // Loads the uploaded image into ivInsurance using the stored
                            // server-side name, with img_insurance as the drawable argument.
                            new ImageLoader().loadImageAndNotify(fragment.ivInsurance, fragment.insuranceCardImage, R.drawable.img_insurance, 3, true);
                        } else {
                            DialogUtils.dismissProgressDialog();
                        }
                        break;

                }
            }
        });
    }
}
