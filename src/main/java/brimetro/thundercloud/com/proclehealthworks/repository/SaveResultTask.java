/*
 * Saves a network result through saveCallResult on an AsyncTask background thread. Then, on the
 * main thread, it attaches a fresh loadFromDb LiveData to the owner's result through
 * CachedDataObserver.
 */
package brimetro.thundercloud.com.proclehealthworks.repository;

import android.os.AsyncTask;

class SaveResultTask extends AsyncTask<Void, Void, Void> {
    final NetworkBoundResource owner;
    final Object data;

    SaveResultTask(NetworkBoundResource owner, Object data) {
        super();
        this.owner = owner;
        this.data = data;
    }

    @Override
    protected Void doInBackground(Void[] params) {
        owner.saveCallResult(data);
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        owner.result.addSource(owner.loadFromDb(), new CachedDataObserver(this));
    }
}
