/*
 * Stateless observer, shared through its single INSTANCE, that only writes a debug log line when a
 * resource reports success; loading and error states are ignored.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.util.Log;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

public final class ExpiredCallObserver implements Observer {
    public static final ExpiredCallObserver INSTANCE = new ExpiredCallObserver();

    @Override
    public final void onChanged(Object listResource) {
        Resource resource = (Resource) listResource;
        if (resource.status == Resource.Status.SUCCESS) Log.d("call", "expired");
    }

    /**
     * Private so that INSTANCE is the only object of this class.
     */
    private ExpiredCallObserver() {
    }
}
