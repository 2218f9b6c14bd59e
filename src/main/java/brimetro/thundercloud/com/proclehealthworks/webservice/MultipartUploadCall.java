/*
 * Uploads a file, plus optional text fields, as a multipart/form-data request over
 * HttpURLConnection on a worker thread, and reports the outcome to a ValueStore. The constructor
 * stores its inputs and starts a thread that runs upload. upload opens the connection, writes each
 * form field and then the file part, and calls readResponse to close the body and read the reply.
 * The connection, output stream and writer are shared fields that upload must set before
 * writeFormField, writeFile and readResponse use them. Results reach the listener on the main
 * looper through notifyListener.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import brimetro.thundercloud.com.proclehealthworks.dialogs.AppConfig;

public class MultipartUploadCall {

	private HttpURLConnection connection;
	private String url;
	private OutputStream outputStream;
	private PrintWriter writer;
	private String authToken;
	private String fieldName;
	private String filePath;
	private Map<String, String> formParams;
	private ValueStore listener;

	public MultipartUploadCall(String url, String authToken, String fieldName, String filePath, Map<String, String> formParams, ValueStore listener) {
		this.url = url;
		this.authToken = authToken;
		this.fieldName = fieldName;
		this.filePath = filePath;
		this.formParams = formParams;
		this.listener = listener;
		// The upload starts during construction, so every field must be assigned before the thread
		// starts, as it is above.
		new Thread() {
			@Override
			public void run() {
				super.run();
				upload(MultipartUploadCall.this);
			}
		}.start();
	}

	static void upload(MultipartUploadCall uploadCall) {
		try {
			final String charset = "UTF-8";
			// The path is appended to the base URL with no separator added, so the caller's path
			// must match how the base URL ends.
			final String requestURL = AppConfig.BASE_URL + uploadCall.url;
			final String HEADER_AUTHTOKEN = "authToken";
			// This verifier passes each check to the platform's default hostname verifier.
			HostnameVerifier hostnameVerifier = new FixedHostnameVerifier(uploadCall);
			URL connectionUrl = new URL(requestURL);
			uploadCall.connection = (HttpURLConnection) connectionUrl.openConnection();
			// The verifier applies to an https base_url; a plain http one has no host to verify.
			if (uploadCall.connection instanceof HttpsURLConnection) {
				((HttpsURLConnection) uploadCall.connection).setHostnameVerifier(hostnameVerifier);
			}
			uploadCall.connection.setUseCaches(false);
			uploadCall.connection.setDoOutput(true);
			uploadCall.connection.setDoInput(true);
			// This boundary must match the "--UploadFormBoundary" markers that each part writes
			// and the closing marker written in readResponse.
			uploadCall.connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=UploadFormBoundary");
			uploadCall.connection.setRequestProperty(HEADER_AUTHTOKEN, uploadCall.authToken);
			// The writer wraps the same stream that writeFile writes raw bytes to, so both must
			// come from this one getOutputStream call.
			uploadCall.outputStream = uploadCall.connection.getOutputStream();
			uploadCall.writer = new PrintWriter(new OutputStreamWriter(uploadCall.outputStream, charset), true);
			// Fields are written before the file part. With null formParams, only the file is
			// sent.
			if (uploadCall.formParams != null) {
				for (String key : uploadCall.formParams.keySet()) {
					uploadCall.writeFormField(key, uploadCall.formParams.get(key));
				}
			}
			File uploadFile1 = new File(uploadCall.filePath);
			uploadCall.writeFile(uploadCall.fieldName, uploadFile1);
			uploadCall.readResponse();
		} catch (Exception e) {
			// Any exception here, such as a missing file or a failed connection, reports failure
			// with a null payload.
			uploadCall.notifyListener("failure", null);
			e.printStackTrace();
		}
	}

	/**
	 * Writes one text part. For formParams {"a": "1"} it emits "--UploadFormBoundary", a
	 * Content-Disposition line naming a, a text/plain content type, a blank line and then "1",
	 * each line ended by CRLF.
	 */
	private void writeFormField(String name, String value) {
		writer.append("--UploadFormBoundary").append("\r\n");
		writer.append("Content-Disposition: form-data; name=\"" + name + "\"").append("\r\n");
		writer.append("Content-Type: text/plain; CHARSET=UTF-8").append("\r\n");
		writer.append("\r\n");
		writer.append(value).append("\r\n");
		writer.flush();
	}

	public void writeFile(String fieldName, File uploadFile) throws IOException {
		String fileName = uploadFile.getName();
		writer.append("--UploadFormBoundary").append("\r\n");
		writer.append("Content-Disposition: form-data; name=\"" + fieldName
				+ "\"; filename=\"" + fileName + "\"").append("\r\n");
		writer.append("Content-Type: ").append(URLConnection.guessContentTypeFromName(fileName)).append("\r\n");
		writer.append("Content-Transfer-Encoding: binary").append("\r\n");
		writer.append("\r\n");
		// The header text is flushed before the raw file bytes go straight to outputStream;
		// otherwise the buffered headers would land after the file contents.
		writer.flush();

		FileInputStream inputStream = new FileInputStream(uploadFile);
		// Copies the file in 4096-byte chunks. read returns -1 at end of file, and the last chunk
		// writes only bytesRead bytes.
		byte[] buffer = new byte[4096];
		int bytesRead = -1;
		while ((bytesRead = inputStream.read(buffer)) != -1) {
			outputStream.write(buffer, 0, bytesRead);
		}
		outputStream.flush();
		inputStream.close();
		writer.append("\r\n");
		writer.flush();
	}

	private String readResponse() throws IOException {
		StringBuffer response = new StringBuffer();
		// writeFile has ended the file part with its CRLF; the closing "--" marker follows.
		writer.append("--UploadFormBoundary--").append("\r\n");
		// Closing the writer also closes the output stream, which ends the request body before the
		// response code is read.
		writer.close();
		int status = connection.getResponseCode();
		BufferedReader reader;
		try {
			// Only 200 counts as success. Any other code, including other 2xx codes, reads the
			// error stream and parses it as ErrorResponse JSON.
			if (status == HttpURLConnection.HTTP_OK) {
				reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
				String line;
				while ((line = reader.readLine()) != null) {
					response.append(line);
				}
				reader.close();
				connection.disconnect();
				// The success payload is the raw response text without its line breaks, because
				// readLine strips them and the lines are joined directly.
				notifyListener("success", response.toString());
			} else {
				reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
				String line;
				while ((line = reader.readLine()) != null) {
					response.append(line);
				}
				reader.close();
				ErrorResponse errorResponse = new Gson().fromJson(response.toString(), ErrorResponse.class);
				connection.disconnect();
				notifyListener("failure", errorResponse);
			}
		} catch (Exception e) {
			// Errors while reading or parsing report failure with null.
			notifyListener("failure", null);
		}
		return response.toString();
	}

	/**
	 * Posts to the main looper, so the listener runs on the UI thread even though upload runs on
	 * its own thread.
	 */
	private void notifyListener(final String status, final Object responseObj) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.store(status, responseObj);
			}
		});
	}
}
