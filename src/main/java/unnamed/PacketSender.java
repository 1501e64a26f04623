/*
 * Single-method interface, so a method reference can implement it.
 */
package unnamed;

/**
 * Takes a black box packet into the app as if the black box had sent it (the debug replays of
 * logged positions use it).
 */
public interface PacketSender {
    void send(Packet packet);
}
