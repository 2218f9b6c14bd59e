package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

class FinishActivityClickListener2 implements DialogInterface.OnClickListener {
    final AudioVideoViewModeActivity activity;

    FinishActivityClickListener2(AudioVideoViewModeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
