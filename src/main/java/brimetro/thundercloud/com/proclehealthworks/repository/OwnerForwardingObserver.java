package brimetro.thundercloud.com.proclehealthworks.repository;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

/**
 * Wraps each value from the local source as loading while the network call is in flight.
 */
class OwnerForwardingObserver
        implements Observer {
    final NetworkBoundResource owner;

    OwnerForwardingObserver(NetworkBoundResource owner) {
        this.owner = owner;
    }

    // Forward any value from db to the result live data, wrapping it as loading
    @Override
    public void onChanged(@Nullable Object newData) {
        // Posts nothing off-thread; it must be called on the main thread, like any LiveData
        // observer.
        owner.result.setValue(Resource.loading(newData));
    }
}
