/*
 * Fills the invite screen's role spinner with specialities for the session's organisation. Each
 * run asks a new CircleRepository for that organisation's list and observes the result with the
 * fragment as lifecycle owner. Loading shows a progress dialog, and success or error dismisses it.
 * On success with data, the list is stored on the fragment and its names, headed by a
 * select-speciality prompt, become the spinner's items.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.widget.ArrayAdapter;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Iterator;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetSpecialityResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.SpecialityModel;
import brimetro.thundercloud.com.proclehealthworks.repository.CircleRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

class SpecialityLoadTask implements Runnable {
   final InviteMembersFragment fragment;

   SpecialityLoadTask(InviteMembersFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      String orgId = SessionPreferences.getInstance().getOrgId();
      (new CircleRepository()).getSpeciality(orgId).observe(this.fragment, new Observer() {
         @Override
         public void onChanged(Object o) {
            Resource resource = (Resource) o;
            int status = resource.status;
            if(status == Resource.Status.SUCCESS) {
               // Success with null data only dismisses the dialog and leaves the spinner and the
               // stored list untouched.
               DialogUtils.dismissProgressDialog();
               Object data = resource.data;
               if(data != null) {
                  // Stored on the fragment so a spinner position can be mapped back to a
                  // SpecialityModel.
                  SpecialityLoadTask.this.fragment.specialities = ((GetSpecialityResponse)data).getSpecialityList();
                  ArrayList names = new ArrayList();
                  Iterator iterator = SpecialityLoadTask.this.fragment.specialities.iterator();

                  while(iterator.hasNext()) {
                     names.add(((SpecialityModel)iterator.next()).getSpecialityName());
                  }

                  // The prompt at index 0 shifts every name by one. For example, specialities
                  // [Cardiology, Neurology] appear at spinner positions 1 and 2, so position n
                  // matches specialities index n-1.
                  names.add(0, SpecialityLoadTask.this.fragment.getString(R.string.select_speciality));
                  ArrayAdapter adapter = new ArrayAdapter(SpecialityLoadTask.this.fragment.getActivity(), R.layout.simple_spinner_item_invite, names);
                  adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                  SpecialityLoadTask.this.fragment.binding.roleSpinner.setAdapter(adapter);
               }
            } else if(status == Resource.Status.LOADING) {
               DialogUtils.showProgressDialog(SpecialityLoadTask.this.fragment.getActivity());
            } else if(status == Resource.Status.ERROR) {
               // An error only dismisses the progress dialog; no message is shown and the spinner
               // keeps whatever adapter it had.
               DialogUtils.dismissProgressDialog();
            }

         }
      });
   }
}
