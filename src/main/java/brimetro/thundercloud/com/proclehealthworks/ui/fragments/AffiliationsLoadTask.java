/*
 * Fetches every affiliation from the circle repository and turns the result into autocomplete
 * suggestions and tag chips on the licence-editing fragment. run() starts the request and observes
 * the returned LiveData with the fragment as lifecycle owner, so delivery stops once the fragment
 * is destroyed. On error it closes the progress dialog and shows a default failure message. It
 * ignores loading, and on success it stores the list in the fragment's affiliations field before
 * building the adapter from it.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.widget.ArrayAdapter;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.AllAffiliationsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UserAffiliationResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.CircleRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.AffiliationFlexBinder;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

class AffiliationsLoadTask implements Runnable {


    /**
     * Package-private access lets the observer read and write the fragment's affiliations,
     * etAffiliations, flexAffiliations and userInfo directly.
     */
    final EditLicenceFragment fragment;

    AffiliationsLoadTask(EditLicenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Each run creates a new repository and registers a new observer, so running the task
        // twice starts two requests.
        new CircleRepository().getAllAffiliations().observe(fragment, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;

                // status: 1 success, 2 error, 3 loading
                switch (resource.status) {

                    case Resource.Status.ERROR:
                        DialogUtils.dismissProgressDialog();

                        // Server error details are not shown here; the text is always the default
                        // failure string.
                        DialogUtils.showOkMessageDialog(fragment.getActivity(), fragment.getString(R.string.error), fragment.getString(R.string.failure_default_message));
                        break;

                    case Resource.Status.LOADING:
                        break;
                    case Resource.Status.SUCCESS:

                        AllAffiliationsResponse allAffiliationsResponse = (AllAffiliationsResponse) resource.data;

                        // A null payload on success leaves the fragment's affiliations and views
                        // unchanged.
                        if (allAffiliationsResponse != null) {
                            fragment.affiliations = allAffiliationsResponse.getUserAffiliationResponses();
                            ArrayList<String> affiliationsList = new ArrayList<>();
                            // Names are added in response order, so index i in affiliationsList
                            // names affiliations[i]; both lists are handed to the binder together.
                            for (UserAffiliationResponse affiliation : fragment.affiliations) {
                                affiliationsList.add(affiliation.getName());
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.getActivity(), android.R.layout.simple_list_item_1, affiliationsList);

                            fragment.etAffiliations.setAdapter(adapter);
                            // The binder gets the input field, the tag container, the affiliation
                            // objects, their parallel name list and the user info in one call.
                            AffiliationFlexBinder.bind(fragment.etAffiliations, fragment.flexAffiliations, fragment.affiliations, affiliationsList, fragment.userInfo);
                        }

                        break;

                }
            }
        });
    }
}
