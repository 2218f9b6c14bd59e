/*
 * Builds a private circle list request for the signed-in user, with the given keyword, start index
 * and a page size of 30. It then observes the view model's result on the fragment through a
 * PrivateCircleObserver, which keeps the same start index and keyword for a retry.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import brimetro.thundercloud.com.proclehealthworks.communication.request.GetPrivateCircleListRequest;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

public final class PrivateCircleListFetcher implements Runnable {
    public final PrivateCircleTabFragment fragment;
    public final String keyword;
    public final int startIndex;

    public PrivateCircleListFetcher(PrivateCircleTabFragment fragment, String keyword, int startIndex) {
        this.fragment = fragment;
        this.keyword = keyword;
        this.startIndex = startIndex;
    }

    @Override
    public final void run() {
        GetPrivateCircleListRequest request = new GetPrivateCircleListRequest();
        // parseInt throws NumberFormatException if the stored user id is null or not a number.
        request.setUserId(Integer.parseInt(SessionPreferences.getInstance().getUserId()));
        request.setKeyword(keyword);
        request.setStartIndex(startIndex);
        request.setLimit(30);
        fragment.viewModel.fetchPrivateCircles(request).observe(fragment, new PrivateCircleObserver(fragment, startIndex, keyword));
    }
}
