/*
 * A fragment that completes a collaboration call by collecting notes and saving them. initViews
 * decodes the request JSON from the arguments, pre-fills the title from the event type and sets
 * the activity title. It also shows the share option when allowed and wires the tag field so that
 * Enter turns its text into removable chips. save validates the fields, copies them into the
 * stored request and observes the view model's save call. Success returns to DashboardActivity,
 * loading shows the shared progress dialog, and an error shows a message dialog.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import java.util.LinkedHashMap;

import app.util.AppUtils;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.SaveCollaborationCallRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.TelemedicineViewModel;

/**
 * Shown to the owner after a collaboration call: collects a title, description and tags (and,
 * for a chargeable event, whether the recording is shared with the patient), then saves the
 * SaveCollaborationCallRequest passed in the arguments as the call's notes.
 */
public class SaveCallFragment extends BaseFragment {

    EditText edTitle;
    EditText edDescription;
    EditText edTag;
    FlexboxLayout tagsLayout;
    CheckBox shareRecordingWithPatientCheckBox;
    LinearLayout llShareRecordingWithPatient;
    TextView tvShareRecording;
    TextView mandateDescription;
    TextView mandateTag;

    /**
     * Must come from the SAVE_COLLABORATION_REQUEST argument, because save writes into it without
     * a null check.
     */
    private SaveCollaborationCallRequest saveCollaborationCallRequest;
    /**
     * Cast once in initViews. It is also the lifecycle owner for the save observer and the context
     * for the toast and dialogs.
     */
    private BaseActivity activity;
    /**
     * Keyed by a generated id stored on each tag's delete icon; insertion order keeps tags in the
     * order typed.
     */
    private LinkedHashMap<String, String> tags = new LinkedHashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.save_call_fragment;
    }

    @Override
    protected void initViews(View view) {
        activity = (BaseActivity) getActivity();
        activity.setBackNavigationEnabled(true);
        boolean eventChargeable = false;
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            saveCollaborationCallRequest = new Gson().fromJson(bundle.getString("SAVE_COLLABORATION_REQUEST"), SaveCollaborationCallRequest.class);
            eventChargeable = bundle.getBoolean("IS_EVENT_CHARGEABLE", false);
            // The title starts as the event type and may be edited before saving.
            edTitle.setText(bundle.getString("eventType", ""));
            activity.setTitle(bundle.getString("eventCallTitle", ""));
        }
        // Sharing the recording with the patient is offered only for chargeable events of an
        // organisation that allows it.
        if (eventChargeable && SessionPreferences.getInstance().isShareTelemedicineRecordingEnabled()) {
            llShareRecordingWithPatient.setVisibility(View.VISIBLE);
        } else {
            llShareRecordingWithPatient.setVisibility(View.GONE);
        }

        // Only a key-down Enter on non-blank text is consumed; every other key returns false so
        // the EditText handles it normally.
        edTag.setOnKeyListener((v, keyCode, event) -> {
            // Enter turns the typed text into tag chips, one per comma-separated piece.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER
                    && !TextUtils.isEmpty(edTag.getText().toString().trim())) {
                // Pieces are added untrimmed and empty middle pieces are kept, so "a,,b" yields
                // three chips with a blank one in the middle; split drops only trailing empties.
                for (String tag : edTag.getText().toString().split(",")) {
                    addTagView(tag);
                }
                edTag.setText("");
                return true;
            }
            return false;
        });
    }

    private void addTagView(String tagTitle) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Inflated without a parent, so the layout params are set by hand below.
        View view = View.inflate(getActivity(), R.layout.note_tags_custom_layout, null);
        layoutParams.setMargins(10, 10, 10, 0);
        view.setLayoutParams(layoutParams);
        ((TextView) view.findViewById(R.id.noteTagTextView)).setText(tagTitle);
        ImageView deleteImageView = view.findViewById(R.id.noteTageDeleteImageView);
        // A fresh id per chip lets equal titles coexist as separate entries and lets each delete
        // icon remove exactly its own entry.
        String id = AppUtils.generateUuid();
        deleteImageView.setTag(id);
        // Removing both the view and the map entry keeps the visible chips and the saved tags in
        // step.
        deleteImageView.setOnClickListener(v -> {
            tagsLayout.removeView(view);
            tags.remove(id);
        });
        tags.put(id, tagTitle);
        tagsLayout.addView(view);
    }

    /**
     * The chip tags, then any text still in the tag field, as one comma-separated string.
     */
    private String joinTags() {
        StringBuilder listTags = new StringBuilder();
        for (String tag : tags.values()) {
            if (listTags.length() > 0) listTags.append(",");
            listTags.append(tag.trim());
        }
        // Typed text is appended as it stands, neither trimmed nor split; chips " a" and "b" with
        // "c" still typed give "a,b,c".
        String typed = edTag.getText().toString();
        if (!TextUtils.isEmpty(typed)) {
            if (listTags.length() > 0) listTags.append(",");
            listTags.append(typed);
        }
        return listTags.toString();
    }

    public void save(View view) {
        String title = edTitle.getText().toString();
        String description = edDescription.getText().toString();
        String tagList = joinTags();
        // Only empty strings are rejected. Tags count as present when any chip has non-blank text
        // or any text is still typed.
        if (title.isEmpty() || description.isEmpty() || tagList.isEmpty()) {
            Toast.makeText(activity, getString(R.string.error_fill_mandatory_details), Toast.LENGTH_SHORT).show();
            return;
        }
        saveCollaborationCallRequest.setTitle(title);
        saveCollaborationCallRequest.setDescription(description);
        saveCollaborationCallRequest.setTags(tagList);
        // The checkbox state is sent as "1" or "0" even when its row is hidden.
        saveCollaborationCallRequest.setIsShareWithPatient(shareRecordingWithPatientCheckBox.isChecked() ? "1" : "0");
        TelemedicineViewModel viewModel = ViewModelProviders.of(this).get(TelemedicineViewModel.class);
        // The observer is tied to the activity's lifecycle, not the fragment's, while its
        // callbacks call getString and startActivity on this fragment.
        new Handler(Looper.getMainLooper()).post(() -> viewModel.saveCollaborationCall(saveCollaborationCallRequest).observe(activity, resource -> {
            // status: 1 = success, 3 = loading, 2 = failure
            if (resource.status == Resource.Status.SUCCESS) {
                DialogUtils.dismissProgressDialog();
                Intent intent = new Intent(activity, DashboardActivity.class);
                // NEW_TASK with CLEAR_TOP brings an already running dashboard to the front and
                // closes the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (resource.status == Resource.Status.LOADING) {
                DialogUtils.showProgressDialog(activity);
            } else if (resource.status == Resource.Status.ERROR) {
                DialogUtils.dismissProgressDialog();
                String errorMessage = getString(R.string.failure_default_message);
                Object data = resource.data;
                // The instanceof check lets data of any other type fall through to the Resource
                // message.
                if (data instanceof ErrorResponse) {
                    errorMessage = ((ErrorResponse) data).getMessage();
                } else if (resource.message != null) {
                    errorMessage = resource.message;
                }
                DialogUtils.showOkMessageDialog(activity, getString(R.string.error), errorMessage);
            }
        }));
    }
}
