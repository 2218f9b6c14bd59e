/*
 * Runs a city lookup for one address and reports its progress on the address screen. It observes
 * the LiveData from ApiRepository.getCities, with the activity as lifecycle owner, and reacts to
 * each Resource state. Loading shows a progress dialog. Success closes it and hands the list to
 * AddNewAddressActivity.addCities. Error closes it and shows an OK dialog with the best message
 * available.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.app.Activity;

import androidx.lifecycle.Observer;

import java.util.List;
import java.util.Objects;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.StubViewModel;

class AddressLookupTask implements Runnable {
   final AddNewAddressActivity activity;
   final String address;

   AddressLookupTask(AddNewAddressActivity activity, String address) {
      this.activity = activity;
      this.address = address;
   }

   @Override
   public void run() {
      StubViewModel viewModel = this.activity.viewModel;
      String address = this.address;
      // Throws NullPointerException before any request is made if the activity's view model has
      // not been set.
      Objects.requireNonNull(viewModel);
      // The activity is the lifecycle owner, so LiveData delivers updates only while it is active
      // and drops the observer when it is destroyed.
      new ApiRepository().getCities(address).observe(this.activity, new Observer<Object>() {
         @Override
         public void onChanged(Object value) {
            Resource resource = (Resource)value;
            int status = resource.status;
            // 1 = success, 3 = loading, 2 = error
            if (status == Resource.Status.SUCCESS) {
               DialogUtils.dismissProgressDialog();
               AddNewAddressActivity.addCities(AddressLookupTask.this.activity, (List)resource.data);
            } else if (status == Resource.Status.LOADING) {
               DialogUtils.showProgressDialog(AddressLookupTask.this.activity);
            } else if (status == Resource.Status.ERROR) {
               Object data = resource.data;
               DialogUtils.dismissProgressDialog();
               // The message is chosen in this order: the ErrorResponse message when data is
               // present, else resource.message when it is non-null, else the default failure
               // string.
               String message = AddressLookupTask.this.activity.getString(R.string.failure_default_message);
               if (data != null) {
                  message = ((ErrorResponse)data).getMessage();
               } else {
                  String resourceMessage = resource.message;
                  if (resourceMessage != null) {
                     message = resourceMessage;
                  }
               }

               Activity activity = AddressLookupTask.this.activity;
               DialogUtils.showOkMessageDialog(activity, activity.getString(R.string.error), message);
            }
         }
      });
   }
}
