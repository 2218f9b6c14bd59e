/*
 * Publishes each value of a freshly reloaded cache LiveData as a success Resource on the owning
 * NetworkBoundResource's result, after SaveResultTask has saved the network value.
 */
package brimetro.thundercloud.com.proclehealthworks.repository;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

final class CachedDataObserver
        implements Observer {
    final SaveResultTask task;

    CachedDataObserver(SaveResultTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onChanged(@Nullable Object newCachedData) {
        task.owner.result.setValue(Resource.success(newCachedData));
    }
}
