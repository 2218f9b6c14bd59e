/*
 * Holds no state and makes no calls; it only passes the application to the AndroidViewModel base.
 */
package brimetro.thundercloud.com.proclehealthworks.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class PlaceholderViewModel extends AndroidViewModel {

    public PlaceholderViewModel(Application application) {
        super(application);
    }
}
