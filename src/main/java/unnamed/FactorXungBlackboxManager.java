/*
 * Variant of BlackboxManager for devices that report a pulse factor in the start acknowledgement.
 * It starts offline and rejects starts where the device reports enabled. It stores the factor in a
 * static field and in AppPrefs, and hands each ping's reserved4 value to LocationTracker2.
 * calcSpeed and hasFactorXung are static, so they use the factor stored by whichever instance last
 * accepted a start, or reload it from AppPrefs.
 */
package unnamed;

import com.peltafen.base.dialog.SimpleDialog;
import com.peltafen.module.blackbox.BlackboxStatus;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.driver.resources.R;

public class FactorXungBlackboxManager extends BlackboxManager {
    /**
     * Shared by all instances; 0 or less means the factor is not yet known and makes hasFactorXung
     * read AppPrefs.
     */
    private static int factorXung;

    public FactorXungBlackboxManager(MainActivity activity) {
        super(activity);
        toggleState.pending = false;
    }

    @Override
    protected void dispatchPacket(Packet packet) {
        // EVENT_INFO and EVENT_STATE_TRIP get no special handling here and go straight to the
        // fragment along with all other ids.
        switch (packet.messageId) {
            case ACK_START:
                handleAckStart(packet);
                break;
            case ACK_PING:
                handleAckPing(packet);
                break;
            default:
                if (this.activity.getCurrentFragment() != null) {
                    this.activity.getCurrentFragment().write(packet);
                }
        }
    }

    @Override
    public boolean handleAckStart(Packet packet) {
        toggleState.pending = false;
        AckStartMessage startMessage = (AckStartMessage) packet.message;
        if (!validateStart(startMessage)) {
            return false;
        }
        // A missing factor fails the start outside debug mode. In debug mode a fixed value is
        // substituted so the rest of the flow can run.
        if (startMessage.interval <= 0) {
            if (!this.activity.isDebugMode()) {
                this.activity.showDialog(
                        new SimpleDialog(this.activity, Integer.valueOf(R.string.blackbox_wrong_factor_xung)));
                return false;
            }
            startMessage.interval = 2540;
        }
        factorXung = startMessage.interval;
        AppPrefs.setFactorXung(startMessage.interval);
        if (this.activity.getCurrentFragment() != null) {
            this.activity.getCurrentFragment().write(packet);
        }
        return true;
    }

    @Override
    protected boolean applyStartSettings(AckStartMessage start) {
        // Reverses the base rule. enabled false is accepted without calling setOnline, while
        // enabled true stops the activity's black box, shows a dialog and fails validation.
        if (!start.enabled) {
            return true;
        }
        this.activity.getBlackbox().stop();
        toggleState.pending = false;
        activity.showDialog(new SimpleDialog(activity, R.string.blackbox_car_driver_has_connect_clock));
        return false;
    }

    @Override
    protected void setOnline(boolean status) {
        super.setOnline(status);
    }

    @Override
    public synchronized void handleAckPing(Packet packet) {
        // Unlike the base version, this does not update lastPingTime or the activity's lastPing,
        // never calls setOnline, and always forwards the ping to the fragment.
        AckPingMessage ping = (AckPingMessage) packet.message;
        ping.timestamp = packet.getTime();
        validatePing(ping);
        updateLocation(ping);
        setFixCount(ping.reserved4);
        if (this.activity.getCurrentFragment() != null) {
            this.activity.getCurrentFragment().write(packet);
        }
    }

    @Override
    public boolean validatePing(AckPingMessage message) {
        return validateConnection(message.isBitSet20());
    }

    public void setFixCount(int fixCount) {
        LocationTracker2.getInstance().fixCount = fixCount;
    }

    @Override
    public synchronized boolean onStateChanged(BlackboxStatus state) {
        super.onStateChanged(state);
        // Leaving the connected state resets the fix count to 0 after the base handling.
        if (state != BlackboxStatus.BLACKBOX_CONNECTED) {
            setFixCount(0);
        }
        return true;
    }

    /**
     * Value derived from the pulse counter difference between two pings,
     * or 0 when the implied rate reaches the given limit.
     */
    public static float calcSpeed(AckPingMessage previous, AckPingMessage current, int interval) {
        // Example with factorXung 2000, reserved4 rising from 1000 to 1200 over 2000 ms: diff 200
        // gives 200 * 1000 / 2000 = 100, and the limit check divides by 2.0 s to get 50. An
        // interval of 50 therefore returns 0, and 60 returns 100. A gap under 1000 ms, a counter
        // that did not rise, or no factor all return 0.
        if (hasFactorXung()) {
            long timeDiff = current.timestamp - previous.timestamp;
            if (timeDiff >= 1000) {
                float diff = current.reserved4 - previous.reserved4;
                float speed = 0;
                if (diff > 0) {
                    speed = diff * 1000 / factorXung;
                    if (speed / (timeDiff / 1000.0f) >= interval) {
                        speed = 0;
                    }
                }
                return speed;
            }
        }
        return 0;
    }

    public static boolean hasFactorXung() {
        if (factorXung > 0) {
            return true;
        } else {
            factorXung = AppPrefs.getFactorXung();
            return factorXung > 0;
        }
    }
}
