/*
 * Sends a helpline submission through a new HelplineRepository on each call and returns the
 * resulting LiveData for the screen to observe.
 */
package brimetro.thundercloud.com.proclehealthworks.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import brimetro.thundercloud.com.proclehealthworks.repository.HelplineRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.model.HelplineInfo;

public class HelplineViewModel extends AndroidViewModel {
    /**
     * Until the first submitHelpline this is a MediatorLiveData with no sources, which never
     * emits. Each submission then replaces it.
     */
    private LiveData<Resource<Boolean>> helplineResult = new MediatorLiveData<>();

    public HelplineViewModel(Application application) {
        super(application);
    }

    public LiveData<Resource<Boolean>> submitHelpline(HelplineInfo helplineInfo) {
        helplineResult = new HelplineRepository().sendHelpline(helplineInfo);
        return helplineResult;
    }
}
