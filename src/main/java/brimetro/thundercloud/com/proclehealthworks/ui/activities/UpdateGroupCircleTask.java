/*
 * Runnable that sends an update-group-circle request and reacts to its LiveData result on the
 * owning GroupCircleDetailsActivity. It shows a progress dialog while loading, sets result code
 * 2000 and finishes on a true success, and sets result code 2001 and shows an error dialog on
 * failure. Its fields are fixed at construction and passed to the request in one order.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdateGroupCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.CircleRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

class UpdateGroupCircleTask implements Runnable {

    @Override
    public void run() {
        UpdateGroupCircleRequest request = new UpdateGroupCircleRequest(circleName, circleDescription, circleImageUrl, categoryName, privacyType, circleType, memberLimit, ownerName);
        // The activity is the lifecycle owner, so no updates are delivered after it is destroyed.
        new CircleRepository().updateGroupCircle(request).observe(activity, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                switch (resource.status){
                    case Resource.Status.SUCCESS:
                        DialogUtils.dismissProgressDialog();
                        // A false result only dismisses the dialog; the activity stays open
                        // without a result code.
                        if((Boolean) resource.data) {
                            activity.setResult(2000);
                            activity.finish();
                        }
                        break;

                    case Resource.Status.ERROR:{
                        DialogUtils.dismissProgressDialog();
                        String errorMessage = activity.getString(R.string.failure_default_message);
                        ErrorResponse errorResponse = (ErrorResponse)resource.data;
                        activity.setResult(2001);
                        // Message order: a non-empty server error message, else the default text;
                        // resource.message is only used when no ErrorResponse is present. Example:
                        // an ErrorResponse with an empty message keeps the default text even if
                        // resource.message is set.
                        if(errorResponse != null)
                        {
                            if (!TextUtils.isEmpty(errorResponse.getMessage())){
                                errorMessage = errorResponse.getMessage();
                            }
                        }
                        else if (resource.message != null){
                            errorMessage = resource.message;
                        }
                        DialogUtils.showFinishOnceDialog(activity, activity.getString(R.string.error), errorMessage);
                        break;
                    }
                    case Resource.Status.LOADING:
                        DialogUtils.showProgressDialog(activity);
                        break;
                }
            }
        });
    }

    final GroupCircleDetailsActivity activity;
    final String circleName;
    final String circleDescription;
    final String circleImageUrl;
    final String categoryName;
    final String privacyType;
    final int circleType;
    final int memberLimit;
    final String ownerName;

    UpdateGroupCircleTask(GroupCircleDetailsActivity activity, String groupToken, String imagePath, String invitedMemberIds, String groupDescription, String groupTitle, int circleGroupId,
                          int roleId, String removedMemberIds) {
        // Arguments are stored by position, not by parameter name: the first string becomes
        // circleName, the second circleDescription, and so on, matching the order in which run
        // builds the request.
        this.activity = activity;
        circleName = groupToken;
        circleDescription = imagePath;
        circleImageUrl = invitedMemberIds;
        categoryName = groupDescription;
        privacyType = groupTitle;
        circleType = circleGroupId;
        memberLimit = roleId;
        ownerName = removedMemberIds;
    }
}
