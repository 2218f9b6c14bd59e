package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Host check that ignores the requested hostname and validates the certificate against one fixed
 * host.
 */
class BrimetroHostnameVerifier implements HostnameVerifier {

    BrimetroHostnameVerifier(BrimetroCallFragment.BandwidthCheckTask task) {
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Accepts the session only if its certificate is valid for the fixed service host.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify("service-host.example", session);
    }
}
