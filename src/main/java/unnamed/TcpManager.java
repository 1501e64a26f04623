/*
 * Manages one TCP connection to a server: reconnect opens the socket in up to three attempts,
 * sendRequest and sendBytes write to its output stream, and callers read replies through the
 * public inputStream after checking available. A FIFO queue of Packet2 requests is kept alongside
 * and cleared on every connect, reconnect and close. Methods touching the socket, streams or queue
 * are synchronized on the instance, and a failed write sets connected to false so isConnected
 * reports the loss. Each instance takes a numeric id from a static counter to tag its log lines.
 */
package unnamed;

import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

public class TcpManager {
	private static final String TAG = "TCPManager";
	/**
	 * Shared by all instances, so each gets a distinct id starting at 1.
	 */
	private static final AtomicInteger instanceCounter;
	private Socket socket;
	/**
	 * Stored and handed back as given; this class never reads it itself.
	 */
	public byte[] sessionKey;
	private OutputStream outputStream;
	public DataInputStream inputStream;
	private boolean connected = false;
	private Vector<Packet2> requestQueue = null;
	private int id;
	
	static {
		instanceCounter = new AtomicInteger(0);
	}
	
	public TcpManager(byte[] aKey) {
		requestQueue = new Vector<Packet2>();
		connected = false;
		this.id = instanceCounter.incrementAndGet();
		// Set session key
		this.sessionKey = aKey;
	}
	
	public TcpManager() {
		this(null);
	}
	
	/**
	 * Gửi nội dung yêu cầu tới server
	 */
	public synchronized Exception sendRequest(final Packet2 aRequest) {
		// Returns the failure instead of throwing; null means the bytes were written and flushed.
		Exception error = null;
		// A null stream means no connection was made or closeAll already ran, since closeAll nulls
		// it.
		if (outputStream == null) {
			error = new IOException("Lỗi mất kết nối với server mRequest = null");
		} else if (aRequest == null) {
			error = new IllegalArgumentException("Dữ liệu đầu vào khi gửi bị null");
		} else {
			try {
				byte[] data = aRequest.toBytes();
				outputStream.write(data);
				outputStream.flush();
			} catch (IOException e) {
				// Only the flag changes here; the streams stay open until closeAll runs.
				connected = false;
				error = e;
				logError("sendMessage lỗi khi gửi message = " + aRequest.messageType);
			}
		}
		
		return error;
	}

	/**
	 * Gửi mảng byte tới server
	 */
	public synchronized boolean sendBytes(final byte[] aData) throws IOException {
		// Unlike sendRequest, a missing stream throws, while null data only logs and returns
		// false.
		if (outputStream == null) {
			throw new IOException("Lỗi mất kết nối với server mRequest = null");
		} else if (aData == null) {
			logError("sendMessage: Mảng byte[] gửi bị null");
			return false;
		} else {
			try {
				outputStream.write(aData);
				outputStream.flush();
				return true;
			} catch (IOException e) {
				// Marks the connection lost before rethrowing, so isConnected agrees with the
				// error the caller sees.
				connected = false;
				throw e;
			}
		}
	}

	/**
	 * Đóng và giải phóng tài nguyên
	 */
	public synchronized void disconnect() {
		closeAll();
	}

	public synchronized void closeAll() {
		// Cleared first, so the connection reads as lost even if a close below throws.
		connected = false;
		try {
			// Each resource is nulled after closing, so a repeat call skips it; if a close throws,
			// later resources and the queue are left as they were.
			if (outputStream != null) {
				outputStream.close();
				outputStream = null;
			}
			if(inputStream != null) {
				inputStream.close();
				inputStream = null;
			}
			if (socket != null) {
				socket.close();
				socket = null;
			}
			clearQueue();
		} catch (Exception e) {
			logError("Lỗi xảy ra khi disconnect với server...", e);
		}
	}

	/**
	 * Tạo kết nối tới server
	 */
	private synchronized boolean connect(String ip, int port) {
		// Any failure from lookup to stream setup ends in disconnect, which resets the fields
		// through closeAll.
		connected = false;
		try {
			// Resolves the host first, so both a name and a literal address work; a failed lookup
			// lands in the catch.
			String hostAddress = InetAddress.getByName(ip).getHostAddress();
			InetSocketAddress socketAddress = new InetSocketAddress(hostAddress, port);
			socket = new Socket();
			// Waits at most 10000 ms for the connection to be made.
			socket.connect(socketAddress, 10000);
			socket.setKeepAlive(true);
			outputStream = socket.getOutputStream();
			inputStream = new DataInputStream(socket.getInputStream());
			// Takes the socket's own state instead of assuming success.
			this.connected = socket.isConnected();
			// Drops requests queued for any earlier connection.
			clearQueue();
			logError("run: kết nối với server: " + hostAddress + ":" + port + 
					"; isConnected = " + connected);
		} catch (Exception e) {
			disconnect();
			logError("run: kết nối không thành công: IP: " + ip + "; Port: " + port);
		}

		return connected;
	}

	public synchronized boolean reconnect(String ip, int port) {
		clearQueue();
		// Example: three failures cost three connect attempts plus three 200 ms sleeps, the last
		// sleep coming after the final attempt.
		int times = 3; // retry times
		// This local shadows the field; connect updates the field itself.
		boolean connected = false;
		// reconnect in 3 times
		for (int i = 0; i < times; i++) {
			connected = connect(ip, port);
			if (connected) {
				break;
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				// An interrupt is only logged, and the loop goes on to the next attempt.
				logError("reconnect", e);
			}
		}
		return connected;
	}

	public synchronized boolean isConnected() {
		return connected;
	}

	public synchronized int available() {
		// Stays 0 when not connected, when no stream exists or when the check throws.
		int available = 0;
		try {
			if (inputStream != null && isConnected()) {
				available = inputStream.available();
			}
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
		}

		return available;
	}

	public int getId() {
		return id;
	}

	public byte[] getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(byte[] aSessionKey) {
		sessionKey = aSessionKey;
	}

	public synchronized Packet2 pollRequest() {
		Packet2 result;
		if (isQueueEmpty()) {
			result = null;
		} else {
			// Removing index 0 hands requests out in the order addRequest stored them.
			result = requestQueue.remove(0);
		}
		return result;
	}

	public synchronized void addRequest(Packet2 aRequest) {
		requestQueue.add(aRequest);
	}

	public synchronized boolean isQueueEmpty() {
		return requestQueue.isEmpty();
	}

	public synchronized void clearQueue() {
		requestQueue.clear();
	}
	
	private void logError(String aLogMessage, Exception... e) {
		// Prefixes the message with this instance's id; only the first exception, if any, is
		// passed on.
		StringBuilder builder = new StringBuilder();
		builder.append("[TCPManager-");
		builder.append(id);
		builder.append("]");
		builder.append(aLogMessage);
		if (e != null && e.length > 0) {
			ErrorLogger.log(builder.toString(), e[0]);
		} else {
			ErrorLogger.log(builder.toString());
		}
	}

}
