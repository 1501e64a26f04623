/*
 * Fare mode that takes distance and wait values straight from the blackbox's ping acks rather than
 * deriving them. handleEvent receives each ping from the controller and copies its time, wait and
 * sign values to the clock display, zeroing the GPS counterparts. The fragment is notified only
 * when wait grows by the time step or distance grows by more than the distance step since the last
 * checkpoint, and tracking is persisted only on the distance step. handleMessage asks the blackbox
 * for one final ping, applies it, persists and clears the checkpoints; TripRequestCallback then
 * cancels the trip because the mapper returns true.
 */
package com.peltafen.sdriver.main.acar.doing;

import android.location.Location;

import com.peltafen.module.blackbox.BlackboxStatus;
import com.peltafen.sdriver.main.passenger.PassengerController;
import com.peltafen.sdriver.main.passenger.StopAction;

import unnamed.AckPingMessage;
import unnamed.BlackboxTripRequest;
import unnamed.DeviceMode;
import unnamed.ErrorLogger;
import unnamed.Mapper;
import unnamed.TripState;
import unnamed.TripTable;

class BlackboxFareCalculator implements PassengerController {
    /**
     * Minimum rise in the ping's wait value (reserved2) since the last checkpoint before the
     * fragment is told again.
     */
    private static final int timeStepSeconds = 60;
    /**
     * The ping's distance value (reserved1) must rise by more than this since the last checkpoint
     * to trigger a save.
     */
    private static final float distanceStep = 100;
    /**
     * Keeps the book-id mismatch from being logged more than once per calculator.
     */
    private boolean bookMismatchReported;
    /**
     * Wait-value checkpoint; reset to 0 by handleMessage.
     */
    protected long lastTimestamp;
    /**
     * Distance-value checkpoint; reset to 0 by handleMessage.
     */
    protected int lastDistance;
    final InCarTripController owner;

    BlackboxFareCalculator(final InCarTripController controller) {
        owner = controller;
        bookMismatchReported = false;
    }

    @Override
    public boolean handleEvent(final AckPingMessage message) {
        boolean processed = false;
        // With no usable sign factor, nothing on the display changes and the ping is reported as
        // unprocessed.
        if (owner.isValidFactor()) {
            // The trip's pendingCode is compared with the ping's speed field, which is passed in
            // as the ack book id.
            if (!bookMismatchReported && owner.isDifferentBook(owner.trip.pendingCode, message.speed)) {
                ErrorLogger.log("CalcPriceOnBlackBox: Lỗi khi tính tiền từ hộp đen nhưng khác bookID mTrip.blackBoxBookId = " + owner.trip.pendingCode + ";ackPing.speed = " + (int) message.speed);
                bookMismatchReported = true;
            }
            owner.clockDisplay.time = message.timestamp;
            owner.clockDisplay.setWaitBb(message.reserved2);
            owner.clockDisplay.waitTimeGps = 0;
            // Example: with the checkpoint at 0, a wait of 59 does nothing and 60 notifies and
            // moves the checkpoint to 60; the next notification comes at 120.
            if (message.reserved2 - lastTimestamp >= timeStepSeconds) {
                lastTimestamp = message.reserved2;
                owner.fragment.setValue(1015, DeviceMode.BLACKBOX);
            }
            // The int reserved1 is multiplied by 1000 and then divided by the float factor; for
            // example 50 with a factor of 400 shows 125.
            owner.clockDisplay.setDistanceBb((int) ((message.reserved1 * 1000) / owner.signFactor));
            owner.clockDisplay.setEndSign(message.reserved4);
            owner.clockDisplay.distanceGps = 0;
            // The comparison is strictly greater: a rise of exactly 100 does not save, and 101
            // does.
            if (message.reserved1 - lastDistance > distanceStep) {
                lastDistance = message.reserved1;
                TripTable.updateTrackingParam(owner.activity, owner.trip);
                owner.fragment.setValue(1007, DeviceMode.BLACKBOX);
            }
            processed = true;
        }
        return processed;
    }

    private void createBlackboxTrip(final AckPingMessage ackPing) {
        // Logs the current pendingCode and sends a START trip request to the blackbox;
        // TripCreateCallback then handles pendingCode.
        ErrorLogger.log("createTripToBlackBox: tạo cuốc khi hộp đen chưa có cuốc: " + owner.trip.pendingCode + ";ackPing.speed = " + (int) ackPing.speed);
        final BlackboxTripRequest request = new BlackboxTripRequest(TripState.START);
        request.setCallback(new TripCreateCallback(this));
        owner.activity.getBlackbox().canStart(request);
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
                owner.clockDisplay.setWaitBb(ackPing.reserved2);
                // Distance is updated only with a usable factor, while wait and end sign are
                // always copied.
                if (owner.isValidFactor()) {
                    owner.clockDisplay.setDistanceBb((int) ((ackPing.reserved1 * 1000) / owner.signFactor));
                }
                owner.clockDisplay.setEndSign(ackPing.reserved4);
                owner.clockDisplay.waitTimeGps = 0;
                owner.clockDisplay.distanceGps = 0;
                TripTable.updateTrackingParam(owner.activity, owner.trip);
                // Clearing the checkpoints lets a later run of pings start its step counting from
                // zero.
                lastTimestamp = 0;
                lastDistance = 0;
                return true;
            }
        });
        // Returns at once; the final values arrive asynchronously through the mapper above.
        return true;
    }

    @Override
    public DeviceMode getCurrentTrip() {
        return DeviceMode.BLACKBOX;
    }

    @Override
    public void start() {
        TripTable.updateTrackingParam(owner.activity, owner.activity.getCurrentTrip());
    }

    @Override
    public boolean isRunning() {
        return true;
    }

    @Override
    public Object getData() {
        owner.fragment.onPingInfoState(getCurrentTrip());
        ErrorLogger.log("Đối tượng tính tiền: " + getCurrentTrip());
        return null;
    }
}
