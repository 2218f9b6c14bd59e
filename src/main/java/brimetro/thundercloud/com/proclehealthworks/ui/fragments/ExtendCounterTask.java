/*
 * Second step of extending a call: it requests the extension for the same request from a new
 * CardRepository and hands each state of the result to an ExtendCounterTaskObserver bound to the
 * fragment's lifecycle.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import brimetro.thundercloud.com.proclehealthworks.communication.request.ExtendCounterRequest;
import brimetro.thundercloud.com.proclehealthworks.repository.CardRepository;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.StubViewModel;

class ExtendCounterTask implements Runnable {

    final BrimetroCallFragment fragment;
    final StubViewModel viewModel;
    final ExtendCounterRequest request;

    @Override
    public void run() {
        new CardRepository().extendCard(request).observe(fragment, new ExtendCounterTaskObserver(this));
    }

    ExtendCounterTask(BrimetroCallFragment fragment, StubViewModel viewModel, ExtendCounterRequest request) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.request = request;
    }
}
