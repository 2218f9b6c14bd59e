/*
 * Reacts to each state of one feed request by writing directly into DashboardActivity's fields.
 * LOADING marks the feed as loading and shows one of two indicators: a full progress dialog for an
 * unsearched first page while no pull-to-refresh is running, or the inline bar otherwise. SUCCESS
 * and ERROR clear the loading flag. If a newer request has been queued, they send it and drop this
 * result; otherwise they show the items or the error. After that, the activity handles any waiting
 * notification and observes the badge count.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.DrawerBaseBinding;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

class FeedResponseObserver implements Observer<Resource<List<FeedInfo>>> {

    final FeedLoader loader;

    FeedResponseObserver(FeedLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onChanged(Resource<List<FeedInfo>> resource) {
        // status: 1 success, 2 error, 3 loading
        if (resource.status == Resource.Status.SUCCESS) {
            loader.activity.feedLoading = false;
            // The queued request replaces this one, and its own observer will show that result, so
            // nothing from this response is drawn.
            Boolean hasPending = loader.activity.pendingFeedRequest != null;
            if (hasPending) {
                loader.activity.fetchFeed(loader.activity.pendingFeedRequest);
                return;
            }
            loader.activity.showFeedItems(loader.request.getStartIndex(), resource.data);
            DashboardActivity.toggleRefresh(loader.activity);
            DialogUtils.dismissProgressDialog();
        } else if (resource.status == Resource.Status.LOADING) {
            loader.activity.feedLoading = true;
            if (loader.request.getStartIndex() == DashboardActivity.defaultIndex &&
                    TextUtils.isEmpty(loader.request.getSearchKeyword()) &&
                    !loader.activity.swipeRefreshLayout.isRefreshing()) {
                DialogUtils.showProgressDialog(loader.activity);
                return;
            }
            ((DrawerBaseBinding) loader.activity.binding).progressBar.setVisibility(View.VISIBLE);
            return;
        } else if (resource.status == Resource.Status.ERROR) {
            loader.activity.feedLoading = false;
            Boolean hasPending = loader.activity.pendingFeedRequest != null;
            if (hasPending) {
                loader.activity.fetchFeed(loader.activity.pendingFeedRequest);
                return;
            }
            ((DrawerBaseBinding) loader.activity.binding).progressBar.setVisibility(View.GONE);
            Object errorResponse = resource.data;
            DialogUtils.dismissProgressDialog();
            DashboardActivity.toggleRefresh(loader.activity);
            String message = loader.activity.getString(R.string.failure_default_message);
            if (errorResponse != null) {
                message = ((ErrorResponse) errorResponse).getMessage();
            } else if (resource.message != null) {
                message = resource.message;
            }
            // A failed later page keeps the loaded items, shows a toast and sets loadError to stop
            // scroll paging; a failed first page replaces the list with the message.
            if (loader.request.getStartIndex() > DashboardActivity.defaultIndex) {
                loader.activity.loadError = true;
                Toast.makeText(loader.activity, message, Toast.LENGTH_SHORT).show();
            } else {
                loader.activity.showEmptyMessage(message);
            }
        } else {
            return;
        }
        // Reached only after a success or an error has been shown; every other status returns
        // earlier.
        loader.activity.handlePendingNotification();
        loader.activity.observeBadgeOnMain();
    }
}
