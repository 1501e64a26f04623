/* Stand-in for Google's Directions web service (Google's server can't be had here), not the real service. */
package standin.directions;

import com.google.android.gms.maps.model.LatLng;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import unnamed.AddressRecord;
import unnamed.CollectionUtils;
import unnamed.PolylineUtils;

/**
 * Google's Directions service (GET https://maps.googleapis.com/maps/api/directions/json?origin=
 * lat,lng&amp;destination=lat,lng), on 127.0.0.1:443: the route is the straight line from origin
 * to destination, driven at 30 km/h, and its ends are named by the nearest known street address.
 * The JVM hosts file maps the service's host here; the HTTPS key is made at the first start
 * (keytool) for that host, and this JVM's HTTPS connections trust it, as the phone trusts
 * Google's.
 */
public class DirectionsServer implements Closeable {
	public static final String HOST = "maps.googleapis.com";
	private static final char[] PASSWORD = "standin".toCharArray();
	private static SSLContext tls;

	/** The known street address nearest to a point, or null. */
	private final Function<LatLng, AddressRecord> addresses;
	private HttpsServer server;

	public DirectionsServer(Function<LatLng, AddressRecord> addresses) {
		this.addresses = addresses;
	}

	public DirectionsServer start() throws IOException {
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls()));
		server.createContext("/maps/api/directions/json", this::handle);
		server.start();
		return this;
	}

	private static synchronized SSLContext tls() throws IOException {
		if (tls == null) {
			try {
				tls = newKey();
			} catch (GeneralSecurityException | InterruptedException e) {
				throw new IOException(e);
			}
			HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		}
		return tls;
	}

	/** A new self-signed key for the service's host, in a TLS context that trusts it alone. */
	private static SSLContext newKey() throws IOException, GeneralSecurityException, InterruptedException {
		File store = File.createTempFile("directions", ".p12");
		store.delete();
		store.deleteOnExit();
		Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
				"-genkeypair", "-keyalg", "RSA", "-alias", HOST, "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST,
				"-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(),
				"-storepass", new String(PASSWORD)).inheritIO().start();
		if (keytool.waitFor() != 0) {
			throw new IOException("keytool failed");
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			keys.load(in, PASSWORD);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
		keyManagers.init(keys, PASSWORD);
		X509Certificate own = (X509Certificate) keys.getCertificate(HOST);
		// the JVM's first provider (Robolectric's Conscrypt): the JDK's own TLS does not start under it
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keyManagers.getKeyManagers(), new TrustManager[] {new X509TrustManager() {
			@Override
			public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
				checkServerTrusted(chain, authType);
			}

			@Override
			public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
				if (!chain[0].equals(own)) {
					throw new CertificateException("not the stand-in's key");
				}
			}

			@Override
			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[] {own};
			}
		}}, null);
		return context;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			// Every parameter but origin and destination is ignored, including key, whereas
			// Google's service refuses a request without a valid key with status REQUEST_DENIED.
			Map<String, String> query = new HashMap<>();
			for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
				String[] keyValue = pair.split("=", 2);
				query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
			}
			LatLng origin = point(query.get("origin"));
			LatLng destination = point(query.get("destination"));
			byte[] body = route(origin, destination).toString().getBytes(StandardCharsets.UTF_8);
			System.out.println("[directions] " + origin + " -> " + destination);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream output = exchange.getResponseBody()) {
				output.write(body);
			}
		} catch (RuntimeException | JSONException e) {
			// A missing or unreadable origin or destination gets a bare HTTP 400 here, whereas
			// Google's service answers HTTP 200 with status INVALID_REQUEST in the JSON.
			exchange.sendResponseHeaders(400, -1);
		} finally {
			exchange.close();
		}
	}

	/**
	 * Only a "lat,lng" pair is read here, and anything else ends in the 400 answer, whereas
	 * Google's service also accepts an address or a place ID for origin and destination.
	 */
	private static LatLng point(String latLng) {
		String[] parts = latLng.split(",");
		return new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
	}

	private JSONObject route(LatLng origin, LatLng destination) throws JSONException {
		double metres = CollectionUtils.distanceBetween(origin, destination);
		int seconds = drivingSeconds((float) metres);
		JSONObject leg = new JSONObject()
				.put("start_address", nearest(origin))
				.put("end_address", nearest(destination))
				.put("distance", new JSONObject().put("value", Math.round(metres))
						.put("text", String.format(Locale.US, "%.1f km", metres / 1000)))
				.put("duration", new JSONObject().put("value", seconds).put("text", (seconds + 59) / 60 + " mins"));
		JSONObject route = new JSONObject()
				.put("overview_polyline", new JSONObject().put("points", PolylineUtils.encode(Arrays.asList(origin, destination))))
				.put("legs", new JSONArray().put(leg));
		return new JSONObject().put("status", "OK").put("routes", new JSONArray().put(route));
	}

	/**
	 * The stand-ins' roads are straight lines driven at 30 km/h: the seconds a distance in metres
	 * takes (also CalcPriceNew's duration).
	 */
	public static int drivingSeconds(float metres) {
		return Math.round(metres / (30 / 3.6f));
	}

	private String nearest(LatLng point) {
		AddressRecord nearest = addresses.apply(point);
		return nearest == null ? point.latitude + "," + point.longitude : nearest.toShortString();
	}

	@Override
	public void close() {
		if (server != null) {
			server.stop(0);
		}
	}
}
