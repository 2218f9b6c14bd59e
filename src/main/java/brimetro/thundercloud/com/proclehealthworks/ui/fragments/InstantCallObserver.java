/*
 * A single shared observer that reads the status of each Resource update and acts on none of them.
 * Observing with it only keeps the observed LiveData active.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

/**
 * Shared observer that reads the resource status and takes no further action.
 */
public final class InstantCallObserver implements Observer {

    public static final InstantCallObserver INSTANCE = new InstantCallObserver();

    @Override
    public final void onChanged(Object listResource) {
        int status = ((Resource) listResource).status;
    }

    private InstantCallObserver() {
    }
}
