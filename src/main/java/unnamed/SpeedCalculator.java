/*
 * Measures distance travelled between location fixes and rejects fixes that are inaccurate, too
 * close in time, or imply too high a speed. calcDistance compares each usable fix with
 * lastLocation, which is copied from the first accepted fix and then updated in place. Its result
 * tells the caller what happened: metres moved, 0 for the first fix, or -1 when nothing was
 * counted. measureElapsed is a separate wall-clock timer that also clears lastLocation, and
 * calcDistance resets that timer.
 */
package unnamed;

import android.location.Location;

public class SpeedCalculator {
    // min delta-time (ms) between two locations to calculate distance and velocity
    public static final float MIN_DELTA_TIME_MS = (1 * 1000);

    // if delta-time between two locations over MAX_DELTA_TIME_MS => set lastLocation = current location without CALC
    public static final float MAX_DELTA_TIME_MS = (60 * 1000 * 2);

    private Location lastLocation;
    /**
     * Zero means the timer is not running; calcDistance sets it back to zero on every call.
     */
    private long timerStart = 0;

    public void resetLastLocation() {
        lastLocation = null;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    private boolean isUsableLocation(Location location, CalcMoneyConfig config) {
        if (CollectionUtils.isEmptyLocation(location)) {
            return false;
        }
        // Rejects the fix only when its accuracy is known (not negative) and the configured limit
        // is positive; for example, an accuracy of 40 with a limit of 30 is rejected, while a
        // limit of 0 turns the check off.
        if (location.getAccuracy() >= 0 && location.getAccuracy() > config.maxAccuracy && config.maxAccuracy > 0) {
            return false;
        }

        return true;
    }

    /**
     * @return distance moved since the last accepted location, 0 for the first one, or -1 if nothing was accepted
     * */
    public float calcDistance(Location currentLocation, CalcMoneyConfig config) {
        float distance = -1;
        // Any distance calculation restarts the measureElapsed timer from scratch.
        timerStart = 0;
        if (config == null) {
            // A null config falls back to CalcMoneyConfig defaults, so its limits still apply.
            config = new CalcMoneyConfig();
        }

        if (isUsableLocation(currentLocation, config)) {
            if (lastLocation == null) {
                // lần chấm công đầu tiên
                lastLocation = new Location(currentLocation);
                distance = 0;
            } else {

                long deltaTime = currentLocation.getTime() - lastLocation.getTime();

                // A fix less than one second after the last one returns -1 and leaves lastLocation
                // as it was, so the next fix is measured from the older point.
                if (deltaTime < MIN_DELTA_TIME_MS) {
                    ErrorLogger.log("distanceTo location Thời gian nhỏ hơn 1s: " + deltaTime);
                } else if (deltaTime > MAX_DELTA_TIME_MS) {
                    ErrorLogger.log("CalcByLocation thời gian vượt quá 2p deltaTime: " + deltaTime);
                    // After a gap of more than two minutes, the new fix becomes the reference
                    // point, and no distance is counted for the gap.
                    advanceLastLocation(currentLocation);
                } else {
                    float meters = currentLocation.distanceTo(lastLocation);

                    // A zero-metre move returns -1 and keeps the old reference time, so time spent
                    // standing still adds up into the next delta.
                    if (meters != 0) {
                        // Speed in metres per second from milliseconds: 50 m over 2000 ms gives 50
                        // * 1000 / 2000 = 25; moves at or above maxAllowVelocity are logged and
                        // not counted.
                        float velocity = (meters * 1000 / deltaTime);
                        if (velocity < config.maxAllowVelocity) {
                            distance = meters;
                            updateLastLocation(currentLocation, velocity);
                        } else {
                            ErrorLogger.log("CalcByLocation distance: " + meters + "; deltaTime: " + deltaTime + "; V = " + velocity);
                        }
                    }
                }

            }
        }
        return distance;
    }

    /**
     * The first call starts the timer and returns 0; each later call returns the milliseconds
     * since the previous call and moves the start forward by that amount.
     */
    public long measureElapsed() {
        long elapsed = 0;
        lastLocation = null;
        if (timerStart == 0) {
            timerStart = System.currentTimeMillis();
        } else {
            elapsed = System.currentTimeMillis() - timerStart;
            timerStart += elapsed;
        }
        return elapsed;
    }

    /**
     * Copies fields into the existing lastLocation object, which keeps its own provider and any
     * fields not listed here.
     */
    private void updateLastLocation(Location location, float velocity) {
        lastLocation.setLatitude(location.getLatitude());
        lastLocation.setLongitude(location.getLongitude());
        lastLocation.setTime(location.getTime());
        lastLocation.setSpeed(velocity);
        lastLocation.setAccuracy(location.getAccuracy());
    }

    private void advanceLastLocation(Location location) {
        // Keeps the fix's own reported speed, since no velocity is calculated across a long gap.
        updateLastLocation(location, location.getSpeed());
    }
}
