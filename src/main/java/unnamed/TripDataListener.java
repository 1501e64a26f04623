/*
 * Callback pair for the trip screen: typed data by action code, and the tracking interval.
 */
package unnamed;

/**
 * Receives the data and tracking-interval changes meant for the in-trip screen.
 */
public interface TripDataListener {

    <T> void onDataReceived(int action, T object);

    void setTrackingInterval(int interval);
}
