/*
 * Loads one page of patients for the organization stored in the session and drives the patient
 * list fragment's views from the result. Loading hides the list and the empty text and shows the
 * progress bar. Success stores the data as the fragment's circles and passes it to showCircles. An
 * error hides the progress bar and shows a finish-once dialog with the best available message.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetPrivateCirclePatientRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

class PatientListFetcher implements Runnable {

    final PatientListFragment fragment;

    final int page;

    @Override
    public void run() {
        // Integer.valueOf throws NumberFormatException when the stored org id is null or not
        // numeric.
        fragment.viewModel.fetchCirclePatients(new GetPrivateCirclePatientRequest(page, Integer.valueOf(SessionPreferences.getInstance().getOrgId()))).observe(fragment, new Observer<Resource>() {
            @Override
            public void onChanged(Resource listResource) {
                if (listResource.status == Resource.Status.SUCCESS) {
                    // With null data the stored circles keep their old value and showCircles gets
                    // null; otherwise the list is stored and shown in one step.
                    fragment.showCircles(listResource.data == null ? null : (fragment.circles = (List) listResource.data));
                } else if (listResource.status == Resource.Status.LOADING) {
                    // Visibility is changed only from VISIBLE, so a view that is INVISIBLE stays
                    // as it is.
                    if (fragment.mListView.getVisibility() == View.VISIBLE) fragment.mListView.setVisibility(View.GONE);
                    if (fragment.mEmptyTextView.getVisibility() == View.VISIBLE) fragment.mEmptyTextView.setVisibility(View.GONE);
                    fragment.mProgressBar.setVisibility(View.VISIBLE);
                } else if (listResource.status == Resource.Status.ERROR) {
                    Object errorData = listResource.data;
                    fragment.mProgressBar.setVisibility(View.GONE);
                    String errorMessage = fragment.getString(R.string.failure_default_message);
                    // ErrorResponse data wins over the resource message; with neither, the default
                    // failure text is shown.
                    if (errorData != null) {
                        errorMessage = ((ErrorResponse) errorData).getMessage();
                    } else if (listResource.message != null) {
                        errorMessage = listResource.message;
                    }
                    DialogUtils.showFinishOnceDialog(fragment.getActivity(), fragment.getString(R.string.error), errorMessage);
                }
            }
        });
    }

    PatientListFetcher(PatientListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }
}
