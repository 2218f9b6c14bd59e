/*
 * Runnable that fetches the event details for the activity's eventId and observes them with the
 * activity as lifecycle owner, passing the auto-start flag on to EventDetailsObserver.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import brimetro.thundercloud.com.proclehealthworks.viewmodel.TelemedicineViewModel;

class EventDetailsLoader implements Runnable {

    final BrimetroCallActivity activity;
    final TelemedicineViewModel viewModel;
    final boolean shouldAutoStart;
    /** creates a new instance of event details loader */
    EventDetailsLoader(BrimetroCallActivity callActivity, TelemedicineViewModel vM, boolean autoStart) {
        activity = callActivity;
        viewModel = vM;
        shouldAutoStart = autoStart;
    }

    @Override
    public void run() {
        viewModel.fetchTelemedicineEventDetails(activity.eventId).observe(activity, new EventDetailsObserver(this));
    }
}
