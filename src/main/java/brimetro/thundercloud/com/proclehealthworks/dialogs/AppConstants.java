/*
 * Holds the base URL from resources and the updates-config URL built from it; both are set once at
 * class load, so later changes to baseUrl don't change the config URL.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;

public class AppConstants {

    public static String baseUrl = BrimetroApplication.getAppContext().getString(R.string.base_url);

    public static final String ANDROID_UPDATES_CONFIG_URL = baseUrl + "/androidUpdatesConfig.json";

}
