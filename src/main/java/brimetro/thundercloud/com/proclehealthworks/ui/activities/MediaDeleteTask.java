/*
 * Deletes one note by id and reflects the result on the audio/video screen. It observes the
 * LiveData from NoteViewModel.removeNote, with the activity as lifecycle owner. Loading shows a
 * progress dialog with the "deleting" text. Success closes it and finishes the activity. Error
 * closes it and shows an OK dialog with the best message available.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.app.Activity;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.NoteViewModel;

class MediaDeleteTask implements Runnable {
   final AudioVideoViewModeActivity activity;
   final NoteViewModel repository;
   /**
    * Note id passed unchanged to removeNote.
    */
   final int id;

   MediaDeleteTask(AudioVideoViewModeActivity activity, NoteViewModel repository, int id) {
      this.activity = activity;
      this.repository = repository;
      this.id = id;
   }

   @Override
   public void run() {
      this.repository.removeNote(this.id).observe(this.activity, new Observer<Object>() {
         @Override
         public void onChanged(Object value) {
            Resource resource = (Resource)value;
            int status = resource.status;
            // 1 = success, 3 = loading, 2 = error
            if (status == Resource.Status.SUCCESS) {
               DialogUtils.dismissProgressDialog();
               // Finishing leaves the screen, so it no longer shows media whose note was removed.
               MediaDeleteTask.this.activity.finish();
            } else if (status == Resource.Status.LOADING) {
               Activity activity = MediaDeleteTask.this.activity;
               DialogUtils.showProgressWithMessage(activity, activity.getString(R.string.deleting));
            } else if (status == Resource.Status.ERROR) {
               Object data = resource.data;
               DialogUtils.dismissProgressDialog();
               // The message is chosen in this order: the ErrorResponse message when data is
               // present, else resource.message when it is non-null, else the default failure
               // string.
               String message = MediaDeleteTask.this.activity.getString(R.string.failure_default_message);
               if (data != null) {
                  message = ((ErrorResponse)data).getMessage();
               } else {
                  String resourceMessage = resource.message;
                  if (resourceMessage != null) {
                     message = resourceMessage;
                  }
               }

               Activity activity = MediaDeleteTask.this.activity;
               DialogUtils.showOkMessageDialog(activity, activity.getString(R.string.error), message);
            }
         }
      });
   }
}
