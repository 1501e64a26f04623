/*
 * Decoded ACK_INFO reply with trip start and end times and positions, distance, duration and
 * counters; its helper methods read state bits of infoType.
 */
package unnamed;

import com.peltafen.android.serializer.model.PackedDateTime;
import com.google.android.gms.maps.model.LatLng;

public class AckInfoMessage implements ReceivedMessage
{
	@PropertyField(index = 0)
	public int	infoType;

	@PropertyField(index = 1)
	public byte		infoStatus;

	@PropertyField(index = 2)
	public byte		infoFlag;

	@PropertyField(index = 3)
	public PackedDateTime	startPoint;
	@PropertyField(index = 4)
	public LatLng startLocation;

	@PropertyField(index = 5)
	public PackedDateTime	endPoint;
	@PropertyField(index = 6)
	public LatLng endLocation;

	@PropertyField(index = 7)
	public int	distance;

	@PropertyField(index = 8)
	public int	duration;

	@PropertyField(index = 9)
	public int	count;

	@PropertyField(index = 10)
	public byte		state;

	@PropertyField(index = 11)
	public byte		mode;

	@PropertyField(index = 12)
	public short		code;

	@PropertyField(index = 13)
	public int	odometer;

	@PropertyField(index = 14)
	public int	fuel;

	@PropertyField(index = 15)
	public int	level;

	/**
	 * True when bit 11 of infoType is clear, so 0 gives true and 0x0800 gives false.
	 */
	public boolean isEnded()
	{
		return (((infoType >> 11) & 0x01) == 0);
	}

	/**
	 * The mask is 3 if bit 1 is set and 1 otherwise, so only an infoType with bits 0 and 1 both
	 * set, such as 3, yields 3.
	 */
	public boolean isStarted()
	{
		return (infoType & ((((infoType >> 1) & 0x01) * 2) + 1)) == 3;
	}

	/**
	 * True only with bit 0 set and bit 1 clear: infoType 1 gives mask 1 and result 1, but 3 gives
	 * 3.
	 */
	public boolean isPaused()
	{
		return (infoType & ((((infoType >> 1) & 0x01) * 2) + 1)) == 1;
	}

	@Override
	public MessageType getType() {
		return MessageType.ACK_INFO;
	}
}
