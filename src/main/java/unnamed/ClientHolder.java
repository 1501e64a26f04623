/*
 * Global holder of one TcpManager, starting with a fresh one; both accessors synchronize on the
 * class, so every thread sees the client set last.
 */
package unnamed;

/**
 * Holds the current connection to the dispatch server. The session key lives on it, so a
 * replacement made for a reconnect is handed the old key.
 */
public class ClientHolder {
	private static TcpManager client = new TcpManager();

	public static synchronized TcpManager getClient() {
		return client;
	}

	/**
	 * @return the new client, so a reconnect can be chained
	 */
	public static synchronized TcpManager setClient(TcpManager newClient) {
		client = newClient;
		return newClient;
	}
}
