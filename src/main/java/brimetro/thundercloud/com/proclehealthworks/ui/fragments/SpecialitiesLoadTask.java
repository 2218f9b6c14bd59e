/*
 * Fetches the specialities of the organisation stored in session preferences and fills the
 * fragment's speciality autocomplete and tag layout. run() observes the repository's LiveData with
 * the fragment as lifecycle owner. An error closes the progress dialog and shows a default failure
 * message. Success closes the dialog and, when a payload is present, stores the specialities on
 * the fragment, builds a name adapter and initialises the tag manager.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.widget.ArrayAdapter;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetSpecialityResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.SpecialityModel;
import brimetro.thundercloud.com.proclehealthworks.repository.CircleRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.SpecialityTagManager;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

class SpecialitiesLoadTask implements Runnable {

    final EditLicenceFragment fragment;

    SpecialitiesLoadTask(EditLicenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The organisation id is read when run() executes, so each run uses the session's current
        // organisation.
        new CircleRepository().getSpeciality(SessionPreferences.getInstance().getOrgId()).observe(fragment, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;

                // status: 1 success, 2 error, 3 loading
                switch (resource.status) {

                    case Resource.Status.ERROR:
                        // Errors always show the default failure text; no server detail is used.
                        DialogUtils.dismissProgressDialog();

                        DialogUtils.showOkMessageDialog(fragment.getActivity(), fragment.getString(R.string.error), fragment.getString(R.string.failure_default_message));
                        break;

                    case Resource.Status.LOADING:
                        break;
                    case Resource.Status.SUCCESS:

                        // The progress dialog is closed on every success, even when the payload
                        // below turns out to be null.
                        DialogUtils.dismissProgressDialog();

                        GetSpecialityResponse getSpecialityResponse = (GetSpecialityResponse) resource.data;

                        // A null response leaves specialities and the speciality views as they
                        // were.
                        if (getSpecialityResponse != null) {
                            fragment.specialities = getSpecialityResponse.getSpecialityList();
                            ArrayList<String> tags = new ArrayList<>();
                            // Names are collected in list order, so tags[i] is the name of
                            // specialities[i].
                            for (SpecialityModel specialityModel : fragment.specialities) {
                                tags.add(specialityModel.getSpecialityName());
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.getActivity(), android.R.layout.simple_list_item_1, tags);
                            fragment.etSpeciality.setAdapter(adapter);

                            // The tag manager receives the input field, the tag container, the
                            // speciality objects, their parallel name list and the user info.
                            SpecialityTagManager.init(fragment.etSpeciality, fragment.flexSpecialities, fragment.specialities, tags, fragment.userInfo);


                        }
                        break;

                }
            }
        });
    }
}
