/* Stand-in for the taxi dispatch server (the real one can't be had), not the real server. */
package standin.dispatch;

import com.peltafen.driver.resources.AppConfig;
import com.peltafen.protocol.http.bluetooth.RegisterBluetoothRequest;
import com.peltafen.protocol.http.loadapp.LoadAppRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import standin.directions.DirectionsServer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import unnamed.ConfigValue;
import unnamed.FeedbackRecord;
import unnamed.MessageType2;
import unnamed.VehicleState;
import unnamed.TripInfo;

/**
 * A small stand-in for the taxi dispatch server, on 127.0.0.1 only: the app's TCP protocol on
 * AppConfig.API_PORT and its HTTP API on the port of AppConfig.API_URL, with the app's own frame,
 * cipher and serializer classes. It keeps real state (see {@link DispatchState}), answers each
 * request from it and prints one line per request to stdout. A run or test pushes server messages
 * to a connected driver with {@link #push} and {@link #offerTrip}.
 * <p>
 * The app reaches it through a JVM hosts file (stubs/standin/hosts, -Djdk.net.hosts.file=...)
 * that maps the app's server hosts to 127.0.0.1.
 */
public class DispatchServer implements Closeable {
	public static final String HOST = "127.0.0.1";
	public static final int TCP_PORT = AppConfig.API_PORT;
	public static final int HTTP_PORT = URI.create(AppConfig.API_URL).getPort();
	/**
	 * Decision D7: the server clock, sent in frame headers and login answers, is epoch time
	 * shifted by 7 hours (the app's default offset between its clock and the server's).
	 */
	static final long SERVER_CLOCK_OFFSET_MS = 7 * 60 * 60 * 1000L;

	private final File dataDir;
	private final DispatchState state;
	private final TcpHandler tcpHandler;
	private final Set<DriverLink> links = ConcurrentHashMap.newKeySet();
	final Set<String> httpHosts = ConcurrentHashMap.newKeySet();
	private ServerSocket serverSocket;
	private HttpServer httpServer;
	private DirectionsServer directions;

	/**
	 * Reads accounts.json and sync.json from stubs/standin/dispatch under the working directory.
	 */
	public DispatchServer() throws IOException {
		this(new File("stubs/standin/dispatch"));
	}

	public DispatchServer(File dataDir) throws IOException {
		this.dataDir = dataDir;
		state = new DispatchState(dataDir);
		tcpHandler = new TcpHandler(this, state);
	}

