package unnamed;

import android.support.annotation.WorkerThread;

/**
 * Ticked by {@link TcpClient} on its worker thread; an exception thrown from checkTimeouts is
 * taken as a lost connection.
 */
public interface ClientListener {

	/**
	 * Called every {@link TcpClient#TICK_MS} ms.
	 */
	@WorkerThread
	void checkTimeouts();

	/**
	 * Called when the client starts and after each reported connection loss.
	 */
	void resetCounters();
}
