package com.peltafen.sdriver.main.acar.doing;

import android.location.Location;

import com.peltafen.module.blackbox.BlackboxStatus;
import com.peltafen.sdriver.main.passenger.FareCalculator;
import com.peltafen.sdriver.main.passenger.StopAction;

import unnamed.AckPingMessage;
import unnamed.BlackboxTripRequest;
import unnamed.DeviceMode;
import unnamed.ErrorLogger;
import unnamed.Mapper;
import unnamed.TripState;
import unnamed.TripTable;

/**
 * Copies the device's own running totals instead of summing deltas, so each ack replaces the
 * display values.
 */
class BlackboxFareCalculator implements FareCalculator {
    private static final int timeStepSeconds = 60;
    private static final float distanceStep = 100;
    private boolean bookMismatchReported;
    protected long lastTimestamp;
    protected int lastDistance;
    final InCarTripController owner;

    BlackboxFareCalculator(final InCarTripController controller) {
        owner = controller;
        bookMismatchReported = false;
    }

    @Override
    public boolean handleEvent(final AckPingMessage message) {
        boolean processed = false;
        if (owner.isValidFactor()) {
            // A book id mismatch is logged only once per calculator; the values are still applied.
            if (!bookMismatchReported && owner.isDifferentBook(owner.trip.blackBoxBookId, message.bookId)) {
                ErrorLogger.log("CalcPriceOnBlackBox: Lỗi khi tính tiền từ hộp đen nhưng khác bookID mTrip.blackBoxBookId = " + owner.trip.blackBoxBookId + ";ackPing.bookId = " + (int) message.bookId);
                bookMismatchReported = true;
            }
            owner.clockDisplay.signTime = message.timestamp;
            owner.clockDisplay.setWaitTime(message.waitTime);
            owner.clockDisplay.setExtraWaitTime(0);
            // Refreshes with action 1015 at most once per 60 units of wait time; lastTimestamp
            // holds wait time here, not a clock.
            if (message.waitTime - lastTimestamp >= timeStepSeconds) {
                lastTimestamp = message.waitTime;
                owner.fragment.handleAction(1015, DeviceMode.BLACKBOX);
            }
            // Pulses are turned into distance by times 1000 over the factor; with 250 pulses and a
            // factor of 500 that gives 500.
            owner.clockDisplay.setDistance((int) ((message.distanceSign * 1000) / owner.signFactor));
            owner.clockDisplay.setSign(message.sign);
            owner.clockDisplay.setExtraDistance(0);
            // Persists and refreshes only after more than 100 pulses since the last save.
            if (message.distanceSign - lastDistance > distanceStep) {
                lastDistance = message.distanceSign;
                owner.clockDisplay.saveDistance(owner.activity.trackingStore);
                owner.fragment.handleAction(1007, DeviceMode.BLACKBOX);
            }
            processed = true;
        }
        return processed;
    }

    /**
     * Sends a start request so that the device opens a trip and reports its book id.
     */
    private void createBlackboxTrip(final AckPingMessage ackPing) {
        ErrorLogger.log("createTripToBlackBox: tạo cuốc khi hộp đen chưa có cuốc: " + owner.trip.blackBoxBookId + ";ackPing.bookId = " + (int) ackPing.bookId);
        final BlackboxTripRequest request = new BlackboxTripRequest(TripState.START);
        request.setCallback(new TripCreateCallback(this));
        owner.activity.sendRequest(request);
    }

    @Override
    public boolean onLocation(final Location location) {
        return false;
    }

    @Override
    public void setListener(final BlackboxStatus listener) {
    }

    @Override
    public Object dispatch(final StopAction event, final Object... params) {
        return null;
    }

    @Override
    public boolean handleMessage(final Object obj) {
        owner.sendRequest(new Mapper<AckPingMessage, Boolean>() {
            @Override
            public Boolean map(final AckPingMessage ackPing) {
                // On finish the final totals from the device replace the display values and are
                // saved; the step trackers are reset to 0 for the next trip.
                owner.clockDisplay.setWaitTime(ackPing.waitTime);
                owner.clockDisplay.setDistance((int) ((ackPing.distanceSign * 1000) / owner.signFactor));
                owner.clockDisplay.setSign(ackPing.sign);
                owner.clockDisplay.setExtraWaitTime(0);
                owner.clockDisplay.setExtraDistance(0);
                owner.clockDisplay.saveDistance(owner.activity.trackingStore);
                lastTimestamp = 0;
                lastDistance = 0;
                return true;
            }
        });
        return true;
    }

    @Override
    public DeviceMode getCurrentTrip() {
        return DeviceMode.BLACKBOX;
    }

    @Override
    public void start() {
        TripTable.updateTrackingParam(owner.activity, owner.activity.getTrip());
    }

    @Override
    public boolean isRunning() {
        return true;
    }

    @Override
    public Object getData() {
        owner.fragment.setCalcMode(getCurrentTrip());
        ErrorLogger.log("Đối tượng tính tiền: " + getCurrentTrip());
        return null;
    }
}
