/*
 * Decoded ACK_START reply, the type StartWorkRequest waits for, with the start result, device
 * identification strings, an interval, an enabled flag, a timeout and a flag byte.
 */
package unnamed;

public class AckStartMessage implements ReceivedMessage
{
	@PropertyField
	public StartResult	result;

	@PropertyField(index = 1)
	public String			deviceId;

	@PropertyField(index = 2)
	public String			firmware;

	@PropertyField(index = 3)
	public String			serial;

	@PropertyField(index = 4)
	public String			model;

	@PropertyField(index = 5)
	public int			interval;

	@PropertyField(index = 6)
	public boolean		enabled;

	@PropertyField(index = 7)
	public short		timeout;

	@PropertyField(index = 8)
	public byte			flag;

	@Override
	public MessageType getType() {
		return MessageType.ACK_START;
	}
}
