/*
 * VehicleTracker that does nothing. It reports itself as inactive and not running, contains no
 * items, refuses every request in canStart and gives HW_TURN_OFF as its blackbox status. Every
 * other method except getElapsedTime has an empty body, so calls to them change nothing.
 */
package unnamed;

import com.peltafen.module.blackbox.BlackboxStatus;

public class NullBlackBoxHandler implements VehicleTracker {
    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public long getElapsedTime() {
        // Returns System.currentTimeMillis(), which is the wall-clock epoch time rather than a
        // measured span.
        return System.currentTimeMillis();
    }

    @Override
    public void reset() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void connectBlackbox() {

    }

    @Override
    public BlackboxStatus getBlackbox() {
        return BlackboxStatus.HW_TURN_OFF;
    }

    @Override
    public void setStatus(int status) {

    }

    @Override
    public void pause() {

    }

    @Override
    public boolean canStart(BaseRequest request) {
        return false;
    }

    @Override
    public void removeItem(BaseRequest request) {

    }

    @Override
    public void onTripUpdated(CommandEvent event) {

    }

    @Override
    public boolean containsItem(BaseRequest request) {
        return false;
    }
}
