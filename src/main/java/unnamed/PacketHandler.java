/*
 * Single-method interface, so a lambda can implement it.
 */
package unnamed;

/**
 * A screen that handles server packets passed on to it.
 */
public interface PacketHandler {
	void handle(Packet2 packet);
}
