/*
 * Screen for choosing circles to invite, hosting an InviteMembersFragment configured from the
 * launching intent's extras. The activity owns the selected-circle list, which the fragment
 * changes through toggleCircleSelection and reads through getSelectedCircles. submitInvitation
 * either starts an instant call with the first selected circle when the call flow is 0, or returns
 * the selection to the caller as the "invited_members" extra. The toolbar actions and back press
 * also finish with result code 1000. Notifications are passed to runnables on the UI thread unless
 * the screen is in the chat invite flow.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import java.util.ArrayList;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.InstantCallRequest;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.CircleCallback;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.InviteMembersFragment;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.TelemedicineViewModel;

public class InviteMembersActivity extends BaseActivity implements CircleCallback {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Shared selection state: it is replaced by the intent's "list" extra at start-up, then
     * emptied once its contents have been passed to the fragment.
     */
    private ArrayList<Circle> selectedCircles = new ArrayList<>();
    private String positiveActionText;
    private String toolbarText;
    private int positiveButtonColor;
    int parentScreen;
    private boolean inviteForChatFlow;
    private int collaborationId;
    private int activityCallFlow;

    @Override
    protected int getLayoutId() {
        return R.layout.create_event_activity_layout;
    }

    @Override
    protected void initializeViews() {
        if (getIntent() != null) {
            // A missing "list" extra gives null, which is replaced by an empty list so later calls
            // can use the field.
            selectedCircles = (ArrayList<Circle>) getIntent().getSerializableExtra("list");
            if (selectedCircles == null) {
                selectedCircles = new ArrayList<>();
            }
            Bundle extras = getIntent().getExtras();
            positiveActionText = extras.getString("positive_action_text");
            toolbarText = extras.getString("tool_bar_text");
            positiveButtonColor = extras.getInt("positive_action_button_color");
            parentScreen = extras.getInt("parent_screen_constant");
            // Missing extras default to false for the chat-flow flag, 0 for the other ints, and 2
            // for activityCallFlow, so a caller that omits it gets the return-selection path of
            // submitInvitation.
            inviteForChatFlow = extras.containsKey("invite_for_chat_flow") && extras.getBoolean("invite_for_chat_flow", false);
            collaborationId = extras.getInt("collaboration_id");
            activityCallFlow = extras.getInt("activityCallFlow", 2);
        }

        mToolbar.setTitle(toolbarText);
        setSupportActionBar(mToolbar);
        initToolbar(mToolbar);
        showBackArrow(true);
        Bundle bundle = new Bundle();
        bundle.putBoolean("invite_for_chat_flow", inviteForChatFlow);
        bundle.putString("positive_action_text", positiveActionText);
        bundle.putInt("positive_action_button_color", positiveButtonColor);
        bundle.putInt("parent_screen_constant", parentScreen);
        InviteMembersFragment inviteMembersFragment = new InviteMembersFragment(this);
        inviteMembersFragment.setInvitedCircles(selectedCircles);
        inviteMembersFragment.setArguments(bundle);

        replaceFragmentInContainer(inviteMembersFragment, false);
        // Empties selectedCircles after its contents were handed to the fragment, so the list
        // built by toggleCircleSelection starts from nothing.
        selectedCircles.clear();
    }

    @Override
    public void onNotificationReceived(FcmNotificationInfo fcmNotificationInfo) {
        // In the chat invite flow, incoming notifications are not acted on by this screen.
        if (!inviteForChatFlow) {
            runOnUiThread(new PnNotificationRunnable(this, fcmNotificationInfo));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = new Intent();
        switch (item.getItemId()) {
            case R.id.positive_action:
                // The positive action returns the current selection and the negative action
                // returns the same code 1000 with no data, so callers tell them apart by whether
                // the extra is present.
                intent.putExtra("invited_members", selectedCircles);
                setResult(1000, intent);
                finish();
                break;

            case R.id.negative_action:
                setResult(1000);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNotificationDismissed(FcmNotificationInfo fcmNotificationInfo) {
        if (!inviteForChatFlow) {
            runOnUiThread(new FcmNotificationRunnable(this, fcmNotificationInfo));
        }
    }

    @Override
    public void onCircleSelected(Circle circle) {

    }

    public ArrayList<Circle> getSelectedCircles() {
        return selectedCircles;
    }

    /**
     * Keeps the list in step with the circle's own selected flag, so the flag must be updated
     * before this call. A selected circle is added only if contains (using the circle's equals)
     * does not find it, and a deselected one is removed.
     */
    public void toggleCircleSelection(PrivateCircle circle) {
        if (circle.isSelected()) {
            if (!selectedCircles.contains(circle)) {
                selectedCircles.add(circle);
            }
        } else {
            selectedCircles.remove(circle);
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller sees
        // code 1000 with no data.
        setResult(1000);
        super.onBackPressed();
    }

    public void submitInvitation() {
        // Flow 0 starts the instant call right away; other flows return the selection to the caller
        if (activityCallFlow == 0) {
            // With an empty selection nothing happens, not even the progress dialog.
            if (selectedCircles != null && selectedCircles.size() > 0) {
                DialogUtils.showProgressWithMessage(InviteMembersActivity.this, getString(R.string.send_invitation));
                final TelemedicineViewModel viewModel = ViewModelProviders.of(this).get(TelemedicineViewModel.class);
                // Only the first selected circle joins the call; with three circles chosen, only
                // the one at index 0 is sent.
                Circle c = selectedCircles.get(0);
                if (c != null) {
                    // The request is posted to the main looper, so it runs after the current UI
                    // work, and its result observer is tied to this activity's lifecycle.
                    new Handler(Looper.getMainLooper())
                            .post(new InviteMembersCallback() {
                                @Override
                                public void run() {
                                    // The request carries the collaboration id and the circle id
                                    // as strings, the current user id, and false.
                                    viewModel.joinInstantCall(new InstantCallRequest(String.valueOf(collaborationId), "" + c.getCircleID(),
                                            SessionPreferences.getInstance().getUserId(), false))
                                            .observe(InviteMembersActivity.this, new InviteMembersResultObserver(this));
                                }
                            });
                }
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("invited_members", selectedCircles);
            // A parent screen of 112 gets result code 100; any other parent gets 1000.
            setResult(parentScreen == 112 ? 100 : 1000, intent);
            finish();
        }
    }

    /**
     * The posted instant-call invite; its result observer reaches this screen through it.
     */
    public abstract class InviteMembersCallback implements Runnable {
        final InviteMembersActivity inviteMembersActivity = InviteMembersActivity.this;
    }
}
