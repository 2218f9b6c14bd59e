/*
 * Handles a low-bandwidth report by clearing the progress dialog. Depending on the invite's video
 * standard, it then stops outgoing video, starts one of the context's timers and shows a
 * non-cancelable warning that quotes helper.bandwidth.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

public final class PoorBandwidthTask implements Runnable {
    public final BrimetroRTCManagerBaseHelper helper;

    public PoorBandwidthTask(BrimetroRTCManagerBaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        DialogUtils.dismissProgressDialog();
        // getVideoStandard() must not be null, because equals is called on it. Any other standard
        // only dismisses the progress dialog. A bandwidth of 120 yields the error text, then
        // bandwidth_msg, then " 120 ", then the kbps label.
        if (helper.collaborateCallInviteInfo.getVideoStandard().equals("LOW")) {
            helper.sendVideoStreamStatus(false);
            helper.context.startDismissTimer();
            DialogUtils.showNonCancelableMessage(helper.context, helper.context.getString(R.string.error_poor_network_bandwidth) + helper.context.getString(R.string.bandwidth_msg) + " " + helper.bandwidth + " " + helper.context.getString(R.string.kbps));
        } else if (helper.collaborateCallInviteInfo.getVideoStandard().equals("NO_VIDEO")) {
            helper.sendVideoStreamStatus(false);
            helper.context.startBandwidthTimer();
            DialogUtils.showNonCancelableMessage(helper.context, helper.context.getString(R.string.error_poor_internet_end_call) + helper.context.getString(R.string.bandwidth_msg) + " " + helper.bandwidth + " " + helper.context.getString(R.string.kbps));
        } else if (helper.collaborateCallInviteInfo.getVideoStandard().equals("SD")) {
            helper.context.startDismissTimer();
            DialogUtils.showNonCancelableMessage(helper.context, helper.context.getString(R.string.error_poor_internet_connection) + helper.context.getString(R.string.bandwidth_msg) + " " + helper.bandwidth + " " + helper.context.getString(R.string.kbps));
        }
    }
}
