/*
 * Holds one media item with its note id, list index and update flag. When run, it starts the
 * upload through the activity's repository, passing empty strings for the last two arguments, and
 * hands the result to a MediaUploadCallback.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import brimetro.thundercloud.com.proclehealthworks.model.MediaInfo;

class MediaUploadRunnable implements Runnable {

    final BaseNoteActivity activity;

    final MediaInfo info;

    final int noteId;

    final int index;

    final boolean isUpdate;


    MediaUploadRunnable(BaseNoteActivity activity, MediaInfo info, int noteId, int index, boolean isUpdate) {
        this.activity = activity;
        this.info = info;
        this.noteId = noteId;
        this.index = index;
        this.isUpdate = isUpdate;
    }

    @Override
    public void run() {
        activity.repository.uploadNoteMedia(info.getImagePath(), noteId, "", "").observe(activity, new MediaUploadCallback(this));
    }
}
