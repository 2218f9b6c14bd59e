/*
 * First step of extending a call: when run, it asks a new CardRepository for the extend counter of
 * the given request. The result is observed on the fragment's lifecycle by an
 * ExtendCounterObserver, which carries the same request on to the ExtendCounterTask step.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import androidx.lifecycle.LiveData;

import brimetro.thundercloud.com.proclehealthworks.communication.request.ExtendCounterRequest;
import brimetro.thundercloud.com.proclehealthworks.repository.CardRepository;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.StubViewModel;

class ExtendCounterFetcher implements Runnable {

    final BrimetroCallFragment fragment;
    final StubViewModel viewModel;
    final ExtendCounterRequest request;

    @Override
    public void run() {
        LiveData data = new CardRepository().extendCounter(request);
        data.observe(fragment, new ExtendCounterObserver(this, request));
    }

    ExtendCounterFetcher(BrimetroCallFragment fragment, StubViewModel viewModel, ExtendCounterRequest request) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.request = request;
    }
}
