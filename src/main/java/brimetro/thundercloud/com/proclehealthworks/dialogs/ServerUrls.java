package brimetro.thundercloud.com.proclehealthworks.dialogs;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;

public class ServerUrls {

    /**
     * The presence server's address, read from the socket_url resource when the class loads.
     */
    public static final String SOCKET_URL = BrimetroApplication.getAppContext().getString(R.string.socket_url);

}
