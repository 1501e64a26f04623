/*
 * Static HTTP helper. post and get both run execute, which opens a connection with the request's
 * URL and timeout, applies the method and the form body, requires HTTP 200, reads the body as
 * UTF-8 text, and always disconnects afterwards. The method stored in the request decides between
 * GET and POST; calling post or get makes no difference. encrypt and encodeBase64 give the same
 * unwrapped Base64 text, and decrypt reverses it.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * HTTP calls of the API and the text encoding of their payloads.
 * <p>
 * Decision D3, shared with the stand-in server: a request goes to url + "/" + body (the endpoint
 * path travels in {@link RequestBuilder#getBody()}) and the {@link RequestBuilder#getHeaders()}
 * map holds request parameters: a POST sends them form-encoded
 * (application/x-www-form-urlencoded, UTF-8) as the request body, a GET appends them as the query
 * string. The API payload is the serialized object in Base64 (encrypt = Base64 without line
 * breaks, decrypt accepts any Base64), sent as parameter "Param"; the answer of an API call is
 * HTTP 200 with the Base64 text of the serialized response as its body.
 */
public class CryptoUtils {
	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String encrypt(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	public static byte[] decrypt(String payload) {
		return Base64.decode(payload, Base64.DEFAULT);
	}

	public static String encodeBase64(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	public static String post(RequestBuilder request) throws IOException, ServiceException {
		return execute(request);
	}

	public static String get(RequestBuilder request) throws IOException, ServiceException {
		return execute(request);
	}

	private static String execute(RequestBuilder request) throws IOException, ServiceException {
		HttpURLConnection connection = null;
		try {
			connection = openConnection(request);
			applyRequest(connection, request);
			int code = connection.getResponseCode();
			// Any other status, including other 2xx codes, becomes an IOException naming the code
			// and URL; the error body is not read.
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code + " " + connection.getURL());
			}
			return readString(connection.getInputStream());
		} catch (ConnectException e) {
			throw new ServiceException(ErrorCode.REFUSE_CONNECTION, e.getMessage());
		} catch (SocketTimeoutException e) {
			throw new ServiceException(ErrorCode.TIMEOUT_CONNECTION, e.getMessage());
		} finally {
			// connection is still null when opening failed, for example on a malformed URL.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * url + "/" + body, plus the parameters as query string for a GET.
	 */
	private static String buildUrl(RequestBuilder request) throws UnsupportedEncodingException {
		String url = request.getUrl();
		if (request.getBody() != null && !request.getBody().isEmpty()) {
			// For example, base url api and body Login give api/Login; as a GET with the parameter
			// a=1, that becomes api/Login?a=1.
			url += "/" + request.getBody();
		}
		if (request.getMethod() == HttpMethod.GET && request.getHeaders() != null
				&& !request.getHeaders().isEmpty()) {
			url += "?" + encodeParams(request.getHeaders());
		}
		return url;
	}

	private static String encodeParams(Map<String, String> params) throws UnsupportedEncodingException {
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (builder.length() > 0) {
				builder.append('&');
			}
			// Keys and values are URL-encoded in UTF-8, with a space becoming +, and appear in the
			// map's iteration order; a null value gives the key and = with nothing after.
			builder.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=');
			if (param.getValue() != null) {
				builder.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
		}
		return builder.toString();
	}

	public static HttpURLConnection openConnection(RequestBuilder request) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(buildUrl(request)).openConnection();
		// The same timeout, in milliseconds, bounds the connect and each read.
		connection.setConnectTimeout(request.getTimeout());
		connection.setReadTimeout(request.getTimeout());
		return connection;
	}

	/**
	 * Sets the method and, for a POST, writes the form-encoded parameters.
	 */
	public static void applyRequest(HttpURLConnection connection, RequestBuilder request) throws IOException {
		// The method is set before any output is written, since the method cannot change once the
		// connection is open.
		connection.setRequestMethod(request.getMethod().name());
		if (request.getMethod() == HttpMethod.POST) {
			// Null parameters send an empty body of length 0.
			byte[] form = request.getHeaders() == null ? new byte[0]
					: encodeParams(request.getHeaders()).getBytes(UTF8);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// The fixed length must be set before getOutputStream; it also makes the body stream
			// out without being buffered.
			connection.setFixedLengthStreamingMode(form.length);
			OutputStream output = connection.getOutputStream();
			try {
				output.write(form);
			} finally {
				output.close();
			}
		}
	}

	public static String readString(InputStream input) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		try {
			// Reads 4096-byte chunks until the end of the stream, and the stream is closed even
			// when a read fails.
			while ((count = input.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
		} finally {
			input.close();
		}
		// The text is decoded only after all bytes are in, so a multi-byte character split across
		// chunks stays whole.
		return new String(bytes.toByteArray(), UTF8);
	}
}
