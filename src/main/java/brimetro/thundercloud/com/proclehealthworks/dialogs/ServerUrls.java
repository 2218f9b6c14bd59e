package brimetro.thundercloud.com.proclehealthworks.dialogs;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;

/**
 * Addresses of the servers the app reaches outside the REST API; each is a setting in the string
 * resources.
 */
public class ServerUrls {

    /** The presence (socket.io) server. */
    public static final String SOCKET_URL = BrimetroApplication.getAppContext().getString(R.string.SOCKET_URL);
}
