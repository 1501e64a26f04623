/*
 * Single-method interface; every received packet is passed to it.
 */
package unnamed;

/**
 * Told of every server packet received.
 */
public interface PacketListener {
	void onPacketReceived(Packet2 packet);
}
