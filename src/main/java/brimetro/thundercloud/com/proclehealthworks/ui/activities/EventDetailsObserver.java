/*
 * Reacts to each state of the event-details LiveData. LOADING shows a progress dialog. SUCCESS
 * stores the response data on the activity and, if that data is non-null, posts a
 * CallStateRunnable with the loader's auto-start flag. ERROR shows a message dialog. The loader
 * supplies the activity and the flag.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetTelemedicineEventDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.TelemedicineViewModel;

class EventDetailsObserver implements Observer {
    final EventDetailsLoader loader;

    EventDetailsObserver(EventDetailsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        Resource resource = (Resource) o;
        switch (resource.status) {
            // success
            case Resource.Status.SUCCESS:
                DialogUtils.dismissProgressDialog();
                // buildSubmitEventDetailsRequest in the activity reads eventDetailsResponseData,
                // which is set here; null data leaves it null and posts nothing.
                loader.activity.eventDetailsResponseData = ((GetTelemedicineEventDetailsResponse) resource.data).getData();
                if (null != loader.activity.eventDetailsResponseData) {
                    // The TelemedicineViewModel is activity-scoped, so this is the same instance
                    // that EventDetailsLoader fetched from.
                    CallStateRunnable runnable = new CallStateRunnable(loader.activity,
                            ViewModelProviders.of(loader.activity).get(TelemedicineViewModel.class)
                            , loader.shouldAutoStart);
                    new Handler(Looper.getMainLooper()).post(runnable);
                }
                break;
            // error
            case Resource.Status.ERROR:
                Object errorResponse = resource.data;
                DialogUtils.dismissProgressDialog();
                String errorMessage = loader.activity.getString(R.string.failure_default_message);
                // Message priority: the ErrorResponse message, then the resource message, then the
                // default failure text.
                if (null != errorResponse) {
                    errorMessage = ((ErrorResponse) errorResponse).getMessage();
                } else if (null != resource.message) {
                    errorMessage = resource.message;
                }
                DialogUtils.showOkMessageDialog(loader.activity, loader.activity.getString(R.string.error), errorMessage);
                break;
            // loading
            case Resource.Status.LOADING:
                DialogUtils.showProgressDialog(loader.activity);
                break;
        }
    }
}
