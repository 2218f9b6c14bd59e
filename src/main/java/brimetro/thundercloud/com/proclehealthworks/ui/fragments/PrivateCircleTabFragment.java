/*
 * Tab fragment that loads private circles in pages of 30. The first page loads when its views are
 * created, and each load-more request fetches the next page until a page with no circles sets
 * reachedEnd.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetPrivateCircleListResponse;

public class PrivateCircleTabFragment extends CircleTabFragment {

    int pageOffset = 0;
    GetPrivateCircleListResponse.PatientDetails patientDetails;

    boolean reachedEnd;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        loadCircles(filterText, 0);
    }

    @Override
    String getEmptyMessage() {
        return getString(R.string.no_record_found);
    }

    @Override
    boolean isPrivateCircleTab() {
        return false;
    }

    /**
     * Records the offset and keyword and sets paused, then posts the fetch to the main thread so
     * the request starts after the current callback; an offset of 30 loads the second page.
     */
    void loadCircles(String keyword, int startFrom) {
        pageOffset = startFrom;
        filterText = keyword;
        paused = true;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new PrivateCircleListFetcher(this, keyword, startFrom));
    }

    @Override
    public void onLoadMore() {
        // The next page starts 30 past the current offset; after reachedEnd is set, load-more does
        // nothing.
        if (!reachedEnd) loadCircles(filterText, pageOffset + 30);
    }
}
