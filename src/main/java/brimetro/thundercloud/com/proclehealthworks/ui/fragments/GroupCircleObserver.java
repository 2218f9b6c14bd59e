/*
 * Reacts to each state of one circle-page request for a PagedCircleTabFragment, keeping the offset
 * and filter that page was asked for. Loading shows the spinner, and success and error both clear
 * the owner's paused flag. A successful page is shown or, when empty, ends the list. An error
 * picks a message, asks for the same page once more and may show a dialog. The retry rule depends
 * on the owner's retriedOffset, which a success resets.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

class GroupCircleObserver implements Observer {
   final String filter;
   final int offset;
   final PagedCircleTabFragment owner;

   GroupCircleObserver(PagedCircleTabFragment owner, int offset, String filter) {
      this.owner = owner;
      this.offset = offset;
      this.filter = filter;
   }

   @Override
   public void onChanged(Object o) {
      Resource resource = (Resource) o;
      int status = resource.status;
      if(status == Resource.Status.SUCCESS) {
         ((CircleTabFragment)this.owner).paused = false;
         // -1 never equals a page offset (0, 30, 60, ...), so after any success the next failing
         // page again gets its single retry.
         this.owner.retriedOffset = -1;
         // If the owner's search text no longer matches its filter, ignoring case, this page is
         // dropped and a search for the search text is started instead.
         if(!((CircleTabFragment)this.owner).filterText.equalsIgnoreCase(((CircleTabFragment)this.owner).searchText)) {
            CircleTabFragment fragment = this.owner;
            fragment.onSearchQuery(fragment.searchText);
         } else {
            ((CircleTabFragment)this.owner).searchText = "";
            ArrayList circles = (ArrayList)resource.data;
            // A null or empty page sets reachedEnd, which stops onLoadMore from asking for further
            // pages.
            if(circles != null && circles.size() >= 1) {
               this.owner.showCircles(circles);
            } else {
               this.owner.reachedEnd = true;
               this.owner.showCircles((ArrayList)null);
            }
         }
      } else if(status == Resource.Status.LOADING) {
         this.owner.showLoading();
      } else if(status == Resource.Status.ERROR) {
         ((CircleTabFragment)this.owner).paused = false;
         Object data = resource.data;
         // Message precedence: the ErrorResponse carried as data, else the resource's message,
         // else the default failure text.
         String errorMessage = this.owner.getString(R.string.failure_default_message);
         if(data != null) {
            errorMessage = ((ErrorResponse)data).getMessage();
         } else {
            String message = resource.message;
            if(message != null) {
               errorMessage = message;
            }
         }

         // After a first error the same page is requested again, after a second it is left; the
         // error dialog appears only for messages other than the default one.
         if(this.owner.retriedOffset != this.offset) {
            this.owner.retriedOffset = this.offset;
            this.owner.loadPage(this.offset, this.filter);
         }
         if(!errorMessage.equals(this.owner.getString(R.string.failure_default_message))) {
            DialogUtils.showFinishOnceDialog(this.owner.getActivity(), this.owner.getString(R.string.error), errorMessage);
         }

      }
   }
}
