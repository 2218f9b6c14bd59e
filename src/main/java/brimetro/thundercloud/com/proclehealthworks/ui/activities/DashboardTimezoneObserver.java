/*
 * Checks the device timezone against the timezone the session has stored for the user. On a
 * successful conversion response with a non-null list, it looks up the device's default TimeZone
 * ID in the list to get a display name. When a name is found and it differs from
 * SessionPreferences' stored user timezone, it asks the activity to show a mismatch dialog on the
 * UI thread.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.lifecycle.Observer;

import java.util.Iterator;
import java.util.Objects;
import java.util.TimeZone;

import brimetro.thundercloud.com.proclehealthworks.communication.response.TimezoneMap;
import brimetro.thundercloud.com.proclehealthworks.communication.response.TimezoneNameConversionResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

public final class DashboardTimezoneObserver implements Observer<Object> {
   public final DashboardActivity activity;

   public DashboardTimezoneObserver(DashboardActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      DashboardActivity activity = this.activity;
      Resource resource = (Resource)value;
      Objects.requireNonNull(activity);
      // Loading and error states are ignored, so no dialog appears until data arrives.
      if (resource.status != Resource.Status.SUCCESS) {
         return;
      }

      if (((TimezoneNameConversionResponse)resource.data).getTimezoneMapArrayList() == null) {
         return;
      }

      String deviceTimezone = TimeZone.getDefault().getID();
      Iterator iterator = ((TimezoneNameConversionResponse)resource.data).getTimezoneMapArrayList().iterator();
      // An empty name means no match was found; it blocks the dialog below.
      String timezoneName = "";

      // The outer loop runs only once, because the code after the inner loop always returns.
      while(true) {
         while(iterator.hasNext()) {
            TimezoneMap timezoneMap = (TimezoneMap)iterator.next();
            // A "US/Eastern" device gets a fixed name on the first entry, whatever that entry
            // contains. If the list is empty, the loop never runs and no dialog is shown.
            if (deviceTimezone.equals("US/Eastern")) {
               timezoneName = "Eastern Standard Time (EST)";
               break;
            }

            // For example, with device ID "America/Chicago" and an entry whose system timezone is
            // "America/Chicago", that entry's mapped name becomes the result.
            boolean matches = deviceTimezone.equals(timezoneMap.getSystemTimezone());
            if (matches) {
               timezoneName = timezoneMap.getBrimetroTimezone();
               break;
            }
         }

         // Only notify the activity when a mapped timezone was found and differs from the stored one
         if (!timezoneName.isEmpty() && !timezoneName.equals(SessionPreferences.getInstance().getUserTimezone())) {
            // The effectively final copy lets the lambda capture the name.
            String newTimezone = timezoneName;
            activity.runOnUiThread(() -> activity.showTimezoneMismatchDialog(newTimezone));
         }

         return;
      }
   }
}
