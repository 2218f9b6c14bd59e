/*
 * Loads the country list for the general-profile edit screen and reacts to each status the view
 * model's LiveData reports, with the fragment as lifecycle owner. A loading update shows a
 * progress dialog. Success passes the list to EditGeneralProfileFragment.populateCountries, and an
 * error dismisses the dialog and reports a message.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

class GeneralProfileLoadTask implements Runnable {
    final EditGeneralProfileFragment fragment;

    GeneralProfileLoadTask(EditGeneralProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.viewModel.fetchCountries().observe(fragment, new Observer() {
            @Override
            public void onChanged(Object response) {
                Resource apiResource = (Resource) response;
                // status 1: success, 2: error, 3: loading
                switch (apiResource.status) {
                    case Resource.Status.ERROR: {
                        // The message comes from an ErrorResponse in data if present, else from
                        // the resource message, else from the default failure string. For example,
                        // data null and message "no network" gives "no network". Non-null data
                        // must be an ErrorResponse or the cast throws.
                        Object errorObject = apiResource.data;
                        DialogUtils.dismissProgressDialog();
                        String errorMessage = fragment.getString(R.string.failure_default_message);
                        if (errorObject != null) {
                            errorMessage = ((ErrorResponse) errorObject).getMessage();
                        } else if (apiResource.message != null) {
                            errorMessage = apiResource.message;
                        }

                        // The dialog kind depends on whether the user already has a country
                        // stored. A non-empty country gets the finish-once dialog, while a null or
                        // empty one gets the plain OK dialog, since TextUtils.isEmpty treats both
                        // as empty.
                        boolean selected = !TextUtils.isEmpty(fragment.userInfo.getCountry());
                        if (selected) {
                            DialogUtils.showFinishOnceDialog(fragment.getActivity(), fragment.getString(R.string.error), errorMessage);
                        } else {
                            DialogUtils.showOkMessageDialog(fragment.getActivity(), fragment.getString(R.string.error), errorMessage);
                        }
                        break;
                    }

                    case Resource.Status.SUCCESS: {
                        // Data is cast to a raw List without a null check, so a SUCCESS carrying
                        // null data passes null on.
                        EditGeneralProfileFragment.populateCountries(fragment, (List) apiResource.data);
                        break;
                    }

                    case Resource.Status.LOADING: {
                        DialogUtils.showProgressDialog(fragment.getContext());
                        break;
                    }
                }
            }
        });
    }
}
