/*
 * Loads the country list for an UpdatePhoneDialog and passes it to
 * UpdatePhoneDialog.populateCountries, which fills and enables the spinner. The data source
 * depends on the type of the dialog's listener: a DashboardActivity listener gets a new
 * ApiRepository and its getCountries, while a UserProfileActivity listener uses the dialog's
 * viewModel as an AuthViewModel. In both cases the LiveData is observed with that activity as
 * lifecycle owner, so results arrive only while the activity is active. The dialog's onCreate
 * posts this task to the main looper after it has set viewModel. A listener of any other type
 * starts no request, and the spinner stays disabled.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.dialogs;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.Country;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.AuthViewModel;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.UserProfileActivity;

class PopulateCountriesTask implements Runnable {

    /**
     * The dialog's package-private listener, viewModel and context fields are read directly from
     * here.
     */
    final UpdatePhoneDialog dialog;

    PopulateCountriesTask(UpdatePhoneDialog updatePhoneDialog) {
        dialog = updatePhoneDialog;
    }

    public void run() {
        if (dialog.listener instanceof DashboardActivity) {
            ApiRepository apiRepository = new ApiRepository();
            LiveData<Resource<List<Country>>> countriesData = apiRepository.getCountries();
            // The cast is guarded by the instanceof check above. The observer is never removed, so
            // each later emission repopulates the spinner.
            countriesData.observe((DashboardActivity) dialog.listener,
                    new Observer<Resource<List<Country>>>() {
                        @Override
                        public void onChanged(final Resource<List<Country>> apiResult) {
                            String statusMessage;
                            // status 1 is success, 2 is error
                            switch (apiResult.status) {
                                case Resource.Status.SUCCESS:
                                    // Rebuilds the labels, adapter, selection and length filter
                                    // from the new list.
                                    UpdatePhoneDialog.populateCountries(dialog, apiResult.data);
                                    break;
                                case Resource.Status.ERROR:
                                    Object obj = apiResult.data;
                                    // Closes the shared progress dialog. The message defaults to
                                    // the failure string, and error data, when present, is read as
                                    // an ErrorResponse whose message replaces it.
                                    DialogUtils.dismissProgressDialog();
                                    statusMessage = dialog.context.getString(R.string.failure_default_message);
                                    if (obj != null) {
                                        statusMessage = ((ErrorResponse) obj).getMessage();
                                    }
                                    break;
                                // Nothing happens while loading; the spinner stays disabled until
                                // a SUCCESS arrives.
                                case Resource.Status.LOADING:
                                    break;
                            }
                        }
                    });
        } else if (dialog.listener instanceof UserProfileActivity) {
            // Relies on onCreate having fetched an AuthViewModel for a UserProfileActivity
            // listener.
            AuthViewModel viewModel = (AuthViewModel) dialog.viewModel;
            LiveData<Resource<List<Country>>> countriesData = viewModel.fetchCountries();
            countriesData.observe((UserProfileActivity) dialog.listener,
                    new Observer<Resource<List<Country>>>() {
                        @Override
                        public void onChanged(final Resource<List<Country>> apiResult) {
                            String statusMessage;
                            // status 1 is success, 2 is error
                            switch (apiResult.status) {
                                case Resource.Status.SUCCESS:
                                    // Same handling as the DashboardActivity path above.
                                    UpdatePhoneDialog.populateCountries(dialog, apiResult.data);
                                    break;
                                case Resource.Status.ERROR:
                                    Object obj = apiResult.data;
                                    DialogUtils.dismissProgressDialog();
                                    statusMessage = dialog.context.getString(R.string.failure_default_message);
                                    if (obj != null) {
                                        statusMessage = ((ErrorResponse) obj).getMessage();
                                    }
                                    break;
                                case Resource.Status.LOADING:
                                    break;
                            }
                        }
                    });
        }
    }
}
