package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

/**
 * Shared observer that reads the resource status and takes no further action.
 */
public final class CircleListObserver2 implements Observer {

    public static final CircleListObserver2 INSTANCE = new CircleListObserver2();

    @Override
    public final void onChanged(Object listResource) {
        int status = ((Resource) listResource).status;
    }

    private CircleListObserver2() {
    }
}
