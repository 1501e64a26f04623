/*
 * Decoded ACK_PING reply with position, status, signal, a flags word and speed; the boolean
 * helpers test flag bits or speed.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class AckPingMessage implements ReceivedMessage
{
	// region - properties
	@PropertyField(index = 0)
	public LatLng	position;

	@PropertyField(index = 1)
	public byte	status;

	@PropertyField(index = 2)
	public byte	signal;

	/** 4 bytes */
	@PropertyField(index = 3)
	public int	flags;

	/** 4 bytes */
	@PropertyField(index = 4)
	public int	reserved1;

	/** 4 bytes */
	@PropertyField(index = 5)
	public int	reserved2;

	/** 4 bytes */
	@PropertyField(index = 6)
	public int	reserved3;

	/** 4 bytes */
	@PropertyField(index = 7)
	public int	reserved4;

	/** 2 bytes */
	@PropertyField(index = 8)
	public short		speed;

	/** 4 bytes */
	@PropertyField(index = 9)
	public int	reserved5;

	/** 4 bytes */
	@PropertyField(index = 10)
	public int	reserved6;
	/**
	 * Unlike the fields above, this one carries no PropertyField annotation.
	 */
	public long	timestamp;
	// endregion

	// region - methods
	public boolean isTripActive()
	{
		return getFlagBits() == 0x03;
	}

	public boolean isStopped()
	{
		return getFlagBits() == 0x01;
	}

	public boolean hasSignal()
	{
		int bits = getFlagBits();
		// True whenever bit 0 of flags is set, whatever bit 1 is.
		return bits == 0x01 || bits == 0x03;
	}

	public boolean isValidPing()
	{
		// Requires bit 0 of flags and a positive speed; a negative speed counts as not moving.
		return hasSignal() && isMoving();
	}

	public boolean isMoving()
	{
		return speed > 0;
	}

	/**
	 * bit 0 & 1
	 */
	private int getFlagBits()
	{
		// Sums bit 0 and twice bit 1, which equals flags & 3: flags 0x06 gives 0 + 2 = 2.
		return (flags & 0x01) + (((flags >> 1) & 0x01) * 2);
	}

	public boolean isCustomerPresent()
	{
		// Same test as isStopped: bits 0 and 1 together equal 1.
		return getFlagBits() == 1;
	}

	public boolean isBitSet20()
	{
		return (((flags >> 20) & 0x01) == 1);
	}

	public boolean isBitClear11()
	{
		return (((flags >> 11) & 0x01) == 0);
	}
	// endregion

	@Override
	public MessageType getType()
	{
		return MessageType.ACK_PING;
	}
}