	public static void main(String[] args) throws IOException {
		final DispatchServer server = args.length > 0 ? new DispatchServer(new File(args[0])) : new DispatchServer();
		server.start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::close));
	}

	static long serverTime() {
		return System.currentTimeMillis() + SERVER_CLOCK_OFFSET_MS;
	}

	public DispatchServer start() throws IOException {
		InetAddress host = InetAddress.getByName(HOST);
		serverSocket = new ServerSocket();
		serverSocket.setReuseAddress(true);
		serverSocket.bind(new InetSocketAddress(host, TCP_PORT));
		httpServer = HttpServer.create(new InetSocketAddress(host, HTTP_PORT), 0);
		httpServer.createContext("/api/", new ApiHandler(this, state));
		httpServer.createContext("/adverts/", this::advertVideo);
		httpServer.start();
		Thread acceptor = new Thread(this::accept, "dispatch-accept");
		acceptor.setDaemon(true);
		acceptor.start();
		directions = new DirectionsServer(state::nearestAddress).start();
		log("started: TCP " + HOST + ":" + TCP_PORT + ", HTTP http://" + HOST + ":" + HTTP_PORT + "/api/, and "
				+ DirectionsServer.HOST + " on " + HOST + ":443");
		return this;
	}

	/**
	 * An advert's video, GET /adverts/&lt;file&gt; (the address its segment in sync.json names), from
	 * the data folder's adverts/.
	 */
	private void advertVideo(HttpExchange exchange) throws IOException {
		File video = new File(dataDir, exchange.getRequestURI().getPath());
		log("HTTP GET " + exchange.getRequestURI().getPath() + (video.isFile() ? "" : " not found"));
		try {
			if (!video.isFile()) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			exchange.getResponseHeaders().set("Content-Type", "video/mp4");
			exchange.sendResponseHeaders(200, video.length());
			try (OutputStream output = exchange.getResponseBody()) {
				Files.copy(video.toPath(), output);
			}
		} finally {
			exchange.close();
		}
	}

	private void accept() {
		while (!serverSocket.isClosed()) {
			try {
				Socket socket = serverSocket.accept();
				DriverLink link = new DriverLink(socket, tcpHandler, this);
				links.add(link);
				Thread reader = new Thread(link, "dispatch-link-" + socket.getPort());
				reader.setDaemon(true);
				reader.start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	@Override
	public void close() {
		try {
			if (serverSocket != null) {
				serverSocket.close();
			}
		} catch (IOException e) {
			// already closed
		}
		for (DriverLink link : links) {
			link.close();
		}
		if (httpServer != null) {
			httpServer.stop(0);
		}
		if (directions != null) {
			directions.close();
		}
		log("stopped");
	}

	void onClosed(DriverLink link) {
		links.remove(link);
		DispatchState.Session session = link.session;
		if (session != null && session.link == link) {
			session.link = null;
		}
	}

	/**
	 * Sends a server message (e.g. OPERATOR_CANCEL, SEND_NEWS, ALERT) to the driver's current
	 * connection; body is the message's class of {@link MessageType2#getHandlerClass()}, null for
	 * none. False when the driver is not connected or the send failed.
	 */
	public boolean push(String user, MessageType2 type, Object body) {
		DispatchState.Session session = state.sessions.get(user);
		DriverLink link = session == null ? null : session.link;
		boolean sent = false;
		if (link != null) {
			try {
				link.send(type, body);
				sent = true;
			} catch (IOException e) {
				// not sent
			}
		}
		log("push " + type + " to " + user + (sent ? "" : ": not sent, driver not connected"));
		return sent;
	}

	/**
	 * Offers a new trip (NEW_TRIP) to the driver: the places, phone and price the run describes,
	 * with a fresh trip id and the creation time set; the trip is kept, and the app's answers to
	 * it are recorded on it. Null when the driver is not connected.
	 */
	public Trip offerTrip(String user, TripInfo info) {
		info.tripId = UUID.randomUUID().toString();
		info.createdAt = serverTime() / 1000;
		// the seconds the driver has to answer (the confirm screen's countdown)
		info.time2 = 15;
		Trip trip = new Trip(user, info);
		state.trips.put(trip.id, trip);
		if (!push(user, MessageType2.NEW_TRIP, info)) {
			state.trips.remove(trip.id);
			return null;
		}
		return trip;
	}

	public Trip getTrip(String tripId) {
		return state.trips.get(tripId);
	}

	/**
	 * The company changes a text setting: the settings get a new version, which the app's next sync
	 * downloads.
	 */
	public void setSetting(String key, String value) {
		DispatchState.Section<ConfigValue> settings = state.sync.settings;
		synchronized (settings) {
			ConfigValue setting = null;
			for (ConfigValue item : settings.items) {
				setting = key.equals(item.key) ? item : setting;
			}
			if (setting == null) {
				setting = new ConfigValue();
				setting.key = key;
				setting.dataType = 4;
				settings.items.add(setting);
			}
			setting.value = value;
			settings.version++;
		}
	}

	/**
	 * The company withdraws its adverts: GetAdvertise answers an empty list.
	 */
	public void clearAdverts() {
		state.sync.adverts.clear();
	}

	/**
	 * Holds the answer to CountArticle, and the HTTP requests after it, until released: a server
	 * slow on HTTP while its socket answers.
	 */
	public void holdArticleCounts(boolean hold) {
		if (hold) {
			state.articleCountHold = new CountDownLatch(1);
		} else {
			state.articleCountHold.countDown();
		}
	}

	/**
	 * The new-article counts answered, in order.
	 */
	public List<Integer> getArticleCounts() {
		return new ArrayList<>(state.articleCounts);
	}

	/**
	 * The load reports drivers sent, in the order they came.
	 */
	public List<LoadAppRequest> getLoadAppReports() {
		return new ArrayList<>(state.loadAppReports);
	}

	/**
	 * The feedback drivers sent, in the order it came.
	 */
	public List<FeedbackRecord> getFeedback() {
		return new ArrayList<>(state.feedback);
	}

	/**
	 * The survey answers drivers sent, in the order they came.
	 */
	public List<SurveyAnswers> getSurveyAnswers() {
		return new ArrayList<>(state.surveyAnswers);
	}

	/**
	 * The meters drivers registered, in the order they came.
	 */
	public List<RegisterBluetoothRequest> getMeters() {
		return new ArrayList<>(state.meters);
	}

	/** The addresses the app's HTTP requests were sent to (their Host headers). */
	public Set<String> getHttpHosts() {
		return httpHosts;
	}

	public List<Trip> getTrips() {
		synchronized (state.trips) {
			return new ArrayList<>(state.trips.values());
		}
	}

	/**
	 * Whether the driver has a session and a connection it can be reached on.
	 */
	public boolean isConnected(String user) {
		DispatchState.Session session = state.sessions.get(user);
		return session != null && session.link != null;
	}

	/**
	 * The driver's last reported state (UPDATE_STATE), or null before the first.
	 */
	public VehicleState lastState(String user) {
		DispatchState.Session session = state.sessions.get(user);
		return session == null ? null : session.state;
	}

	/**
	 * Stops (or resumes) answering the driver's state updates, as a server that went silent.
	 */
	public void silence(String user, boolean silent) {
		DispatchState.Session session = state.sessions.get(user);
		if (session != null) {
			session.silent = silent;
		}
	}

	/**
	 * How many times the driver's session was picked up again by RELOGIN.
	 */
	public int relogins(String user) {
		DispatchState.Session session = state.sessions.get(user);
		return session == null ? 0 : session.relogins;
	}

	/**
	 * The users queued at a lot (landmark code), first come first.
	 */
	public List<String> lotQueue(String code) {
		synchronized (state.lotQueues) {
			return new ArrayList<>(state.lotQueues.getOrDefault(code, new ArrayList<String>()));
		}
	}

	void log(String line) {
		System.out.println("[dispatch] " + line);
	}
}
