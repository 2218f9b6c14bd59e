package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.app.Activity;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.AddCardRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.CardRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

/**
 * Posted to the main looper by the billing-address screen; it sends the card with its address and
 * closes the screen with RESULT_OK once the card is added, so that AddCardActivity closes too.
 */
class AddCardRunnable implements Runnable {
    final AddNewAddressActivity activity;
    final AddCardRequest request;

    AddCardRunnable(AddNewAddressActivity activity, AddCardRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        new CardRepository().addCard(request).observe(activity, o -> {
            Resource resp = (Resource) o;
            switch (resp.status) {
                case Resource.Status.LOADING:
                    DialogUtils.showProgressDialog(activity);
                    break;
                case Resource.Status.ERROR:
                    DialogUtils.dismissProgressDialog();
                    String failureMessage = activity.getString(R.string.failure_default_message);
                    if (resp.data != null) {
                        failureMessage = ((ErrorResponse) resp.data).getMessage();
                    } else if (resp.message != null) {
                        failureMessage = resp.message;
                    }
                    DialogUtils.showOkMessageDialog(activity, activity.getString(R.string.error), failureMessage);
                    break;
                case Resource.Status.SUCCESS:
                    DialogUtils.dismissProgressDialog();
                    if (resp.data != null) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    } else {
                        DialogUtils.showOkMessageDialog(activity, activity.getString(R.string.error),
                                activity.getString(R.string.failure_default_message));
                    }
                    break;
            }
        });
    }
}
