/*
 * Loads the states of one country into AddNewAddressActivity's state list. It shows the progress
 * dialog while loading and an error dialog on failure. It is posted to the main thread when a
 * country is chosen, and its observer follows the activity's lifecycle.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.lifecycle.Observer;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

class StatesLoader implements Runnable {
    final AddNewAddressActivity activity;
    final String countryName;

    @Override
    public void run() {
        // A new ApiRepository is made on each run, and the observer is removed only when the
        // activity's lifecycle ends.
        new ApiRepository().getStates(countryName).observe(activity, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                if (resource.status == Resource.Status.SUCCESS) {
                    // The states are added before the dialog closes; resource.data must be a list
                    // of Province objects for addStates.
                    AddNewAddressActivity.addStates(activity, (List) resource.data);
                    DialogUtils.dismissProgressDialog();
                } else if (resource.status == Resource.Status.LOADING) {
                    DialogUtils.showProgressDialog(activity);
                } else if (resource.status == Resource.Status.ERROR) {
                    Object errorResponse = resource.data;
                    DialogUtils.dismissProgressDialog();
                    String failureMessage = activity.getString(R.string.failure_default_message);
                    // Same precedence as ShareNoteLoader: the ErrorResponse message, then the
                    // resource message, then the default.
                    if (errorResponse != null)
                        failureMessage = ((ErrorResponse) errorResponse).getMessage();
                    else if (resource.message != null)
                        failureMessage = resource.message;

                    DialogUtils.showOkMessageDialog(activity,
                            activity.getString(R.string.error), failureMessage);
                }
            }
        });
    }

    StatesLoader(AddNewAddressActivity activity, String selectedCountry) {
        this.activity = activity;
        this.countryName = selectedCountry;
    }
}
