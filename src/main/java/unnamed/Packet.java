/*
 * Builds and parses the blackbox wire frame: a fixed 5-byte header, a 4-byte request code, 6 bytes
 * of local date and time, a 2-byte message type code, a 4-byte body length, then the serialized
 * body. toBytes encodes a Request stored in message and appends a checksum, while parseBytes reads
 * the same layout and deserializes the body into the class MessageType registers for the code.
 * Both directions set messageCode, time and messageId as side effects.
 */
package unnamed;

import java.util.Calendar;

import com.peltafen.android.serializer.model.ByteStream;

public class Packet implements Cloneable
{
	// region - variables
	public static final int	HEADER_SIZE			= 5;
	public static final int	MESSAGE_CODE_SIZE	= 4;
	public static final int	TIME_SIZE			= 6;
	public static final int	MESSAGE_ID_SIZE		= 2;
	public static final int	LENGTH_SIZE			= 4;
	public static final int	END_SIZE			= 1;
	// header + message code + time + message id
	public static final int	PREFIX_SIZE			= 17;
	public static final int	MIN_PACKET_SIZE		= 22;
	public static final byte[]					HEADER			= new byte[] { 0x24, 0x44, 0x54, 0x58, 0x47 };
	/** 4 bytes */
	public int						messageCode;
	/** 6 bytes => year, month, day; hours,mins,secs */
	public long						time;
	public MessageType			messageId;
	/** 4 bytes */
	public int						length;

	public Object					message;
	// endregion

	// region - instantiation
	public static Packet fromBytes(byte[] content) {
		// parseBytes returns null for null input, but this still returns the fresh Packet with all
		// fields at defaults.
		Packet p = new Packet();
		p.parseBytes(content);
		return p;
	}
	// endregion

	// region - methods
	public Packet parseBytes(byte[] bytes)
	{
		if (bytes == null) return null;
		ByteStream bs = ByteStream.wrap(bytes);
		// Move pointer
		bs.advance(HEADER_SIZE);
		// parse message code
		this.messageCode = bs.readInt();
		// parseTime throws IllegalArgumentException unless exactly 6 bytes come back.
		this.time = parseTime(bs.readBytes(TIME_SIZE));
		// The short is widened to int; an unregistered code becomes UNKNOW.
		this.messageId = MessageType.fromCode(bs.readShort());
		this.length = bs.readInt();
		// only read message if conditions are valid
		int available = bytes.length - PREFIX_SIZE - LENGTH_SIZE;
		if (this.length > 0 && this.length <= available
				&& messageId.getMessageClass() != null) {
			this.message = SerializerHelper.deserialize(
					messageId.getMessageClass(), bs.readBytes(this.length));
		}
		return this;
	}

	public byte[] toBytes()
	{
		if (message == null || !(message instanceof Request)) {
			throw new IllegalArgumentException("Đối tượng gửi null hoặc không phải là ISendMessage");
		}
		Request req = (Request) message;
		ByteStream bs = ByteStream.create();
		// header
		bs.writeBytes(HEADER);
		// 4bytes message code
		messageCode = req.getRequestId();
		bs.writeInt(messageCode);
		// 6 bytes time
		bs.writeBytes(currentTimeBytes());
		// 2bytes messageID
		messageId = req.getType();
		bs.writeShort((short) messageId.getCode());
		// Int: xác định lớn message
		// write message
		byte[] msgBytes = SerializerHelper.serialize(message);
		// A null serialization result is written as length 0 with no body bytes.
		if (msgBytes != null) {
			bs.writeInt(msgBytes.length);
			bs.writeBytes(msgBytes);
		} else {
			bs.writeInt(0);
		}
		// write checksum
		bs.writeChecksum();
		// unsign bytes overhead
		bs.unsignBytes();

		byte[] result = bs.toByteArray();
		return result;
	}

	@Override
	public String toString() {
		return new StringBuilder(new String(HEADER))
				.append(";MessageCode : ").append(messageCode)
				.append(";Time : ").append(time)
				.append(";Length : ").append(length)
				.append(";messageID : ").append(messageId)
				.toString();
	}

	public long getTime() {
		return time;
	}

	public MessageType getMessageId() {
		return messageId;
	}

	@Override
	public Object clone()
			throws CloneNotSupportedException
	{
		return super.clone();
	}

	public Object getMessage() {
		return message;
	}

	public void setMessage(Object message) {
		this.message = message;
	}

	public byte[] currentTimeBytes()
	{
		byte[] timeBytes = new byte[6];
		Calendar timeToday = Calendar.getInstance();
		// Also overwrites time with the current instant, so toBytes leaves the send time on this
		// packet.
		time = timeToday.getTimeInMillis();
		// The year is stored as an offset from 2000 and the month shifted from Calendar's 0-based
		// value to 1 to 12, so each field fits one byte.
		timeBytes[0] = (byte) (timeToday.get(Calendar.YEAR) - 2000);
		// timeToday.Month => [1-12]
		timeBytes[1] = (byte) (timeToday.get(Calendar.MONTH) + 1);
		timeBytes[2] = (byte) timeToday.get(Calendar.DAY_OF_MONTH);
		timeBytes[3] = (byte) timeToday.get(Calendar.HOUR_OF_DAY);
		timeBytes[4] = (byte) timeToday.get(Calendar.MINUTE);
		timeBytes[5] = (byte) timeToday.get(Calendar.SECOND);
		return timeBytes;
	}

	public long parseTime(byte[] timeBytes) {
		if (timeBytes == null || timeBytes.length != 6) {
			throw new IllegalArgumentException("Lỗi convert loại time từ Hộp đen lên tablet => 6 byte");
		}
		Calendar timeToday = Calendar.getInstance();
		// A nonzero date is mapped back with year + 2000 and month - 1; hour, minute and second
		// apply in both branches and milliseconds are cleared.
		if (!(timeBytes[0] == 0 && timeBytes[1] == 0 && timeBytes[2] == 0)) {
			timeToday.set(Calendar.YEAR, timeBytes[0] + 2000);
			timeToday.set(Calendar.MONTH, timeBytes[1] - 1);
			// timeToday.Month => [1-12]s
			timeToday.set(Calendar.DAY_OF_MONTH, timeBytes[2]);
		} else {
			// An all-zero date becomes month index 0 and day 1 of the offset year, since month - 1
			// and day 0 would make a lenient Calendar roll back into the previous year.
			timeToday.set(Calendar.YEAR, timeBytes[0] + 2000);
			timeToday.set(Calendar.MONTH, timeBytes[1]);
			timeToday.set(Calendar.DAY_OF_MONTH, timeBytes[2] + 1);
		}
		timeToday.set(Calendar.HOUR_OF_DAY, timeBytes[3]);
		timeToday.set(Calendar.MINUTE, timeBytes[4]);
		timeToday.set(Calendar.SECOND, timeBytes[5]);
		timeToday.set(Calendar.MILLISECOND, 0);
		return timeToday.getTimeInMillis();
	}
	// endregion
}
