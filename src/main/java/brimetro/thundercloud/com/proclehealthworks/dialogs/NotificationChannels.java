/*
 * Two notification channel ids read from string resources when the class loads, so the application
 * context must exist by then.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;

public class NotificationChannels {

    public static final String CHANNEL_CALL = BrimetroApplication.getAppContext().getString(R.string.channel_call);
    public static final String CHANNEL_INFO = BrimetroApplication.getAppContext().getString(R.string.channel_info);

}
