/*
 * Handles the result of the extend counter request. Success dismisses the progress dialog and
 * posts an ExtendCounterTask to the main thread, with the fragment's StubViewModel and the same
 * request, so the extension itself is requested next. Loading shows the progress dialog over the
 * fragment's activity. An error dismisses the dialog and shows an OK dialog with the best
 * available message.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ExtendCounterRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.StubViewModel;

public final class ExtendCounterObserver implements Observer {
    public final ExtendCounterFetcher fetcher;

    public final ExtendCounterRequest request;

    public ExtendCounterObserver(ExtendCounterFetcher fetcher, ExtendCounterRequest request) {
        this.fetcher = fetcher;
        this.request = request;
    }

    @Override
    public final void onChanged(Object listResource) {
        Resource resource = (Resource) listResource;
        if (resource.status == Resource.Status.SUCCESS) {
            DialogUtils.dismissProgressDialog();
            BrimetroCallFragment fragment = this.fetcher.fragment;
            // The view model is looked up from the fragment through ViewModelProviders rather than
            // taken from the fetcher.
            StubViewModel viewModel = ViewModelProviders.of(fragment).get(StubViewModel.class);
            // Posting runs the next request after this observer callback has returned, not inside
            // it.
            new Handler(Looper.getMainLooper()).post(new ExtendCounterTask(fragment, viewModel, this.request));
        } else if (resource.status == Resource.Status.LOADING) {
            DialogUtils.showProgressDialog(this.fetcher.fragment.activity);
        } else if (resource.status == Resource.Status.ERROR) {
            // The message is chosen in order: the ErrorResponse carried as data, then the resource
            // message, else the default failure text. For example, null data with a message shows
            // that message.
            Object errorData = resource.data;
            String errorMessage = this.fetcher.fragment.getString(R.string.failure_default_message);
            if (resource.data != null) errorMessage = ((ErrorResponse) errorData).getMessage();
            else if (resource.message != null) errorMessage = resource.message;
            DialogUtils.dismissProgressDialog();
            DialogUtils.showOkMessageDialog(this.fetcher.fragment.getActivity(), this.fetcher.fragment.getString(R.string.error), errorMessage);
        }
    }
}
