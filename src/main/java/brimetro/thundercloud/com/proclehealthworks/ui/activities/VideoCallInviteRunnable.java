package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import org.json.JSONException;
import org.json.JSONObject;

import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

public final class VideoCallInviteRunnable implements Runnable {
    public final BaseActivity activity;
    public final JSONObject data;

    @Override
    public final void run() {
        BaseActivity baseActivity = this.activity;
        JSONObject jSONObject = this.data;
        try {
            JSONObject jSONObject2 = jSONObject.getJSONObject("data");
            DialogUtils.showAcceptDeclineDialog(baseActivity, "Video Call", jSONObject2.getString("callName") + " has initiated a video call, please join", jSONObject2);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public VideoCallInviteRunnable(BaseActivity baseActivity, JSONObject jSONObject) {
        this.activity = baseActivity;
        this.data = jSONObject;
    }

}
