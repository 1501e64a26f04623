/*
 * Two cipher modes for packet bodies; the MessageType2 of a message fixes which one it uses.
 */
package unnamed;

/**
 * How a {@link Packet2} body is ciphered (see {@link XorCipher}): {@link #NONE} XORs with the
 * 4-byte key id of the frame only, {@link #SESSION_KEY} also with the session key the server gave
 * in ACK_LOGIN / ACK_RELOGIN. Each {@link MessageType2} names its mode.
 */
public enum SessionKeyType {
	NONE,
	SESSION_KEY
}
