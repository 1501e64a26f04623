/*
 * Static helper for reading little-endian integers from raw byte buffers.
 */
package unnamed;

/**
 * Reads numbers out of raw frame bytes, little-endian like {@link
 * com.peltafen.android.serializer.model.ByteStream}.
 */
public class ByteArrayUtils {

	/**
	 * The int32 at offset, low byte first.
	 */
	public static int readInt(byte[] buffer, int offset) {
		// The masks stop sign extension; for example, bytes 0x01 0x02 0x00 0x00 give 0x0201, which
		// is 513. offset + 3 must lie inside the buffer.
		return (buffer[offset] & 0xFF)
				| (buffer[offset + 1] & 0xFF) << 8
				| (buffer[offset + 2] & 0xFF) << 16
				| (buffer[offset + 3] & 0xFF) << 24;
	}
}
