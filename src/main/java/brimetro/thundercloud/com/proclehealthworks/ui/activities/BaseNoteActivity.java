/*
 * Shared base for note screens that create, edit, share and remove notes through a NoteViewModel.
 * Subclasses supply the share and update requests, the step after a save, and whether media is
 * pending. This class posts each server call to the main looper and observes its result with the
 * activity as owner, mapping LOADING, SUCCESS and ERROR to progress and message dialogs. Media
 * uploads form a chain: uploadMedia starts at an index, and MediaUploadRunnable with
 * MediaUploadCallback call back into it with the next index. Fields such as noteId, isEditing,
 * mediaList and mediaUploadError are state read and written by those helper classes.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import common.util.text.strings.StringUtils;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ShareKnowledgeRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdateNoteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.NoteResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;
import brimetro.thundercloud.com.proclehealthworks.model.MediaInfo;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.NoteViewModel;

public abstract class BaseNoteActivity extends BaseActivity {

    /**
     * View model used by every note call here and by CreateNoteRunnable, UpdateNoteRunnable and
     * MediaUploadRunnable. It must be set before any of them run.
     */
    protected NoteViewModel repository;

    /**
     * When true, a successful share finishes the activity, and a finished create or upload moves
     * on to sharing instead of showing the success dialog.
     */
    protected boolean isEditing;

    protected Circle selectedCircle;

    protected FeedInfo feedInfo;

    /**
     * Media items uploaded in index order by uploadMedia. Entries whose image path starts with
     * "http" are skipped.
     */
    protected ArrayList<MediaInfo> mediaList;

    /** The message of a media upload that failed before the last one, reported when the last ends. */
    String mediaUploadError;

    /**
     * Id of the note returned by a successful create, stored by CreateNoteRunnable.
     */
    protected int noteId;

    protected abstract ShareKnowledgeRequest buildShareRequest();

    /**
     * Turns each shared private circle id into a PrivateCircle, keeping list order. A null list
     * yields an empty list.
     */
    protected List<Circle> buildPrivateCircles(NoteResponse noteResponse) {

        List<Circle> privateCircles = new ArrayList<Circle>();
        if(noteResponse.getSharedPrivateCircles() != null) {

            int size = noteResponse.getSharedPrivateCircles().size();
            for(int i = 0; i < size; i++) {

                PrivateCircle circle = new PrivateCircle();
                // Each element is appended to a builder started from "", and the resulting text
                // becomes the circle id.
                String circleId = StringUtils.newBuilder("")
                        .append(noteResponse.getSharedPrivateCircles().get(i)).toString();
                circle.setCircleID(circleId);
                privateCircles.add(circle);
            }
        }
        return privateCircles;
    }

    protected abstract UpdateNoteRequest getUpdateRequest();

    /**
     * Builds an update request keyed by the current feed's id, so feedInfo must be set. The id is
     * narrowed from double to int, so 57.0 becomes 57 and any fraction is dropped.
     */
    protected UpdateNoteRequest createUpdateRequest(String title,
                                                    String description, String tags) {

        double fId = this.feedInfo.getFeedId();
        UpdateNoteRequest updateNoteRequest = new UpdateNoteRequest();
        updateNoteRequest.setNoteId((int) fId);
        updateNoteRequest.setTitle(title);
        updateNoteRequest.setDescription(description);
        updateNoteRequest.setTags(tags);
        return updateNoteRequest;
    }

    /**
     * Posts the share call to the main thread and observes the result with this activity as
     * lifecycle owner.
     */
    protected void shareNote() {
        Handler taskRunner = new Handler(Looper.getMainLooper());
        taskRunner.post(new Runnable() {

            @Override
            public void run() {

                repository.shareKnowledge(buildShareRequest())
                        .observe(BaseNoteActivity.this, new androidx.lifecycle.Observer() {

                            @Override
                            public void onChanged(Object p1) {
                                Resource res =
                                        (Resource) p1;
                                switch (res.status) {

                                    case Resource.Status.SUCCESS : { // success

                                        DialogUtils.dismissProgressDialog();
                                        // A new note continues in onNoteSaved; an edited note just
                                        // closes the screen.
                                        if(!isEditing) {

                                            onNoteSaved();
                                        }else {

                                            finish();
                                        }
                                        break;
                                    }

                                    case Resource.Status.ERROR : { // error

                                        // The error text is chosen in this order: the
                                        // ErrorResponse message when data holds one, then
                                        // Resource.message, then the default failure string.
                                        ErrorResponse errorResponse = (ErrorResponse) res.data;
                                        DialogUtils.dismissProgressDialog();
                                        String errorMsg = getString(R.string.failure_default_message);
                                        if(errorResponse != null) {
                                            errorMsg = errorResponse.getMessage();
                                        }else {
                                            errorMsg = res.message != null ? res.message : errorMsg;
                                        }

                                        DialogUtils.showOkMessageDialog(BaseNoteActivity.this, getString(R.string.error), errorMsg);
                                        break;
                                    }

                                    case Resource.Status.LOADING : { // loading

                                        DialogUtils.showProgressDialog(BaseNoteActivity.this);
                                        break;
                                    }
                                }
                            }
                        });
            }
        });
    }

    protected abstract void onNoteSaved();

    /**
     * Uploads mediaList at position, and through MediaUploadCallback the items after it. A null or
     * empty list closes the progress dialog and finishes the activity. Otherwise position must be
     * within the list.
     */
    protected void uploadMedia(int position, int noteId, boolean isEdit) {

        if(!(this.mediaList != null && this.mediaList.size() > 0)) {
            DialogUtils.dismissProgressDialog();
            finish();
            return;
        }

        MediaInfo info = this.mediaList.get(position);
        // Media that already points to a remote URL is skipped
        if(info.getImagePath().startsWith("http")) {
            // The skip recurses straight to the next index. With items [remote, local], index 0 is
            // skipped and index 1 is uploaded.
            uploadMedia((position + 1), noteId, isEdit);
            return;
        }

        Handler taskRunner = new Handler(Looper.getMainLooper());
        // The posted task carries the index, note id and edit flag so that the callback can resume
        // the chain.
        taskRunner.post(new MediaUploadRunnable(this, info, noteId, position, isEdit));
    }

    protected abstract boolean hasPendingMedia();

    /**
     * Sends the note's feed id to repository.restoreNote and finishes on success. Returns without
     * any call when feedInfo is null.
     */
    protected void deleteNote() {

        if(this.feedInfo == null) {
            return;
        }

        // The boxed feed id is narrowed to int, so 57.0 gives 57.
        final int feedId = (int) this.feedInfo.getFeedId().doubleValue();
        Handler taskRunner = new Handler(Looper.getMainLooper());
        taskRunner.post(new Runnable() {

            @Override
            public void run() {

                repository.restoreNote(feedId).observe(BaseNoteActivity.this, new androidx.lifecycle.Observer() {
                    @Override
                    public void onChanged(Object p1) {
                        Resource res = (Resource) p1;
                        switch (res.status) {

                            case Resource.Status.SUCCESS : { // success

                                DialogUtils.dismissProgressDialog();
                                finish();
                                break;
                            }

                            case Resource.Status.LOADING : { // loading

                                // Unlike shareNote, loading here shows a progress dialog with the
                                // deleting text.
                                DialogUtils.showProgressWithMessage(BaseNoteActivity.this, getString(R.string.deleting));
                                break;
                            }

                            case Resource.Status.ERROR : { // error

                                // Message precedence matches shareNote: ErrorResponse message,
                                // then Resource.message, then the default text.
                                ErrorResponse errorResponse = (ErrorResponse) res.data;
                                DialogUtils.dismissProgressDialog();
                                String errorMsg = getString(R.string.failure_default_message);
                                if(errorResponse != null) {
                                    errorMsg = errorResponse.getMessage();
                                }else {
                                    errorMsg = res.message != null ? res.message : errorMsg;
                                }

                                DialogUtils.showOkMessageDialog(BaseNoteActivity.this, getString(R.string.error), errorMsg);
                                break;
                            }
                        }
                    }
                });
            }
        });
    }
}
