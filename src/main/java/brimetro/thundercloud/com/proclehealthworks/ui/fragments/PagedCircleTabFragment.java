/*
 * A circle tab that loads group circles in pages of 30. It starts at offset 0 as soon as its views
 * exist and stops asking once reachedEnd is set.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import brimetro.thundercloud.com.proclehealthworks.R;

public class PagedCircleTabFragment extends CircleTabFragment {

    boolean reachedEnd =
            false;
    int offset = 0;

    @Override
    String getEmptyMessage() {
        return getString(R.string.no_group_circles);
    }

    @Override
    boolean isPrivateCircleTab() {
        return true;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        loadPage(offset, filterText);
    }

    void loadPage(int offset, String filter) {
        this.offset = offset;
        filterText = filter;
        // paused stays true until GroupCircleObserver sees a success or an error, and the fetch is
        // posted to the main looper rather than run inline.
        paused = true;
        (new Handler(Looper.getMainLooper())).post(new GroupCircleListFetcher(this, filter, offset));
    }

    @Override
    public void onLoadMore() {
        if (!reachedEnd) {
            // Example: after the page at offset 30, the next request is offset 60 with the same
            // filter.
            loadPage(offset + 30, filterText);
        }
    }
}
