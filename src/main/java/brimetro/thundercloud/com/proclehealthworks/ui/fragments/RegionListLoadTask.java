/*
 * Requests the timezone list from the API repository and passes it to
 * EditLicenceFragment.populateTimezones on success. The observer is bound to the fragment's
 * lifecycle and ignores loading updates. On error it closes the progress dialog and shows a
 * message in a dialog whose kind depends on whether the user already has a medical-claims country.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

class RegionListLoadTask implements Runnable {

    final EditLicenceFragment fragment;

    RegionListLoadTask(EditLicenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        // A new repository per run means each run issues its own request and adds its own
        // observer.
        new ApiRepository().getTimezones().observe(fragment, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;

                // status: 1 success, 2 error, 3 loading
                switch (resource.status) {

                    case Resource.Status.ERROR:
                        // The error payload is treated as an ErrorResponse and may be null.
                        ErrorResponse errorResponse = (ErrorResponse) resource.data;

                        DialogUtils.dismissProgressDialog();

                        // The error body's message wins, then resource.message, then the default;
                        // for example, a body message "Bad token" overrides any resource message.
                        String message = fragment.getString(R.string.failure_default_message);

                        if (errorResponse != null) {
                            message = errorResponse.getMessage();
                        } else if (resource.message != null) {
                            message = resource.message;
                        }

                        // A set medical-claims country leads to showFinishOnceDialog; otherwise a
                        // plain OK dialog is shown.
                        if(!TextUtils.isEmpty(fragment.userInfo.getMedicalClaimsCountry()))
                            DialogUtils.showFinishOnceDialog(fragment.getActivity(), fragment.getString(R.string.error), message);
                        else
                            DialogUtils.showOkMessageDialog(fragment.getActivity(), fragment.getString(R.string.error), message);

                        break;

                    case Resource.Status.LOADING:
                        break;
                    case Resource.Status.SUCCESS:

                        // The raw List is passed unchecked to the static populate helper along
                        // with the fragment.
                        EditLicenceFragment.populateTimezones(fragment, (List) resource.data);

                        break;

                }
            }
        });
    }
}
