/*
 * Base router: write picks the target for each packet by asking the activity whether a trip exists
 * at that moment, and subclasses define what each target does.
 */
package unnamed;

import com.peltafen.sdriver.main.MainActivity;

/**
 * Receives the packets the blackbox sends to the main screen (see {@link MainActivity#messageHandler})
 * and routes them: while a trip is running they go to the trip screen, otherwise to the screen
 * that is shown.
 */
public abstract class BaseEventHandler {
    protected MainActivity activity;

    public BaseEventHandler(MainActivity activity) {
        this.activity = activity;
    }

    public void write(Packet packet) {
        // This is checked on every packet, so a trip starting or ending between packets switches
        // the target at once.
        if (activity.hasTrip()) {
            forwardToTrip(packet);
        } else {
            forwardToActivity(packet);
        }
    }

    public abstract void forwardToActivity(Packet packet);

    public abstract void forwardToTrip(Packet packet);
}
