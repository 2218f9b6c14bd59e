/*
 * Sends a personal event creation request and reacts to the observed result on the fragment's
 * lifecycle. It shows a progress dialog while loading, moves navigation onward on success and
 * shows an error dialog on failure. As a Runnable, it leaves the caller to decide when the request
 * starts.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.EventCreationPersonalRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.EventViewModel;

/**
 * Task for creating a new personal event
 */
class EventCreationTask implements Runnable {
    final CreateEventFragment fragment;
    final EventViewModel service;
    final EventCreationPersonalRequest request;

    EventCreationTask(CreateEventFragment fragment,
                      EventViewModel service, EventCreationPersonalRequest request) {
        this.fragment = fragment;
        this.service = service;
        this.request = request;
    }

    @Override
    public void run() {
        // Each run makes a new request and a new observer; because LiveData observers are
        // lifecycle-bound, updates reach it only while the fragment is started.
        service.createPersonalEvent(request).observe(fragment, new Observer<Resource>() {
            @Override
            public void onChanged(Resource data) {
                switch (data.status) {
                    case Resource.Status.SUCCESS:
                        DialogUtils.dismissProgressDialog();
                        CreateEventFragment.updateActivityNavigation(fragment);
                        break;
                    case Resource.Status.LOADING:
                        // The progress dialog is attached to fragment.activity2 and is dismissed
                        // on both success and error.
                        DialogUtils.showProgressDialog(fragment.activity2);
                        break;
                    case Resource.Status.ERROR:
                        String message = fragment.getString(R.string.failure_default_message);
                        Object messageObj = data.data;
                        // Message precedence: an ErrorResponse in data, then the resource message,
                        // then the default failure string; data is cast without a type check.
                        if (data.data != null) {
                            message =  ((ErrorResponse) messageObj).getMessage();
                        } else if (data.message != null) {
                            message = data.message;
                        }
                        // The progress dialog is dismissed before the error dialog appears, so the
                        // two are not shown together.
                        DialogUtils.dismissProgressDialog();
                        DialogUtils.showOkMessageDialog(fragment.getActivity(),
                                fragment.getString(R.string.error), message);
                        break;
                }
            }
        });
    }
}
