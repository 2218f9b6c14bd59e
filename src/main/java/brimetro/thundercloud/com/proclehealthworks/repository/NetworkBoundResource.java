/*
 * Base for one-shot requests that expose a MediatorLiveData of Resource. The constructor emits
 * loading, reads loadFromDb once and, when the result is first observed, does one of three things:
 * reports a network error, republishes the cached value, or starts the network call.
 * fetchFromNetwork re-attaches the cache as loading and passes a ResponseHandler to createCall.
 * ResponseHandler, SaveResultTask and CachedDataObserver then write success or error into the
 * shared result field. Subclasses supply createCall, saveCallResult and loadFromDb, and
 * construction runs on the main thread.
 */
package brimetro.thundercloud.com.proclehealthworks.repository;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;

public abstract class NetworkBoundResource<ResultType, RequestType> {

    final String logTag = getClass().getSimpleName();
    /**
     * The single output shared with ResponseHandler, SaveResultTask and the observers in this
     * package. All of them add sources to it or set its value, so it must only be touched on the
     * main thread, except through postValue.
     */
    final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    static void fetchFromNetwork(final NetworkBoundResource networkBoundResource, final LiveData dbSource) {
        // `createCall` is responsible for making the API call
        networkBoundResource.result.addSource(dbSource, new OwnerForwardingObserver(networkBoundResource));

        // The handler keeps dbSource so it can detach the loading forwarder before it publishes
        // success or error.
        networkBoundResource.createCall(new ResponseHandler(networkBoundResource, dbSource));
    }

    protected abstract void createCall(ValueStore valueStore);

    protected abstract void saveCallResult(@NonNull RequestType item);

    @MainThread
    protected boolean shouldFetch(@Nullable ResultType data) {
        // Fetches only when nothing is cached. Every subclass in this package overrides this to
        // return true.
        return data == null;
    }

    @NonNull
    @MainThread
    protected abstract LiveData<ResultType> loadFromDb();

    // Load from db, then fetch from server if needed; without network, report an error when a fetch is needed
    @MainThread
    NetworkBoundResource() {
        result.setValue(Resource.loading(null));
        final LiveData<ResultType> dbSource = loadFromDb();
        // Fires once result has an active observer and dbSource already holds a value, even null.
        // Removing the source first makes this decision run only once.
        result.addSource(dbSource, new Observer() {
            @Override
            public void onChanged(@Nullable Object data) {
                result.removeSource(dbSource);
                // Network is checked before shouldFetch. So offline with shouldFetch true gives
                // Resource.error carrying the network-error string and the cached data, which is
                // null here.
                if (app.util.AppUtils.isNetworkConnected(BrimetroApplication.getAppContext())) {
                    if (NetworkBoundResource.this.shouldFetch((ResultType) data)) {
                        NetworkBoundResource.fetchFromNetwork(NetworkBoundResource.this, dbSource);
                    } else {
                        // The cached value is good enough: re-adding dbSource republishes its
                        // current value as success and keeps following it.
                        result.addSource(dbSource, new Observer() {
                            @Override
                            public void onChanged(@Nullable Object newData) {
                                result.setValue(Resource.success((ResultType) newData));
                            }
                        });
                    }
                } else {
                    if (shouldFetch((ResultType) data)) {
                        result.setValue(Resource.error(BrimetroApplication.getAppContext().getResources().getString(R.string.str_network_error), (ResultType) data));
                    } else {
                        result.addSource(dbSource, new Observer() {
                            @Override
                            public void onChanged(@Nullable Object newData) {
                                result.setValue(Resource.success((ResultType) newData));
                            }
                        });
                    }
                }
                return;
            }
        });
    }

    public final LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }

}
