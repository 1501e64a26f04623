package unnamed;

/**
 * Receives the data, server packets and tracking-interval changes meant for the in-trip screen.
 */
public interface TripDataListener {

    <T> void onDataReceived(int action, T object);

    void onPacket(Packet2 packet);

    void onPacketResult(int action, Packet2 packet);

    void setTrackingInterval(int interval);
}
