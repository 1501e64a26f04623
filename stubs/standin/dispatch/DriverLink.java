/* Stand-in for the taxi dispatch server (the real one can't be had), not the real server. */
package standin.dispatch;

import com.peltafen.android.serializer.model.ByteStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;

import unnamed.ByteArrayUtils;
import unnamed.FrameBuffer;
import unnamed.MessageType2;
import unnamed.Packet2;
import unnamed.SerializerHelper;
import unnamed.SessionKeyType;
import unnamed.XorCipher;

/**
 * One TCP connection of the app: reads its "$DATA" frames (layout of {@link Packet2}, cut by the
 * app's {@link FrameBuffer}), deciphers and hands each message to the {@link TcpHandler}, and
 * writes the server's frames. The body cipher is the app's {@link XorCipher}, with the mode each
 * {@link MessageType2} names; SESSION_KEY types use the key of the session bound to this
 * connection by DRIVER_LOGIN or RELOGIN. Frames go out with key id 0000, like the app's.
 */
class DriverLink extends FrameBuffer implements Runnable {
	private final Socket socket;
	private final TcpHandler handler;
	private final DispatchServer server;
	volatile DispatchState.Session session;

	DriverLink(Socket socket, TcpHandler handler, DispatchServer server) {
		super(Packet2.MAGIC);
		this.socket = socket;
		this.handler = handler;
		this.server = server;
	}

	@Override
	public void run() {
		byte[] buffer = new byte[4096];
		try {
			InputStream input = socket.getInputStream();
			int count;
			while ((count = input.read(buffer)) != -1) {
				feed(Arrays.copyOf(buffer, count));
			}
		} catch (IOException e) {
			// the app or close() ended the connection
		} finally {
			close();
			server.onClosed(this);
		}
	}

	@Override
	public int getHeaderLength() {
		return Packet2.MIN_PACKET_SIZE;
	}

	@Override
	public int getBodyLength(byte[] header) {
		return ByteArrayUtils.readInt(header, Packet2.LENGTH_OFFSET);
	}

	@Override
	public Object parseFrame(byte[] frame) {
		ByteStream in = ByteStream.wrap(frame);
		in.advance(Packet2.MAGIC_LENGTH);
		byte[] keyId = in.readBytes(Packet2.KEY_LENGTH);
		in.readLong();
		MessageType2 type = MessageType2.fromCode(in.readShort());
		int length = in.readInt();
		boolean sessionKey = type.getSessionKeyMode() == SessionKeyType.SESSION_KEY;
		if (sessionKey && session == null) {
			server.log("TCP " + type + " dropped: no session on this connection");
			return null;
		}
		byte[] body = null;
		if (length > 0) {
			byte[] encrypted = in.readBytes(length);
			body = sessionKey ? XorCipher.decryptWithKeys(keyId, encrypted, session.key)
					: XorCipher.decrypt(keyId, encrypted);
		}
		try {
			handler.handle(this, type, body);
		} catch (IOException e) {
			server.log("TCP " + type + " answer not sent: " + e);
		} catch (RuntimeException e) {
			// one message the stand-in cannot handle does not end the connection
			server.log("TCP " + type + " not answered: " + e);
		}
		return null;
	}

	@Override
	public void onInvalidFrame(byte[] frame) {
		server.log("TCP frame dropped: bad checksum or length");
	}

	/**
	 * Sends one message; body null sends none (length 0).
	 */
	void send(MessageType2 type, Object body) throws IOException {
		byte[] plain = body == null ? new byte[0] : SerializerHelper.serialize(body);
		byte[] keyId = Packet2.EMPTY_KEY;
		byte[] encrypted = null;
		if (plain.length > 0) {
			encrypted = type.getSessionKeyMode() == SessionKeyType.SESSION_KEY
					? XorCipher.encryptWithKeys(plain, session.key, keyId) : XorCipher.encrypt(plain, keyId);
		}
		int length = encrypted == null ? 0 : encrypted.length;
		ByteStream out = ByteStream.allocate(Packet2.MIN_PACKET_SIZE + length);
		out.writeBytes(Packet2.MAGIC);
		out.writeBytes(keyId);
		out.writeLong(DispatchServer.serverTime() / 1000);
		out.writeShort((short) type.getCode());
		out.writeInt(length);
		out.writeBytes(encrypted);
		out.writeChecksum();
		synchronized (this) {
			OutputStream output = socket.getOutputStream();
			output.write(out.toByteArray());
			output.flush();
		}
	}

	void close() {
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
	}
}
