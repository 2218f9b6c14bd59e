/*
 * Deletes the group with the stored id through a fresh CircleRepository and observes the answer on
 * the details activity's lifecycle. SUCCESS with true records 2000 and finishes. ERROR records
 * 2001 and shows the best message it can find. Unlike the create path, no progress dialog is shown
 * or dismissed anywhere here.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import java.util.Objects;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.DeleteGroupCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.CircleRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.CircleViewModel;

/**
 * Deletes a group circle and closes the details screen, passing the outcome back to the caller as
 * a result code.
 */
class DeleteCircleRunnable implements Runnable {
   final GroupCircleDetailsActivity activity;
   final int groupId;

   DeleteCircleRunnable(GroupCircleDetailsActivity activity, int groupId) {
      this.activity = activity;
      this.groupId = groupId;
   }

   @Override
   public void run() {
      // The activity's view model is read only for the null check below; the delete goes through
      // the repository, not the view model.
      CircleViewModel viewModel = this.activity.viewModel;
      GroupCircleDetailsActivity activity = this.activity;
      int groupId = this.groupId;
      // Fails fast if the task was built without an activity, before the request is sent.
      Objects.requireNonNull(activity);
      DeleteGroupCircleRequest request = new DeleteGroupCircleRequest(groupId);
      // A null view model throws here: after the request object is built, but before anything is
      // sent or observed.
      Objects.requireNonNull(viewModel);
      new CircleRepository().deleteGroupCircle(request).observe(this.activity, new Observer<Object>() {
         @Override
         public void onChanged(Object value) {
            Resource resource = (Resource)value;
            int status = resource.status;
            // 1 = success, 3 = loading, 2 = error
            if (status == Resource.Status.SUCCESS) {
               // A SUCCESS resource is expected to carry a non-null Boolean, which is unboxed
               // here.
               boolean deleted = (Boolean)resource.data;
               // A success whose data is false leaves the screen open and sets no result code.
               if (deleted) {
                  // Result code 2000 reports a successful deletion to the caller
                  DeleteCircleRunnable.this.activity.setResult(2000);
                  DeleteCircleRunnable.this.activity.finish();
               }
            } else if (status == Resource.Status.LOADING) {
               // No progress dialog is shown while the delete is loading.
               ;
            } else if (status == Resource.Status.ERROR) {
               Object data = resource.data;
               // Result code 2001 reports a failed deletion to the caller
               DeleteCircleRunnable.this.activity.setResult(2001);
               String message = DeleteCircleRunnable.this.activity.getString(R.string.failure_default_message);
               // Any non-null data is treated as an ErrorResponse without a type check.
               // resource.message is used only when data is null. For example, null data plus a
               // message "timeout" shows "timeout".
               if (data != null) {
                  ErrorResponse errorResponse = (ErrorResponse)data;
                  // An empty message in the error body is skipped so the default failure text is
                  // shown instead.
                  if (!TextUtils.isEmpty(errorResponse.getMessage())) {
                     message = errorResponse.getMessage();
                  }
               } else {
                  String resourceMessage = resource.message;
                  if (resourceMessage != null) {
                     message = resourceMessage;
                  }
               }

               // The local variable narrows the field to a plain Activity for the dialog call.
               Activity activity = DeleteCircleRunnable.this.activity;
               // The dialog is expected to finish the activity once dismissed, delivering the 2001
               // result.
               DialogUtils.showFinishOnceDialog(activity, activity.getString(R.string.error), message);
            }

         }
      });
   }
}
