/*
 * Common type of decoded inbound messages, each reporting its MessageType.
 */
package unnamed;

public interface ReceivedMessage
{
	MessageType getType();
}
