/*
 * Drives the note editor: initializeViews picks create or edit mode from the "notes" extra and
 * wires an image pager whose list, mediaList, is shared with NoteImagePagerAdapter. That list
 * changes only through addMedia and removeCurrentMedia, each of which refreshes the adapter and
 * calls showPosition, so the counter, arrows and delete icon stay in step. Saving, sharing and
 * media deletion go to runnables posted on the main looper, while this class supplies the base
 * class hooks for share and update requests, the saved message and pending media. Permission
 * requests use codes 100 and 102, separate from activity results 103, 104 and 100, because they
 * come back through different callbacks.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.FeedNoteBinding;
import brimetro.thundercloud.com.proclehealthworks.communication.request.CreateNoteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ShareKnowledgeRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdateNoteRequest;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.MediaHelper;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;
import brimetro.thundercloud.com.proclehealthworks.model.MediaInfo;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.NoteImagePagerAdapter;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.NoteViewModel;

/**
 * Creates a note, or shows and edits the note passed under "notes". Images come from the camera
 * (103) or the gallery (104); an existing note can be shared with circles (100) or deleted.
 */
public class NotesActivity extends BaseNoteActivity implements NoteImagePagerAdapter.ImageClickListener,
        View.OnClickListener {

    NoteViewModel viewModel;
    /**
     * Index of the image the pager shows; the arrows and delete read it, and addMedia and
     * removeCurrentMedia reset it.
     */
    int position;
    private FeedNoteBinding noteBinding;
    private NoteImagePagerAdapter adapter;
    /**
     * The file the camera was asked to write; it is kept until the 103 result so its path can be
     * added.
     */
    private File photoFile;
    /**
     * Circles chosen on the share screen; the 100 result replaces them and buildShareRequest reads
     * them, allowing null.
     */
    private ArrayList<Circle> sharedCircles = new ArrayList<>();
    /**
     * Circle id taken from the chat extra; null means a new note is created with no circles.
     */
    private String manualShareCircleId;
    /**
     * True when the chat circle's JSON has a "first_name" field, which sends the id as a private
     * circle rather than a group circle.
     */
    private boolean manualSharePrivate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notes_layout;
    }

    @Override
    protected void initializeViews() {
        noteBinding = (FeedNoteBinding) binding;
        viewModel = ViewModelProviders.of(this).get(NoteViewModel.class);
        // The inherited repository field points to the same view model, so both names reach one
        // instance.
        repository = viewModel;
        // The list is created before the adapter below, which receives this same list, so later
        // changes show after notifyDataSetChanged.
        mediaList = new ArrayList<>();
        feedInfo = getIntent().getParcelableExtra("notes");
        // Edit mode depends only on whether the extra is present; it also decides the menu and the
        // save path.
        isEditing = feedInfo != null;
        // A note written from a chat goes straight to that chat's circle.
        String circleJson = getIntent().getStringExtra("manual_share_note_to_circle");
        if (!TextUtils.isEmpty(circleJson)) {
            JsonObject circle = new JsonParser().parse(circleJson).getAsJsonObject();
            manualShareCircleId = circle.get("id").getAsString();
            manualSharePrivate = circle.has("first_name");
        }
        if (isEditing) {
            // The feed id becomes the note id used by the share runnable and buildShareRequest.
            noteId = feedInfo.getFeedId().intValue();
            noteBinding.setFeedInfo(feedInfo);
            if (feedInfo.getMedia() != null) {
                mediaList.addAll(feedInfo.getMedia());
            }
        }
        Toolbar toolbar = (Toolbar) noteBinding.toolbarView;
        toolbar.setTitle(getString(isEditing ? R.string.notes_edit_title : R.string.notes_new_title));
        setSupportActionBar(toolbar);
        setToolbar(toolbar);
        setBackNavigationEnabled(true);

        adapter = new NoteImagePagerAdapter(this, mediaList, this, ImageView.ScaleType.CENTER_CROP);
        noteBinding.imagePager.setAdapter(adapter);
        noteBinding.imagePager.addOnPageChangeListener(new NotesPageListener(this));
        noteBinding.noteCameraImageView.setOnClickListener(this);
        noteBinding.noteGalleryImageView.setOnClickListener(this);
        noteBinding.backwardArrowImageView.setOnClickListener(this);
        noteBinding.forwardArrowImageView.setOnClickListener(this);
        noteBinding.deleteImageView.setOnClickListener(this);
        findViewById(R.id.saveButton).setOnClickListener(this);
        // Sets the counter and arrows for the first page; with no media they are all hidden.
        showPosition(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Sharing and deleting apply only to a note that already exists.
        if (isEditing) {
            getMenuInflater().inflate(R.menu.notes_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share_note) {
            // noteId is set only in edit mode, the only mode in which this menu item exists.
            new Handler(Looper.getMainLooper()).post(new NoteShareRunnable(this, noteId));
            return true;
        } else if (item.getItemId() == R.id.action_delete_note) {
            // Yes calls the inherited deleteNote; the other choice goes to NotesDismissListener.
            DialogUtils.showOptionalButtonsDialog(this, "", getString(R.string.notes_delete_confirm),
                    getString(R.string.yes), getString(R.string.no),
                    (dialog, which) -> deleteNote(), new NotesDismissListener(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.saveButton) {
            saveNote();
        } else if (v.getId() == R.id.noteCameraImageView) {
            if (MediaHelper.hasCameraPermissions(this)) {
                // The returned file is remembered so the 103 result can find the photo.
                photoFile = MediaHelper.launchCamera(this, null);
            } else {
                // Once the user answers, onRequestPermissionsResult checks again and launches the
                // camera if allowed.
                requestPermissions(MediaHelper.cameraPermissions, 100);
            }
        } else if (v.getId() == R.id.noteGalleryImageView) {
            if (MediaHelper.hasReadStoragePermission(this)) {
                MediaHelper.pickImage(this, null, true);
            } else {
                requestPermissions(MediaHelper.galleryPermissions, 102);
            }
        } else if (v.getId() == R.id.backwardArrowImageView) {
            // The bounds keep the pager within 0 to size minus 1; a tap at either end does
            // nothing.
            if (position > 0) {
                noteBinding.imagePager.setCurrentItem(position - 1);
            }
        } else if (v.getId() == R.id.forwardArrowImageView) {
            if (position < mediaList.size() - 1) {
                noteBinding.imagePager.setCurrentItem(position + 1);
            }
        } else if (v.getId() == R.id.deleteImageView) {
            // With no media there is nothing at the position to read, so the get below would fail.
            if (mediaList.isEmpty()) {
                return;
            }
            // Uploaded media is deleted on the server first; local media is just dropped.
            int mediaId = mediaList.get(position).getId();
            if (mediaId != 0) {
                new Handler(Looper.getMainLooper()).post(new NoteFetchRunnable(this, mediaId));
            } else {
                removeCurrentMedia();
            }
        }
    }

    private void saveNote() {
        String title = noteBinding.titleEditText.getText().toString().trim();
        // The title is trimmed first, so one made of spaces counts as empty.
        if (TextUtils.isEmpty(title)) {
            DialogUtils.showOkMessageDialog(this, getString(R.string.error), getString(R.string.notes_title_required));
            return;
        }
        if (isEditing) {
            // In edit mode none of the create fields are built; the posted update runnable takes
            // over.
            new Handler(Looper.getMainLooper()).post(new UpdateNoteRunnable(this));
            return;
        }
        CreateNoteRequest request = new CreateNoteRequest();
        request.setTitle(title);
        request.setDescription(noteBinding.descriptionEditText.getText().toString().trim());
        request.setTags(noteBinding.tagsEditText.getText().toString().trim());
        // Integer.valueOf throws NumberFormatException if the stored user id is not numeric.
        request.setOwnerId(Integer.valueOf(SessionPreferences.getInstance().getUserId()));
        request.setKnowledgeType("individual");
        request.setMediaType("written");
        // A note written outside a chat sets neither circle field.
        if (manualShareCircleId != null) {
            if (manualSharePrivate) {
                request.setPrivateCircles(manualShareCircleId);
            } else {
                request.setGroupCircles(manualShareCircleId);
            }
        }
        new Handler(Looper.getMainLooper()).post(new CreateNoteRunnable(this, request));
    }

    /**
     * Example: with three images at position 2, removal leaves two, and since 2 >= 2 the position
     * moves to 1; removing the only image keeps position 0, and showPosition then hides the
     * counter, arrows and delete.
     */
    void removeCurrentMedia() {
        // The bound check skips removal when the position is past the end, but the refresh steps
        // still run.
        if (position < mediaList.size()) {
            mediaList.remove(position);
        }
        adapter.notifyDataSetChanged();
        if (position >= mediaList.size() && position > 0) {
            position = mediaList.size() - 1;
        }
        noteBinding.imagePager.setCurrentItem(position);
        showPosition(position);
    }

    /**
     * The parameter shadows the field and does not change it; for example, 1 of 3 shows "2/3" with
     * both arrows, and 0 of 1 shows "1/1" with neither.
     */
    void showPosition(int position) {
        int count = mediaList.size();
        noteBinding.attachmentCountView.setText(count == 0 ? "" : (position + 1) + "/" + count);
        noteBinding.backwardArrowImageView.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        noteBinding.forwardArrowImageView.setVisibility(position < count - 1 ? View.VISIBLE : View.INVISIBLE);
        noteBinding.deleteImageView.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public void openFullScreenImage(int position) {
        Intent intent = new Intent(this, NoteImagesFullScreenActivity.class);
        intent.putExtra("selected_position", position);
        // The full list goes to the viewer, including local images not yet saved.
        intent.putParcelableArrayListExtra("image_list", mediaList);
        startActivity(intent);
    }

    /**
     * Each new image is appended and made current, so adding a third image shows "3/3".
     */
    private void addMedia(String path) {
        if (path == null) {
            return;
        }
        MediaInfo info = new MediaInfo();
        info.setImagePath(path);
        mediaList.add(info);
        adapter.notifyDataSetChanged();
        position = mediaList.size() - 1;
        noteBinding.imagePager.setCurrentItem(position);
        showPosition(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checking exists covers a capture that reported OK but left no file at photoFile.
        if (requestCode == 103 && resultCode == RESULT_OK && photoFile != null && photoFile.exists()) {
            addMedia(photoFile.getAbsolutePath());
        } else if (requestCode == 104 && resultCode == RESULT_OK && data != null) {
            // A multi-pick returns ClipData and a single pick returns getData; each picked image
            // is added in order, and unresolved paths are skipped by addMedia.
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    addMedia(MediaHelper.getImagePath(data.getClipData().getItemAt(i).getUri(), this));
                }
            } else if (data.getData() != null) {
                addMedia(MediaHelper.getImagePath(data.getData(), this));
            }
        } else if (requestCode == 100 && resultCode == 100 && data != null) {
            // A missing extra yields null here, which buildShareRequest treats as no circles.
            sharedCircles = (ArrayList<Circle>) data.getSerializableExtra("invited_members");
            shareNote();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission is checked again instead of reading grantResults, so a denial does
        // nothing.
        if (requestCode == 100 && MediaHelper.hasCameraPermissions(this)) {
            photoFile = MediaHelper.launchCamera(this, null);
        } else if (requestCode == 102 && MediaHelper.hasReadStoragePermission(this)) {
            MediaHelper.pickImage(this, null, true);
        }
    }

    @Override
    protected ShareKnowledgeRequest buildShareRequest() {
        // Example: a PrivateCircle with id 5 and group circles 7 and 9 give private "5" and group
        // "7,9"; a side with no circles becomes an empty string.
        List<String> privateIds = new ArrayList<>();
        List<String> groupIds = new ArrayList<>();
        if (sharedCircles != null) {
            for (Circle circle : sharedCircles) {
                if (circle instanceof PrivateCircle) {
                    privateIds.add(circle.getCircleID());
                } else {
                    groupIds.add(circle.getCircleID());
                }
            }
        }
        ShareKnowledgeRequest request = new ShareKnowledgeRequest();
        // parseInt throws if the stored user id is not numeric.
        request.setUserId(Integer.parseInt(SessionPreferences.getInstance().getUserId()));
        request.setKnowledgeId(noteId);
        request.setPrivateCircles(TextUtils.join(",", privateIds));
        request.setGroupCircles(TextUtils.join(",", groupIds));
        return request;
    }

    @Override
    protected UpdateNoteRequest getUpdateRequest() {
        // Uses the same trimmed title, description and tags as a new note, passed to the inherited
        // createUpdateRequest.
        return createUpdateRequest(noteBinding.titleEditText.getText().toString().trim(),
                noteBinding.descriptionEditText.getText().toString().trim(),
                noteBinding.tagsEditText.getText().toString().trim());
    }

    @Override
    protected void onNoteSaved() {
        // The same message dialog closes the screen once it is dismissed.
        DialogUtils.showFinishOnceDialog(this, "", getString(R.string.notes_shared_msg));
    }

    @Override
    protected boolean hasPendingMedia() {
        // Any path not starting with "http" counts as a local image still pending; an empty list
        // returns false.
        for (MediaInfo info : mediaList) {
            if (!info.getImagePath().startsWith("http")) {
                return true;
            }
        }
        return false;
    }
}
