/*
 * Applies each state of a private circle page load to its tab fragment. Success clears paused and
 * the retry marker, then sets reachedEnd when the page has no circles or builds a list, with a
 * patient summary entry first on page zero. The list, or null, goes to showCircles. An error
 * clears paused, hides the progress bar, retries the same page once and shows a dialog only for a
 * message other than the default failure text.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetPrivateCircleListResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.Patient;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

class PrivateCircleObserver implements Observer<Resource> {

    final String keyword;
    final PrivateCircleTabFragment fragment;
    final int startIndex;

    PrivateCircleObserver(PrivateCircleTabFragment fragment, int startIndex, String keyword) {
        this.fragment = fragment;
        this.startIndex = startIndex;
        this.keyword = keyword;
    }

    @Override
    public void onChanged(Resource listResource) {
        if (listResource.status == Resource.Status.SUCCESS) {
            fragment.paused = false;
            // -1 matches no start index, so after a success the next error on any page may retry
            // once.
            fragment.retriedOffset = -1;
            ArrayList circles = null;
            GetPrivateCircleListResponse response = (GetPrivateCircleListResponse) listResource.data;
            // A missing response, or one whose two lists are both null or empty, ends paging and
            // passes null to showCircles.
            if (response == null
                    || ((response.getData() == null || response.getData().size() == 0)
                        && (response.getOtherPrivateCircle() == null || response.getOtherPrivateCircle().size() == 0))) {
                fragment.reachedEnd = true;
            } else {
                circles = new ArrayList<>();
                // The first page starts with an entry for the patient details.
                if (startIndex == 0 && response.getPatientDetails() != null) {
                    // Only the first patient details entry is used; an empty details list throws
                    // IndexOutOfBoundsException here.
                    fragment.patientDetails = response.getPatientDetails().get(0);
                    Patient patient = new Patient(fragment.patientDetails.getPatientRoleId(), fragment.patientDetails.getPatientCount());
                    patient.setPatient(true);
                    circles.add(patient);
                }

                if (response.getData() != null) {
                    // The page's own circles come before other private circles; for example, page
                    // 0 with details, 2 own and 3 other circles gives a list of 6.
                    circles.addAll(new ArrayList<>(response.getData()));
                }
                if (response.getOtherPrivateCircle() != null) {
                    circles.addAll(new ArrayList<>(response.getOtherPrivateCircle()));
                }
            }
            fragment.showCircles(circles);
        } else if (listResource.status == Resource.Status.LOADING) {
            fragment.showLoading();
        } else if (listResource.status == Resource.Status.ERROR) {
            fragment.paused = false;
            Object errorData = listResource.data;
            fragment.mProgressBar.setVisibility(View.GONE);
            String errorMessage = fragment.getString(R.string.failure_default_message);
            if (errorData != null) {
                errorMessage = ((ErrorResponse) errorData).getMessage();
            } else if (listResource.message != null) {
                errorMessage = listResource.message;
            }
            // On a first error the same page is requested again with the same keyword and start
            // index; a second error leaves it.
            if (fragment.retriedOffset != startIndex) {
                // Recorded before reloading so that a second error at this start index does not
                // reload again.
                fragment.retriedOffset = startIndex;
                fragment.loadCircles(keyword, startIndex);
            }
            // The default failure text gets no dialog; for example, an error with no data and no
            // message only hides the progress bar and retries.
            if (!errorMessage.equals(fragment.getString(R.string.failure_default_message))) {
                DialogUtils.showFinishOnceDialog(fragment.getActivity(), fragment.getString(R.string.error), errorMessage);
            }
        }
    }
}
