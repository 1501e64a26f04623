/*
 * Fare mode used when the blackbox is disabled. Each location update goes to a lazily created
 * SpeedCalculator, and its result feeds the base-class counters, which add to the clock display's
 * GPS distance and GPS wait. When the trip carries the wait-time-GPS flag, the elapsed time the
 * SpeedCalculator measures is added instead of distance. handleMessage cancels the trip directly,
 * and on ENABLE_STOP_WAIT_BTN dispatch shows the GPS wait control unless the activity has
 * stop-wait disabled.
 */
package com.peltafen.sdriver.main.acar.doing;

import android.location.Location;

import com.peltafen.sdriver.main.common.DriverFeature;
import com.peltafen.sdriver.main.passenger.StopAction;

import unnamed.AckPingMessage;
import unnamed.DeviceMode;
import unnamed.ErrorLogger;
import unnamed.SpeedCalculator;

class GpsFareCalculator extends BaseFareCalculator {
    private SpeedCalculator calculator;
    private DeviceMode mode = DeviceMode.GPS;

    GpsFareCalculator(final InCarTripController controller) {
        super(controller);
        mode = DeviceMode.GPS;
    }

    private GpsFareCalculator(final InCarTripController controller, final DeviceMode trip) {
        super(controller);
        mode = trip;
    }

    @Override
    public boolean handleEvent(final AckPingMessage message) {
        return false;
    }

    @Override
    public boolean onLocation(final Location location) {
        boolean ret = true;
        // The calculator is created on the first fix, so releaseLocator does nothing before then.
        if (calculator == null) calculator = new SpeedCalculator();
        if (owner.trip.hasStatusFlag(DriverFeature.ENABLE_CALC_WAIT_TIME_GPS)) {
            // In wait-time mode the location itself is not used, and the update always reports
            // true.
            accumulateTime(calculator.measureElapsed());
        } else try {
            final float distance = calculator.calcDistance(location, owner.getMeter());
            // GPS has no sign count, so -1 is passed as the end sign; a negative distance makes
            // onLocation return false without changing anything.
            if (distance >= 0) accumulateDistance(distance, -1);
            else ret = false;
        } catch (Exception e) {
            // A failure while computing distance is logged and reported as false rather than
            // propagated.
            ErrorLogger.log(e);
            ret = false;
        }
        return ret;
    }

    public void releaseLocator() {
        if (calculator != null) calculator.resetLastLocation();
    }

    @Override
    protected void applyDistance(final float delta) {
        owner.clockDisplay.addDistanceGps(delta);
    }

    @Override
    protected void applyDuration(final int elapsed) {
        owner.clockDisplay.addWaitGps(elapsed);
    }

    @Override
    public DeviceMode getCurrentTrip() {
        return DeviceMode.GPS;
    }

    @Override
    public boolean handleMessage(final Object obj) {
        owner.fragment.cancelTrip();
        return true;
    }

    @Override
    public Object dispatch(final StopAction action, final Object... params) {
        if (action == StopAction.ENABLE_STOP_WAIT_BTN) {
            if (!owner.activity.isStopWaitDisabled())
                ((PassengerFragmentInCar) owner.fragment).updateWaitTimeGpsVisibility(true);
        }
        return null;
    }
}
