/*
 * Runnable that submits a private event creation request through the EventViewModel and reacts to
 * each status of the result on the fragment's lifecycle. run() calls createPrivateEvent and
 * observes the returned LiveData with outer as the lifecycle owner. LOADING shows a progress
 * dialog over outer.activity2, and SUCCESS dismisses it and calls
 * CreateEventFragment.updateActivityNavigation. ERROR dismisses it and shows either a yes/no
 * dialog, when the error is a card error, or a plain OK error dialog. Because observe is called
 * inside run, the task has to run on the main thread.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.EventCreationPrivateRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.EventViewModel;

class PrivateEventPoster implements Runnable {

    /**
     * The fragment is both the lifecycle owner for the observer and the source of strings, the
     * activity and navigation.
     */
    final CreateEventFragment outer;
    final EventViewModel repository;
    final EventCreationPrivateRequest request;

    PrivateEventPoster(CreateEventFragment outer, EventViewModel repository, EventCreationPrivateRequest request) {
        this.outer = outer;
        this.repository = repository;
        this.request = request;
    }

    @Override
    public void run() {
        // Each run adds a new observer, so running the task twice observes two separate requests.
        repository.createPrivateEvent(request)
                .observe(outer, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        Resource resource = (Resource) o;
                        switch (resource.status) {
                            case Resource.Status.SUCCESS:
                                DialogUtils.dismissProgressDialog();
                                CreateEventFragment.updateActivityNavigation(outer);
                                break;

                            case Resource.Status.LOADING:
                                DialogUtils.showProgressDialog(outer.activity2);
                                break;

                            case Resource.Status.ERROR:
                                ErrorResponse errorResponse = (ErrorResponse) resource.data;
                                // A non-null errorResponse supplies the message even when its
                                // message is null; otherwise resource.message is used, and the
                                // default text only when both are absent.
                                String message = outer.getString(R.string.failure_default_message);

                                if (errorResponse != null) {
                                    message = errorResponse.getMessage();
                                } else if (resource.message != null) {
                                    message = resource.message;
                                }

                                String finalMessage = message;
                                DialogUtils.dismissProgressDialog();
                                // For a card error, the yes button gets an
                                // EventCreationRetryListener and the no button a
                                // NoOpClickListener, both sharing one dialog owner built around a
                                // new EventSubmitHelper for outer.
                                if (errorResponse != null && errorResponse.isCard_error()) {
                                    EventSubmitHelper.EventCreationDialogOwner dialogOwner = new EventSubmitHelper.EventCreationDialogOwner(new EventSubmitHelper(outer));
                                    DialogUtils.showOptionalButtonsDialog(outer.getActivity(),
                                            outer.getString(R.string.create_event), finalMessage,
                                            outer.getString(R.string.yes), outer.getString(R.string.no),
                                            new EventCreationRetryListener(dialogOwner),
                                            new NoOpClickListener(dialogOwner));
                                } else {
                                    // Any other error gets a single OK dialog titled with the
                                    // error string.
                                    DialogUtils.showOkMessageDialog(outer.getActivity(), outer.getString(R.string.error), finalMessage);
                                }
                                break;
                        }
                    }
                });
    }
}
