/*
 * Watches a family member fetch for FamilyMemberActivity and turns one success into a freshly
 * built list in its rvFamilyMembers view. On success it closes the progress dialog, keeps only
 * entries of member type "family" and hands them to a new FamilyMemberAdapter with the activity.
 * On error it closes the progress dialog and shows the default failure text in a dialog. The
 * observer keeps no state of its own beyond the activity it was built with.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.FamilyMemberData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetFamilyMemberResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.FamilyMemberAdapter;

/**
 * Fills the family member list once the fetch succeeds; on error shows a dialog that finishes the
 * activity.
 */
public final class FamilyMemberListObserver implements Observer {
    public final FamilyMemberActivity activity;

    public FamilyMemberListObserver(FamilyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        // The field is copied to a local once, and every view access below goes through it.
        FamilyMemberActivity activity = this.activity;
        Resource resource = (Resource) object;
        // Any other status, such as loading, is ignored here and leaves the progress dialog as it
        // is.
        int status = resource.status;
        // 1 = success, 2 = error
        if (status == Resource.Status.SUCCESS) {
            // The progress dialog is closed before the list is built, so it is gone even if the
            // building below throws.
            DialogUtils.dismissProgressDialog();
            // Assumes success always carries a response with a non-null list; a null here throws.
            List<FamilyMemberData> data = ((GetFamilyMemberResponse) resource.data).getData();
            // The layout manager and animator are replaced on each success, so repeated results
            // rebuild the view's setup as well as its data.
            LinearLayoutManager manager = new LinearLayoutManager(BrimetroApplication.getAppContext());
            activity.rvFamilyMembers.setLayoutManager(manager);
            activity.rvFamilyMembers.setItemAnimator(new DefaultItemAnimator());
            // A new list is built rather than filtering the response in place, so the response
            // data stays as received.
            ArrayList<FamilyMemberData> familyMembers = new ArrayList<>();
            for (FamilyMemberData member : data) {
                // Only entries whose member type is exactly "family" are shown, so the comparison
                // is case sensitive; a null member type throws.
                if (member.getMemberType().equals("family")) {
                    familyMembers.add(member);
                }
            }
            // A fresh adapter is set on every success, replacing the whole list rather than
            // updating it.
            FamilyMemberAdapter adapter = new FamilyMemberAdapter(familyMembers, activity);
            activity.rvFamilyMembers.setAdapter(adapter);
        } else if (status == Resource.Status.ERROR) {
            DialogUtils.dismissProgressDialog();
            // The error path never reads the resource's message or data; it always shows the
            // default failure text.
            DialogUtils.showFinishOnceDialog(activity, activity.getString(R.string.error),
                    activity.getString(R.string.failure_default_message));
        }
    }
}
