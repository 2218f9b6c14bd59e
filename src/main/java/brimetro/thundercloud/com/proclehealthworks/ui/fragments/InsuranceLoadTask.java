/*
 * Fetches areas of interest through a new ApiRepository for the insurance edit screen and routes
 * the result back to the fragment, which is the lifecycle owner of the observation. Only ERROR and
 * SUCCESS are handled, so loading updates are ignored and this observer never opens a progress
 * dialog. An error still dismisses any dialog already open.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import java.util.List;
import java.util.Objects;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

class InsuranceLoadTask implements Runnable {
    final EditInsuranceFragment fragment;

    InsuranceLoadTask(EditInsuranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Fails with NullPointerException before the request when the fragment has no view model
        // yet.
        Objects.requireNonNull(fragment.viewModel);

        new ApiRepository().getAreasOfInterest(1).observe(fragment, new Observer() {
            @Override
            public void onChanged(Object response) {
                Resource apiResource = (Resource) response;
                // status 1: success, 2: error
                switch (apiResource.status) {
                    case Resource.Status.ERROR: {
                        // Message precedence: an ErrorResponse in data, then the resource message,
                        // then the default failure string. With null data and a null message, the
                        // default string is shown.
                        Object errorObject = apiResource.data;
                        DialogUtils.dismissProgressDialog();
                        String errorMessage = fragment.getString(R.string.failure_default_message);
                        if (errorObject != null) {
                            errorMessage = ((ErrorResponse) errorObject).getMessage();
                        } else if (apiResource.message != null) {
                            errorMessage = apiResource.message;
                        }

                        // A non-empty medical-claims country on the user selects the finish-once
                        // dialog. A null or empty one gets the plain OK dialog.
                        boolean selected = !TextUtils.isEmpty(fragment.userInfo.getMedicalClaimsCountry());
                        if (selected) {
                            DialogUtils.showFinishOnceDialog(fragment.getActivity(), fragment.getString(R.string.error), errorMessage);
                        } else {
                            DialogUtils.showOkMessageDialog(fragment.getActivity(), fragment.getString(R.string.error), errorMessage);
                        }
                        break;
                    }

                    case Resource.Status.SUCCESS: {
                        // The raw list is handed over unchecked; null data on SUCCESS reaches the
                        // fragment as null.
                        EditInsuranceFragment.onAreasOfInterestLoaded(fragment, (List) apiResource.data);
                        break;
                    }
                }
            }
        });
    }
}
