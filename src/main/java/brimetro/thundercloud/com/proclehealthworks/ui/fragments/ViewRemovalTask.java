/*
 * Removes one view from the call fragment's otherVideoContainer when run, for use as a posted
 * Runnable.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.view.View;

public final class ViewRemovalTask implements Runnable {
    public final BrimetroCallFragment fragment;
    public final View view;

    public ViewRemovalTask(BrimetroCallFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void run() {
        BrimetroCallFragment fragment = this.fragment;
        View view = this.view;
        // removeViewInLayout does not trigger a relayout by itself, so invalidate and
        // requestLayout follow to redraw and re-measure the container.
        fragment.binding.otherVideoContainer.removeViewInLayout(view);
        fragment.binding.otherVideoContainer.invalidate();
        fragment.binding.otherVideoContainer.requestLayout();
    }
}
