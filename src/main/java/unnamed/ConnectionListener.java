package unnamed;

import android.net.NetworkInfo;
import android.support.annotation.WorkerThread;

/**
 * Receives what the {@link TcpClient} worker thread sees on the connection.
 */
public interface ConnectionListener {

	/**
	 * @param sendStatus ordinal of {@link SendStatus}
	 * @return true if the result was passed on
	 */
	@WorkerThread
	boolean onMessageSent(int sendStatus, Packet2 packet);

	/**
	 * Raw bytes as read from the socket; frames may be split or joined.
	 */
	@WorkerThread
	<T> void onDataReceived(byte[] buffer);

	/**
	 * The client was disconnected on request and its thread has ended.
	 */
	@WorkerThread
	void onClosed();

	/**
	 * The connection was lost (send or read failure, or a timeout raised by a
	 * {@link ClientListener}).
	 *
	 * @param packet the packet whose send failed, or null
	 */
	@WorkerThread
	void onStateChanged(NetworkInfo.State state, Packet2 packet);

	/**
	 * Whether the device has a network: a lost connection is then reported as DISCONNECTED,
	 * otherwise as SUSPENDED.
	 */
	boolean isConnected();
}
