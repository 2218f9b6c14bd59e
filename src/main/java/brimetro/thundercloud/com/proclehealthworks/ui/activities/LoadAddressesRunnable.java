/*
 * Fetches the country list for the address form and passes it to the activity. It first requires
 * the activity's view model to be set. It then requests countries from a new ApiRepository and
 * observes the result with the activity as owner. Success closes the progress dialog and passes
 * the data to AddNewAddressActivity.addCountries, an error shows the best available message, and
 * loading shows a progress dialog.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import java.util.List;
import java.util.Objects;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

class LoadAddressesRunnable implements Runnable {

    final AddNewAddressActivity activity;

    LoadAddressesRunnable(AddNewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AddNewAddressActivity activity = this.activity;
        // Fails with NullPointerException, before any request is made, when the activity's
        // viewModel is still null.
        Objects.requireNonNull(activity.viewModel);

        (new ApiRepository()).getCountries().observe(activity,
                new androidx.lifecycle.Observer() {

            @Override
            public void onChanged(Object p1) {
                Resource res = (Resource) p1;
                switch (res.status) {

                    case Resource.Status.SUCCESS : { // success

                        DialogUtils.dismissProgressDialog();
                        // On success, res.data must be a List. The raw cast does not check element
                        // types.
                        AddNewAddressActivity.addCountries(LoadAddressesRunnable.this.activity, (List) res.data);
                        break;
                    }

                    case Resource.Status.ERROR : { // error

                        // An ErrorResponse in data wins; otherwise Resource.message is used, then
                        // the default failure text.
                        ErrorResponse errorResponse = (ErrorResponse) res.data;
                        DialogUtils.dismissProgressDialog();
                        String errorMsg = LoadAddressesRunnable.this.activity.getString(R.string.failure_default_message);
                        if(errorResponse != null) {
                            errorMsg = errorResponse.getMessage();
                        }else {
                            errorMsg = res.message != null ? res.message : errorMsg;
                        }

                        DialogUtils.showOkMessageDialog(LoadAddressesRunnable.this.activity, activity.getString(R.string.error), errorMsg);
                        break;
                    }

                    case Resource.Status.LOADING : { // loading

                        DialogUtils.showProgressDialog(LoadAddressesRunnable.this.activity);
                        break;
                    }
                }
            }
        });
    }
}
