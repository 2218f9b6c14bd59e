/*
 * Screen for naming, describing and tagging a recording: either a new one given by a file path and
 * call type, or an existing note feed passed in the arguments. initViews reads the arguments,
 * decides whether the note is editable, binds NoteTagManager to the tag views and fills the fields
 * from the feed. save requires a title. A new recording goes through NoteSaveTask, while an
 * editable feed is compared with its stored title, description and tags and goes through
 * NoteRenameTask only if something differs. The static builders turn the fragment's current state
 * into the create, video, share and update requests.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import common.util.text.strings.StringUtils;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.CreateNoteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.NoteVideoRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ShareKnowledgeRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdateNoteRequest;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.NoteTagManager;
import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;
import brimetro.thundercloud.com.proclehealthworks.model.MediaInfo;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.PlayerActivity;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.NoteViewModel;

public class SaveRecordingFragment extends BaseFragment implements View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;
    @BindView(R.id.title)
    public EditText edTitle;
    @BindView(R.id.description)
    public EditText edDescription;
    @BindView(R.id.tag)
    public EditText edTag;
    @BindView(R.id.tagsLinearLayout)
    public FlexboxLayout tagsLayout;
    @BindView(R.id.save)
    public TextView save;
    @BindView(R.id.mediaTypeImageView)
    public ImageView mediaTypeIV;
    @BindView(R.id.mediaTitleTv)
    public TextView mediaTitleTv;
    @BindView(R.id.mandateDescription)
    TextView mandateDescription;
    @BindView(R.id.mandateTag)
    TextView mandateTag;
    /**
     * Set from getActivity in initViews and used afterwards for the toast, the dashboard intent
     * and the player intent, so it is null before views are built.
     */
    public BaseActivity hostActivity;
    public String mediaType;
    private String filePath;
    /**
     * Non-null only when the arguments carry an existing note, and it decides between the
     * new-recording and the update paths in save.
     */
    private FeedInfo feed;
    private String callType;
    /**
     * isPrivateCircle and circleId are read only when the arguments mark an offline send, and they
     * decide which circle field the requests fill.
     */
    private boolean isPrivateCircle;
    private String circleId;
    /**
     * Handed to NoteTagManager.init, and save checks its size to know whether any tag has been
     * added.
     */
    private LinkedHashMap<String, String> tags = new LinkedHashMap<>();
    /**
     * Cleared when an existing feed belongs to another user or is shared, which disables the
     * inputs and hides the save button.
     */
    public boolean editable = true;
    public boolean hasFeed = false;
    boolean fromOfflineSend = false;

    /**
     * callType must be present in the arguments, because it is lower-cased here, and the session
     * user id must be numeric or Integer.valueOf throws. Circles are attached only for an offline
     * send, to the private or the group field depending on isPrivateCircle.
     */
    static CreateNoteRequest buildCreateNoteRequest(SaveRecordingFragment fragment) {
        CreateNoteRequest request = new CreateNoteRequest();
        request.setTitle(fragment.edTitle.getText().toString().trim());
        request.setDescription(fragment.edDescription.getText().toString().trim());
        request.setTags(NoteTagManager.getTagsText());
        request.setMediaType(fragment.callType.toLowerCase());
        request.setOwnerId(Integer.valueOf(SessionPreferences.getInstance().getUserId()));
        request.setKnowledgeType("individual");
        if (fragment.fromOfflineSend) {
            if (fragment.isPrivateCircle) {
                request.setPrivateCircles(fragment.circleId);
            } else {
                request.setGroupCircles(fragment.circleId);
            }
        }
        return request;
    }

    /**
     * Pairs the recording's file path with the given note id and the title text.
     */
    static NoteVideoRequest buildNoteVideoRequest(SaveRecordingFragment fragment, Integer noteId) {
        return new NoteVideoRequest(fragment.filePath, noteId, StringUtils.getText(fragment.edTitle));
    }

    /**
     * Exactly one circle field gets circleId and the other is set to an empty string; for example,
     * a private circle "12" gives privateCircles "12" and groupCircles "".
     */
    static ShareKnowledgeRequest buildShareKnowledgeRequest(SaveRecordingFragment fragment, int knowledgeId) {
        ShareKnowledgeRequest request = new ShareKnowledgeRequest();
        request.setUserId(Integer.parseInt(SessionPreferences.getInstance().getUserId()));
        request.setKnowledgeId(knowledgeId);
        if (fragment.isPrivateCircle) {
            request.setPrivateCircles(fragment.circleId);
            request.setGroupCircles("");
        } else {
            request.setGroupCircles(fragment.circleId);
            request.setPrivateCircles("");
        }
        return request;
    }

    static UpdateNoteRequest buildUpdateNoteRequest(SaveRecordingFragment fragment) {
        // The feed id is a double and the cast truncates it, so 42.0 becomes note id 42. This
        // needs a feed, which only exists on the existing-note path.
        double feedId = fragment.feed.getFeedId();
        UpdateNoteRequest request = new UpdateNoteRequest();
        request.setNoteId((int) feedId);
        request.setTitle(fragment.edTitle.getText().toString().trim());
        request.setDescription(fragment.edDescription.getText().toString().trim());
        request.setTags(NoteTagManager.getTagsText());
        return request;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.save_call_fragment;
    }

    @Override
    protected void initViews(View viewGroup) {
        // A fresh map each time the views are built, handed to NoteTagManager.init further down.
        tags = new LinkedHashMap<>();
        // Placeholder title; it is replaced by the file-details title below when a feed is
        // present.
        String defaultTitle = getString(R.string.file_detailss);
        hostActivity = (BaseActivity) getActivity();
        hostActivity.setTitle(defaultTitle);
        hostActivity.setBackNavigationEnabled(true);
        // Without arguments, filePath, callType and feed stay null and editable keeps its default.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            filePath = bundle.getString("path");
            callType = bundle.getString("call_type");
            feed = bundle.getParcelable("audio_video");
            int userId =
                    Integer.parseInt(SessionPreferences.getInstance().getUserId());
            if (feed != null) {
                // Read-only if the viewer is not the owner or the feed is shared; for example,
                // owner 7 viewed by user 7 is still read-only once shared.
                if ((userId != feed.getOwnerId() || feed.isShared())) {
                    editable = false;
                }
                // The stored tags are replayed through NoteTagManager only after it is bound to
                // the tag field, layout, map and editable flag.
                NoteTagManager.init(edTag, tagsLayout, tags, editable);
                if (feed != null) {
                    // Asks the host to rebuild its options menu now that an existing note is
                    // shown.
                    getActivity().invalidateOptionsMenu();
                    edTitle.setText(feed.getTitle());
                    edDescription.setText(feed.getDescription());
                    if ((feed != null && feed
                            .getTags() != null)) {
                        String storedTags = feed
                                .getTags();
                        // Stored tags are comma-separated, so "heart,bp" adds two tags, "heart"
                        // and "bp".
                        for (String tag : storedTags.split(",")) {
                            NoteTagManager.addTag(tag);
                        }
                    }
                    String feedTitle = getString(R.string.file_details);
                    hostActivity = (BaseActivity) getActivity();
                    hostActivity.setTitle(feedTitle);
                    hostActivity.setBackNavigationEnabled(true);
                    hasFeed = true;
                    mediaType = feed.getMediaType();
                    // A media type other than audio or video keeps the image view's default
                    // drawable.
                    if (mediaType.equalsIgnoreCase("audio")) {
                        mediaTypeIV.setImageDrawable(getActivity()
                                .getDrawable(R.drawable.img_audio_feed));
                    } else if (mediaType.equalsIgnoreCase("video")) {
                        mediaTypeIV.setImageDrawable(getActivity()
                                .getDrawable(R.drawable.ic_note_video));
                    }
                    mediaTitleTv.setVisibility(View.VISIBLE);
                }
            } else {
                hasFeed = false;
                editable = true;
                ((BaseActivity) getActivity())
                        .focusAndShowKeyboard(edTitle);
                NoteTagManager.init(edTag, tagsLayout, tags, editable);
            }
            // Read for both new and existing notes, so an offline send can target a circle either
            // way.
            fromOfflineSend =
                    bundle
                            .getBoolean("is_from_send_offline", false);
            if (fromOfflineSend) {
                isPrivateCircle =
                        bundle
                                .getBoolean("is_private_circle", false);
                circleId =
                        bundle.getString("circle_id");
            }
        }
        // Always registered, but onClick only acts when a feed exists.
        mediaTypeIV.setOnClickListener(this);
        // True only when the host activity exists and is a BaseActivity, which then hides the
        // bottom bar while the keyboard is open.
        if (!(getActivity() == null || !(getActivity() instanceof BaseActivity))) {
            ((BaseActivity) getActivity())
                    .hideViewWhenKeyboardOpen(R.id.activityRoot, R.id.saveCallBottomLL);
        }
        save.setBackgroundColor(((BaseActivity) getActivity()).getThemeColor());
        // Read-only notes get every input disabled and unfocusable and the save button hidden;
        // editable ones ask the window to show the soft keyboard.
        if (!editable) {
            BaseFragment.hideKeyboard(getActivity());
            edTitle.setEnabled(false);
            edTitle.setFocusable(false);
            edDescription.setEnabled(false);
            edDescription.setFocusable(false);
            edTag.setEnabled(false);
            edTag.setFocusable(false);
            save.setVisibility(View.GONE);
        } else {
            hostActivity.getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        // The mandatory markers for description and tag start hidden.
        mandateDescription.setVisibility(View.INVISIBLE);
        mandateTag.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.save})
    public void save(View view) {
        String title = StringUtils.getText(edTitle);
        String tagText = StringUtils.getText(edTag);
        boolean hasTitle = (title == null || title.isEmpty()) ? false : true;
        if (hasTitle) {
            // With no tags added and an empty tag field, the title is copied into the tag field;
            // for example, title "Checkup" leaves "Checkup" in the tag box.
            if (tags.size() == 0 && TextUtils.isEmpty(tagText)) {
                edTag.setText(title);
            }
        }
        if (hasTitle) {
            // A new recording, or a note that cannot be edited, is saved through NoteSaveTask
            // instead of being compared with a stored feed.
            if (!hasFeed || !editable) {
                NoteViewModel viewModel = ViewModelProviders.of(this)
                        .get(NoteViewModel.class);
                (new Handler(Looper.getMainLooper())).post(new NoteSaveTask(this, viewModel));
                return;
            }
            String updateFlag;
            // Title and description are compared ignoring case; if either differs, the note counts
            // as changed without looking at the tags.
            if (StringUtils.getText(edTitle).equalsIgnoreCase(feed.getTitle()) && StringUtils.getText(edDescription).equalsIgnoreCase(feed.getDescription())) {
                String savedTags = feed.getTags() != null ? feed.getTags() : "";
                String[] savedTagList = savedTags.split(",");
                String tagsText = NoteTagManager.getTagsText();
                String[] currentTagList = tagsText.split(",");
                // Tags count as changed unless both lists have the same length and every current tag was already there
                boolean changed = true;
                // The first test compares the joined tag strings by length. For example, saved
                // "a,b" and current "b,a" are both three characters long and every current tag is
                // saved, so they are unchanged; saved "a,b" and current "a,c" differ because "c"
                // is new.
                if (savedTags.length() == tagsText.length()) {
                    if (currentTagList != null && currentTagList.length > 0) {
                        Boolean opt = Boolean.FALSE;
                        for (String currentTag : currentTagList) {
                            if (!Arrays.asList(savedTagList).contains(currentTag)) {
                                opt = Boolean.TRUE;
                                break;
                            }
                        }
                        changed = opt;
                    } else {
                        changed = false;
                    }
                }
                if (!changed) {
                    updateFlag = "";
                } else {
                    updateFlag = "ok";
                }
            } else {
                updateFlag = "ok";
            }
            // Only a change posts NoteRenameTask; an unchanged note shows a dialog saying nothing
            // was updated.
            if (updateFlag.equalsIgnoreCase("ok")) {
                if (feed != null) {
                    NoteViewModel viewModel = ViewModelProviders.of(this)
                            .get(NoteViewModel.class);
                    (new Handler(Looper.getMainLooper())).post(new NoteRenameTask(this, viewModel));
                    return;
                }
                return;
            }
            DialogUtils.showOptionalButtonsDialog(getActivity(), "", getString(R.string.note_no_updation_success_msg), "OK", "", (dialogInterface, i) -> dialogInterface.dismiss(), null);
            return;
        }
        Toast.makeText(hostActivity, "Please fill mandatory details", Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Shows a progress dialog for one second, then opens DashboardActivity with NEW_TASK and
     * CLEAR_TOP, which closes any activities above an existing dashboard in the task.
     */
    public void navigateToDashboard() {
        DialogUtils.showProgressDialog(hostActivity);
        (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissProgressDialog();
                Intent intent = new Intent(hostActivity, DashboardActivity.class);
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }, 1000);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mediaTypeImageView && feed != null) {
            // Does nothing for a new recording; an existing feed must have at least one media
            // item.
            List<MediaInfo> media = feed.getMedia();
            Intent intent = new Intent(hostActivity, PlayerActivity.class);
            // The player gets the id of the feed's first media item.
            intent.putExtra("MediaId", media.get(0).getId());
            // The player title follows callType from the arguments, not the feed's media type:
            // "audio" gives the audio player title, and anything else gives the video player
            // title.
            intent.putExtra("Title", getString(callType.equalsIgnoreCase("audio") ? R.string.audio_player :
                    R.string.video_player));
            startActivity(intent);
        }
    }
}
