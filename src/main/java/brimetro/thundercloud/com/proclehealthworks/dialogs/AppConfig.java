/*
 * URL constants built from the base_url string resource; they are read once when the interface is
 * first touched, which needs the application context to be available by then.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;

public interface AppConfig {

    String BASE_URL = BrimetroApplication.getAppContext().getString(R.string.base_url);

    String USER_IMAGES_URL = BASE_URL + "user_images/";

    String CIRCLE_IMAGES_URL = BASE_URL + "circle_images/";

    String DOCUMENTS_INSURANCE_URL = BASE_URL + "documents/userInsurance/";

    String DOCUMENTS_LICENCES_URL = BASE_URL + "/documents/userLicences/";

}
