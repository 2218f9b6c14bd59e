/*
 * Drops clicks that arrive within one second of the last accepted click and passes the rest to
 * onSingleClick, which subclasses implement.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    /**
     * Static, so the one-second window is shared by every instance and every view, not tracked per
     * button.
     */
    private static long lastClickTime = 0;
    public abstract void onSingleClick(View view);

    @Override
    public final void onClick(View view) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if(elapsedRealtime - lastClickTime < 1000){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        onSingleClick(view);
    }
}
