/*
 * Builds a group circle list request for the signed-in user, with the given keyword, start index
 * and a page size of 30. It then observes the view model's result on the fragment with a
 * GroupCircleObserver that gets the same start index and keyword.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import brimetro.thundercloud.com.proclehealthworks.communication.request.GetGroupCircleListRequest;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

public final class GroupCircleListFetcher implements Runnable {
    public final PagedCircleTabFragment fragment;
    public final String keyword;
    public final int startIndex;

    public GroupCircleListFetcher(PagedCircleTabFragment fragment, String keyword, int startIndex) {
        this.fragment = fragment;
        this.keyword = keyword;
        this.startIndex = startIndex;
    }

    @Override
    public final void run() {
        GetGroupCircleListRequest request = new GetGroupCircleListRequest();
        // parseInt throws NumberFormatException if the stored user id is null or not a number.
        request.setUserId(Integer.parseInt(SessionPreferences.getInstance().getUserId()));
        request.setKeyword(this.keyword);
        request.setStartIndex(this.startIndex);
        request.setLimit(30);
        this.fragment.viewModel.fetchGroupCircles(request).observe(this.fragment, new GroupCircleObserver(this.fragment, this.startIndex, this.keyword));
    }
}
