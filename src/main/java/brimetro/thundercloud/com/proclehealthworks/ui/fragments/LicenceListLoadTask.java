/*
 * Loads the country list through the fragment's profile view model and hands it to
 * EditLicenceFragment.populateCountries on success. The observer is tied to the fragment's
 * lifecycle and ignores loading updates. On error it closes the progress dialog, picks a message
 * and shows it in one of two dialog kinds, chosen by whether the user already has a medical-claims
 * country.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

class LicenceListLoadTask implements Runnable {

    final EditLicenceFragment fragment;

    LicenceListLoadTask(EditLicenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.profileViewModel.fetchCountries().observe(fragment, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;

                // status: 1 success, 2 error, 3 loading
                switch (resource.status) {

                    case Resource.Status.ERROR:
                        // On ERROR the payload is read as an ErrorResponse, and it may be null.
                        ErrorResponse errorResponse = (ErrorResponse) resource.data;

                        DialogUtils.dismissProgressDialog();

                        // Message precedence is the error body, then resource.message, then the
                        // default string; for example, null data with message "timeout" shows
                        // "timeout".
                        String message = fragment.getString(R.string.failure_default_message);

                        if (errorResponse != null) {
                            message = errorResponse.getMessage();
                        } else if (resource.message != null) {
                            message = resource.message;
                        }

                        // A non-empty medical-claims country selects showFinishOnceDialog; an
                        // empty or null one gets a plain OK dialog.
                        if(!TextUtils.isEmpty(fragment.userInfo.getMedicalClaimsCountry()))
                            DialogUtils.showFinishOnceDialog(fragment.getActivity(), fragment.getString(R.string.error), message);
                        else
                            DialogUtils.showOkMessageDialog(fragment.getActivity(), fragment.getString(R.string.error), message);

                        break;

                    case Resource.Status.LOADING:
                        break;
                    case Resource.Status.SUCCESS:
                        // The raw List is passed unchecked to a static helper that takes the
                        // fragment explicitly.
                        EditLicenceFragment.populateCountries(fragment, (List) resource.data);

                        break;

                }
            }
        });
    }
}
