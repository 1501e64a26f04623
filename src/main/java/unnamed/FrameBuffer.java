/*
 * Subclasses supply the header size, the body-length decoder and the two frame sinks, and feed
 * does all the cutting. Unfinished bytes stay in pending between calls, so data may arrive split
 * at any point. Both synchronized methods share that one buffer, and the sinks run while the lock
 * is held.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Cuts a byte stream into frames. A frame starts with the magic bytes given to the constructor,
 * has a fixed-size header (which here also counts the closing checksum byte) from which the
 * subclass reads the body length, so a frame is header + body bytes long, and ends with a
 * checksum: the low byte of the sum of all bytes before it. Bytes before a magic are skipped;
 * a frame is passed to parseFrame when its checksum holds, else to onInvalidFrame.
 */
public abstract class FrameBuffer {
	private final byte[] magic;
	/**
	 * Unconsumed bytes carried over to the next feed. The field is only ever replaced by a new
	 * array, never changed in place.
	 */
	private byte[] pending = new byte[0];

	protected FrameBuffer(byte[] magic) {
		this.magic = magic;
	}

	public abstract int getHeaderLength();

	/**
	 * @param header the first getHeaderLength() bytes of a frame
	 */
	public abstract int getBodyLength(byte[] header);

	public abstract Object parseFrame(byte[] frame);

	public abstract void onInvalidFrame(byte[] frame);

	/**
	 * Adds received bytes and hands on every frame that is now complete.
	 */
	public synchronized void feed(byte[] data) {
		// Old leftovers go first, so a frame split across two calls is seen whole.
		ByteArrayOutputStream joined = new ByteArrayOutputStream(pending.length + data.length);
		joined.write(pending, 0, pending.length);
		joined.write(data, 0, data.length);
		byte[] buffer = joined.toByteArray();
		int position = 0;
		while (true) {
			int start = indexOfMagic(buffer, position);
			if (start < 0) {
				// keep a tail that may be the beginning of a magic
				position = Math.max(position, buffer.length - magic.length + 1);
				break;
			}
			// Moving position to the magic drops every byte before it.
			position = start;
			int headerLength = getHeaderLength();
			if (buffer.length - start < headerLength) {
				// The header is incomplete: wait for more data, keeping the magic as the start of
				// pending.
				break;
			}
			byte[] header = new byte[headerLength];
			System.arraycopy(buffer, start, header, 0, headerLength);
			int bodyLength = getBodyLength(header);
			if (bodyLength < 0) {
				onInvalidFrame(header);
				// A negative length marks the header as bad. Skipping only the magic, not the
				// whole header, lets a magic inside the header still be found.
				position = start + magic.length;
				continue;
			}
			int frameLength = headerLength + bodyLength;
			if (buffer.length - start < frameLength) {
				break;
			}
			byte[] frame = new byte[frameLength];
			System.arraycopy(buffer, start, frame, 0, frameLength);
			// A frame with a bad checksum is still consumed whole, so scanning resumes after it
			// rather than inside it.
			position = start + frameLength;
			if (isChecksumValid(frame)) {
				parseFrame(frame);
			} else {
				onInvalidFrame(frame);
			}
		}
		// Everything before position is discarded and the rest becomes pending.
		pending = new byte[buffer.length - position];
		System.arraycopy(buffer, position, pending, 0, pending.length);
	}

	/**
	 * Drops the bytes of an incomplete frame.
	 */
	public synchronized void reset() {
		pending = new byte[0];
	}

	private int indexOfMagic(byte[] buffer, int from) {
		// A plain left-to-right scan; the bound stops where fewer bytes than the magic remain.
		for (int i = from; i <= buffer.length - magic.length; i++) {
			int j = 0;
			while (j < magic.length && buffer[i + j] == magic[j]) {
				j++;
			}
			if (j == magic.length) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Sums the signed bytes, whose low 8 bits equal those of the unsigned sum. For example 0x24,
	 * 0x10, 0xF0 sum to 36 (36 + 16 - 16), so the checksum byte must be 0x24.
	 */
	private static boolean isChecksumValid(byte[] frame) {
		int sum = 0;
		for (int i = 0; i < frame.length - 1; i++) {
			sum += frame[i];
		}
		return (sum & 0xFF) == (frame[frame.length - 1] & 0xFF);
	}
}
