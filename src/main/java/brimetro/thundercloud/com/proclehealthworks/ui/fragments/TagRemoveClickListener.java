/*
 * Removes a tag when its remove control is clicked. The clicked view's parent row leaves the
 * fragment's tag layout, and the view's tag string leaves the fragment's tags collection.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

class TagRemoveClickListener implements View.OnClickListener {
    final SaveChatSessionFragment fragment;

    TagRemoveClickListener(SaveChatSessionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LinearLayout llParent = (LinearLayout) view.getParent();
        fragment.tagsLayout.removeView(llParent);
        String tag = (String) view.getTag();
        fragment.tags.remove(tag);
    }
}
