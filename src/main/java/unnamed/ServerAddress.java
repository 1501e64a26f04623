/*
 * Plain holder for the server's host, port and HTTP base URL. The empty constructor lets Gson
 * build it, and the three-argument one leaves name unset.
 */
package unnamed;

/**
 * Where the dispatch server is: TCP host and port, and the base URL of its HTTP API. Stored as
 * JSON (Gson) under TCP_IP by {@link AppPrefs#setTcpConfig}.
 */
public class ServerAddress {
	public String host;
	public int port;
	public String name;
	public String httpAddress;

	public ServerAddress() {
	}

	public ServerAddress(String host, int port, String httpAddress) {
		this.host = host;
		this.port = port;
		this.httpAddress = httpAddress;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}
}
