/*
 * A Runnable for the insurance profile screen that fetches the areas of interest and feeds them
 * back to the fragment. run first requires the fragment's viewModel to be set. It then observes a
 * fresh ApiRepository's getAreasOfInterest(1) with the fragment as lifecycle owner. Each status
 * update drives the shared progress dialog: loading shows it, and success and error dismiss it.
 * Success hands the list to ProfileInsuranceFragment.populateAreas, and error picks a dialog
 * according to the user's medical claims country.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import java.util.List;
import java.util.Objects;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

/**
 * Loads areas of interest on its own repository and shows them in the fragment; status 1
 * populates, 3 shows progress, 2 reports an error.
 */
class ProfileInsuranceLoadTask implements Runnable {
    final ProfileInsuranceFragment fragment;

    ProfileInsuranceLoadTask(ProfileInsuranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Throws NullPointerException if viewModel is still null, even though the request below
        // goes through a new ApiRepository rather than the view model.
        Objects.requireNonNull(fragment.viewModel);
        // Observing with the fragment as owner stops callbacks once the fragment is destroyed.
        new ApiRepository().getAreasOfInterest(1).observe(fragment, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource listResource = (Resource) o;
                if (listResource.status == Resource.Status.SUCCESS) {
                    // populateAreas is static and takes the fragment explicitly; the list is
                    // passed exactly as received in the Resource.
                    ProfileInsuranceFragment.populateAreas(fragment, (List) listResource.data);
                    DialogUtils.dismissProgressDialog();
                } else if(listResource.status == Resource.Status.LOADING) {
                    DialogUtils.showProgressDialog(fragment.getContext());
                } else if (listResource.status == Resource.Status.ERROR) {
                    // The cast expects an error's data, when present, to be an ErrorResponse; null
                    // data falls through to the Resource message.
                    ErrorResponse response = (ErrorResponse) listResource.data;
                    DialogUtils.dismissProgressDialog();
                    // A non-empty medical claims country picks the finish-once dialog; otherwise a
                    // plain OK dialog is shown.
                    if (!TextUtils.isEmpty(fragment.userInfo.getMedicalClaimsCountry())) {
                        // Message priority: the ErrorResponse message first, then the Resource
                        // message, else the default failure string.
                        String message = fragment.getString(R.string.failure_default_message);
                        if(response != null) {
                            message = response.getMessage();
                        }
                        else if(listResource.message != null) {
                            message = listResource.message;
                        }
                        // Both branches build the message the same way and differ only in which
                        // DialogUtils call shows it.
                        DialogUtils.showFinishOnceDialog(fragment.getActivity(), fragment.getString(R.string.error), message);


                    } else {
                        String message = fragment.getString(R.string.failure_default_message);
                        if(response != null) {
                            message = response.getMessage();
                        }
                        else if(listResource.message != null) {
                            message = listResource.message;
                        }
                        DialogUtils.showOkMessageDialog(fragment.getActivity(), fragment.getString(R.string.error), message);
                    }
                }
            }
        });
    }
}
