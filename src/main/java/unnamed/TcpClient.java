/*
 * Drives the server socket from one background thread. getInstance returns the current client,
 * connectToConfigured opens the socket and starts the loop, and the loop reads available bytes,
 * drains the send queue and ticks the listeners until running is cleared. The stop methods share
 * the volatile running and closing flags with the loop and drop the singleton, so the next
 * getInstance builds a fresh thread.
 */
package unnamed;

import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The client side of the dispatch server link: a worker thread that reads the connection held in
 * {@link ClientHolder}, passes the bytes to its {@link ConnectionListener}, sends the packets
 * queued on the connection ({@link TcpManager#addRequest}) and ticks the subscribed
 * {@link ClientListener}s every {@link #TICK_MS} ms. A send or read failure, or an exception from
 * a tick, is reported through {@link ConnectionListener#onStateChanged}; reconnecting is the
 * listener's business. A thread runs once, so a stopped client is replaced by a new instance on
 * the next {@link #getInstance()}.
 */
public class TcpClient extends Thread {
	public static final int TICK_MS = 200;
	private static final int POLL_MS = 20;

	private static TcpClient instance;

	/**
	 * Ticked while the thread runs.
	 */
	public final List<ClientListener> subscribedClients = new CopyOnWriteArrayList<>();

	private ConnectionListener listener;
	/**
	 * The loop reads this flag on each pass, so clearing it from another thread ends the loop
	 * after the current pass.
	 */
	private volatile boolean running;
	/**
	 * Only disconnect sets this flag, so only that stop path ends with onClosed.
	 */
	private volatile boolean closing;

	private TcpClient() {
		super("TcpClient");
	}

	public static synchronized TcpClient getInstance() {
		if (instance == null) {
			instance = new TcpClient();
		}
		return instance;
	}

	private static synchronized void release(TcpClient client) {
		// The check comes first so that a stopped client cannot clear a newer instance created
		// after it.
		if (instance == client) {
			instance = null;
		}
	}

	/**
	 * Opens the connection to the stored server address (any earlier socket of the holder is
	 * closed first) and, if it succeeds, starts the thread with the given listener. Blocks while
	 * connecting, so call it off the UI thread.
	 */
	public boolean connectToConfigured(ConnectionListener handler) {
		ServerAddress address = PreferenceStore.getServerAddress();
		TcpManager client = ClientHolder.getClient();
		client.disconnect();
		boolean connected = client.reconnect(address.getHost(), address.getPort());
		// start is reached only after a successful connect, so a failed attempt leaves the thread
		// unstarted and the instance usable for another try.
		if (connected) {
			listener = handler;
			running = true;
			start();
		}
		return connected;
	}

	public boolean isConnected() {
		return running && ClientHolder.getClient().isConnected();
	}

	/**
	 * Ends the thread and leaves the socket as it is; the next connect closes it.
	 */
	public void stopClient() {
		running = false;
		release(this);
	}

	/**
	 * Ends the thread and closes the socket; the listener gets onClosed.
	 */
	public void disconnect() {
		// closing is set before running is cleared, so the loop already sees it when it exits and
		// calls onClosed.
		closing = true;
		running = false;
		release(this);
		ClientHolder.getClient().disconnect();
	}

	/**
	 * Closes the socket. With reconnect the thread goes on, so the loss is reported and the
	 * listener reconnects; without it the thread ends quietly (offline mode).
	 */
	public void closeWithReconnect(boolean reconnect) {
		if (!reconnect) {
			running = false;
			release(this);
		}
		ClientHolder.getClient().disconnect();
	}

	@Override
	public void run() {
		for (ClientListener client : subscribedClients) {
			client.resetCounters();
		}
		long lastTick = System.currentTimeMillis();
		while (running) {
			Packet2 packet = null;
			try {
				TcpManager client = ClientHolder.getClient();
				if (client.isConnected()) {
					// Reading only what is already buffered keeps readFully from blocking the send
					// and tick steps.
					int available = client.available();
					if (available > 0) {
						byte[] buffer = new byte[available];
						client.inputStream.readFully(buffer);
						listener.onDataReceived(buffer);
					}
				}
				while (running && (packet = client.pollRequest()) != null) {
					Exception error = client.sendRequest(packet);
					SendStatus status = error == null ? SendStatus.SENT_SUCCESS : SendStatus.SENT_FAIL;
					listener.onMessageSent(status.ordinal(), packet);
					// Rethrown after the listener has seen SENT_FAIL, so the catch below reports
					// the state change with this packet still set.
					if (error != null) {
						throw error;
					}
					ErrorLogger.logTcpSent(packet);
				}
				// Cleared so that a failure in the tick step is not reported with the last sent
				// packet.
				packet = null;
				long now = System.currentTimeMillis();
				// The loop sleeps 20 ms per pass, so checkTimeouts runs about every tenth pass,
				// once 200 ms have gone by.
				if (now - lastTick >= TICK_MS) {
					lastTick = now;
					for (ClientListener client2 : subscribedClients) {
						client2.checkTimeouts();
					}
				}
				Thread.sleep(POLL_MS);
			} catch (InterruptedException e) {
				break;
			} catch (Exception e) {
				// An error that follows a stop, such as the read failing on a socket that
				// disconnect just closed, ends the loop without a report.
				if (!running) {
					break;
				}
				ErrorLogger.log("TcpClient: " + e.getMessage());
				listener.onStateChanged(listener.isConnected()
						? NetworkInfo.State.DISCONNECTED : NetworkInfo.State.SUSPENDED, packet);
				for (ClientListener client : subscribedClients) {
					client.resetCounters();
				}
				// Restarting the tick clock gives the listeners, whose counters were just reset, a
				// full interval before the next check.
				lastTick = System.currentTimeMillis();
			}
		}
		if (closing) {
			listener.onClosed();
		}
	}
}
