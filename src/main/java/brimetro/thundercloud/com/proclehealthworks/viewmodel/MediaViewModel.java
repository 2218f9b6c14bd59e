/*
 * Gives media screens a LiveData for resolving a media URL through a new MediaUrlRepository on
 * each call. It also holds one ExoPlayerWrapper for the view model's lifetime. Because the view
 * model outlives screen recreation, the same wrapper is reused across screens, and only its
 * listener changes.
 */
package brimetro.thundercloud.com.proclehealthworks.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import brimetro.thundercloud.com.proclehealthworks.communication.request.GetMediaUrlRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetMediaUrlResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.MediaUrlRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.ui.ExoPlayerWrapper;

public class MediaViewModel extends AndroidViewModel {
    private LiveData<Resource<GetMediaUrlResponse>> mediaUrlResult;
    /**
     * This is null until getMediaPickerDialog first runs. After that it keeps the same wrapper for
     * as long as the view model lives.
     */
    private ExoPlayerWrapper mediaPickerDialog;
    public MediaViewModel(Application application) {
        super(application);
    }

    public LiveData<Resource<GetMediaUrlResponse>> fetchMediaUrl(GetMediaUrlRequest mediaUrlRequest) {
        mediaUrlResult = new MediaUrlRepository().fetchMediaUrl(mediaUrlRequest);
        return mediaUrlResult;
    }

    /**
     * Only the first call creates the wrapper, on the application context, so that it keeps no
     * screen; later calls hand it the new listener, the screen recreated after a rotation.
     */
    public ExoPlayerWrapper getMediaPickerDialog(Context context, ExoPlayerWrapper.PlaybackListener playbackListener) {
        // On later calls the context argument is ignored: only the listener is swapped, and the
        // wrapper keeps the context it was built with.
        if (mediaPickerDialog == null)
            mediaPickerDialog = new ExoPlayerWrapper(context.getApplicationContext(), playbackListener);
        else
            mediaPickerDialog.setPlaybackListener(playbackListener);
        return mediaPickerDialog;
    }
}
