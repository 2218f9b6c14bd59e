package brimetro.thundercloud.com.proclehealthworks.webservice;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/** Checks every session against the requested host with the platform's default verifier. */
class FixedHostnameVerifier implements HostnameVerifier {

	/**
	 * The argument is ignored.
	 */
	FixedHostnameVerifier(MultipartUploadCall multipartUploadCall) {

	}

	@Override
	public boolean verify(String hostName, SSLSession session) {
		// Fetched on each check, so later changes to the default apply.
		HostnameVerifier hv =
				HttpsURLConnection.getDefaultHostnameVerifier();
		return hv.verify(hostName, session);
	}
}
