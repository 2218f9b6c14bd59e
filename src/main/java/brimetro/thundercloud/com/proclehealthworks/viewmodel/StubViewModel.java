/*
 * Holds no state and makes no calls; it only passes the application to AndroidViewModel.
 */
package brimetro.thundercloud.com.proclehealthworks.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class StubViewModel extends AndroidViewModel {

    public StubViewModel(Application application) {
        super(application);
    }
}
