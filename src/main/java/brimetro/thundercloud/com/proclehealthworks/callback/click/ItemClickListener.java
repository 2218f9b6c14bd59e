/*
 * Forwards a view click to the stored callback along with the list position fixed at construction,
 * so one callback can serve many item views.
 */
package brimetro.thundercloud.com.proclehealthworks.callback.click;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    final ItemClickCallback callback;
    final int position;

    public ItemClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.callback.onItemClick(this.position, v);
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }
}
