/*
 * Fare mode that derives distance and wait from the blackbox's cumulative sign counter (reserved4)
 * by comparing each ping with a stored baseline, currentAck. Over a gap of at least 1000 timestamp
 * units, a rise in the counter becomes distance through convertDistanceToFare, provided the
 * implied velocity is below the meter's maxAllowVelocity. No change becomes wait time, and a drop
 * moves the baseline without adding anything. Pings that look too fast are queued and replayed
 * once four are held. Each rejection counts toward owner.maxSignCount; when that count is reached,
 * the baseline is dropped and the next valid ping starts over. handleMessage settles the remainder
 * against one final ping, and the trip is then cancelled.
 */
package com.peltafen.sdriver.main.acar.doing;

import android.location.Location;

import com.peltafen.sdriver.main.passenger.StopAction;

import java.util.ArrayList;
import java.util.List;

import unnamed.AckPingMessage;
import unnamed.DeviceMode;
import unnamed.ErrorLogger;
import unnamed.Mapper;
import unnamed.TimeUtils;
import unnamed.TripTable;

class SignFareCalculator extends BaseFareCalculator {
    /**
     * Created on first use; holds pings rejected for velocity until the replay threshold is
     * passed.
     */
    private List<AckPingMessage> pendingAcks;
    /**
     * Counts rejected pings (invalid factor, non-positive sign, or too fast); reset after an
     * accepted pair or when it reaches maxSignCount.
     */
    private int validSignCount;
    /**
     * Baseline ping that the next ping is measured against; null means the next valid ping becomes
     * the baseline.
     */
    AckPingMessage currentAck;
    /**
     * Set once a pair is accepted; cleared by STOP_SIGN and by the rejection limit.
     */
    boolean signDone;
    /**
     * Mode sent to the fragment with value 1007 in handleMessage.
     */
    DeviceMode type;

    protected SignFareCalculator(final InCarTripController controller) {
        super(controller);
        type = DeviceMode.SIGN_BLACKBOX;
        // A non-zero stored end sign is turned into a baseline built from that sign and the
        // display time, so a recreated calculator continues from the last persisted count.
        if (controller.clockDisplay.getEndSign() != 0 && currentAck == null) {
            currentAck = new AckPingMessage();
            currentAck.reserved4 = controller.clockDisplay.getEndSign();
            currentAck.timestamp = controller.clockDisplay.time;
            ErrorLogger.log("CalcPriceBySignBlackBox lấy lại thời gian và xung = " + currentAck.reserved4 + ";time = " + currentAck.timestamp);
        }
    }

    SignFareCalculator(final InCarTripController controller, final DeviceMode mode) {
        super(controller);
        // Unlike the one-argument constructor, this one does not restore a baseline from the
        // display.
        type = mode;
    }

    @Override
    public synchronized boolean handleEvent(final AckPingMessage ackPing) {
        boolean processed = false;
        // Even without a usable factor the ping counts as a rejection, so a lasting bad factor
        // eventually clears the baseline.
        if (!owner.isValidFactor()) countInvalidSign();
        else if (ackPing.reserved4 <= 0) {
            countInvalidSign();
            ErrorLogger.log("processXung: validSignNumber = " + validSignCount + ";ackPing.xung = " + ackPing.reserved4);
        } else if (currentAck == null) {
            setCurrentAck(ackPing);
            TripTable.updateTrackingParam(owner.activity, owner.trip);
            processed = true;
        } else if (validateSignPair(currentAck, ackPing, true)) {
            setCurrentAck(ackPing);
            signDone = true;
            validSignCount = 0;
            processed = true;
        }
        return processed;
    }

    private void setCurrentAck(final AckPingMessage current) {
        currentAck = current;
        // The display's time and end sign always move together with the baseline.
        owner.clockDisplay.time = current.timestamp;
        owner.clockDisplay.setEndSign(currentAck.reserved4);
    }

    public void resetAck() {
        currentAck = null;
    }

    // Returns true when the pair was consumed; a pair with too high a velocity is queued if keepUnverified is set.
    private boolean validateSignPair(final AckPingMessage pre, final AckPingMessage next, final boolean keepUnverified) {
        boolean processed = false;
        // Gaps under 1000 are not consumed, which also keeps isVelocityAllowed from dividing by a
        // zero duration.
        final long delta = next.timestamp - pre.timestamp;
        if (delta < 1000) ErrorLogger.log("processXung Thời gian nhỏ hơn 1s: " + delta);
        else {
            final float deltaSign = next.reserved4 - pre.reserved4;
            // A drop in the counter counts as consumed, so the caller moves the baseline to the
            // lower value without adding distance.
            if (deltaSign < 0) {
                ErrorLogger.log("processXung deltaXung < 0: next.bbSign = " + next.reserved4 + ";pre.bbSign = " + pre.reserved4);
                processed = true;
            } else if (deltaSign == 0) {
                // An unchanged counter means the car is standing, so the whole gap is added as
                // wait time.
                accumulateTime(delta);
                processed = true;
            } else {
                // Example: a rise of 80 signs with signFactor 400 gives 200 distance units.
                final float spent = convertDistanceToFare(deltaSign);
                // Only the first pass may queue; replays pass false, so a pair that is still too
                // fast is dropped instead of queued again.
                if (isVelocityAllowed(spent, delta)) {
                    accumulateDistance(spent, next.reserved4);
                    processed = true;
                } else if (keepUnverified) queueUnverifiedSign(next);
            }
        }
        return processed;
    }

    @Override
    public Object dispatch(final StopAction action, final Object... params) {
        // Stopping clears the baseline and counters so the next ping starts a fresh measurement.
        if (action == com.peltafen.sdriver.main.passenger.StopAction.STOP_SIGN) {
            currentAck = null;
            signDone = false;
            validSignCount = 0;
        }
        return null;
    }

    // Once more than three signals are queued, replays them pairwise and continues from the latest one.
    private void queueUnverifiedSign(final AckPingMessage next) {
        if (pendingAcks == null) pendingAcks = new ArrayList<>(3);
        pendingAcks.add(next);
        // The fourth queued ping passes the "more than 3" check; the pairs (0,1), (1,2) and (2,3)
        // are then replayed in order.
        if (pendingAcks.size() > 3) {
            ErrorLogger.log("isCorrectlySignalByVelocity > 3 size = " + pendingAcks.size());
            for (int i = 0; i < pendingAcks.size() - 1; ++i) {
                final AckPingMessage pre = pendingAcks.get(i);
                final AckPingMessage nxt = pendingAcks.get(i + 1);
                validateSignPair(pre, nxt, false);
            }
            // The baseline is set after the replay because a replayed rejection can reach the
            // limit and null it; the newest queued ping becomes the baseline either way.
            pendingAcks.clear();
            setCurrentAck(next);
        }
    }

    private boolean isVelocityAllowed(final float distance, final long deltaTime) {
        // Velocity is distance per 1000 timestamp units; for example 500 over 2000 is 250.
        final float velocity = distance / (deltaTime / 1000.0f);
        boolean allowed = true;
        // The limit is exclusive: a velocity equal to maxAllowVelocity is rejected and counted.
        if (velocity >= owner.getMeter().maxAllowVelocity) {
            ErrorLogger.log("isCorrectlySignalByVelocity 1 distance: " + distance + "; maxAllowVelocity: " + owner.getMeter().maxAllowVelocity + "; V = " + velocity + ";deltaTime = " + deltaTime);
            countInvalidSign();
            allowed = false;
        }
        return allowed;
    }

    private void countInvalidSign() {
        ++validSignCount;
        // With the default maxSignCount of 10, the tenth rejection resets the baseline, signDone
        // and the count.
        if (validSignCount >= owner.maxSignCount) {
            currentAck = null;
            signDone = false;
            validSignCount = 0;
        }
    }

    @Override
    public boolean onLocation(final Location location) {
        return false;
    }

    @Override
    protected void applyDuration(final int elapsed) {
        owner.clockDisplay.addWaitBb(elapsed);
    }

    @Override
    protected void applyDistance(final float delta) {
        owner.clockDisplay.addDistanceBb(delta);
    }

    @Override
    public DeviceMode getCurrentTrip() {
        return DeviceMode.SIGN_BLACKBOX;
    }

    @Override
    public boolean handleMessage(final Object obj) {
        owner.sendRequest(new Mapper<AckPingMessage, Boolean>() {
            @Override
            public Boolean map(final AckPingMessage ackPing) {
                Boolean result;
                // With no baseline there is nothing to settle, but the trip is still cancelled.
                if (currentAck == null) {
                    ErrorLogger.log("CalcPriceBySignBlackBox finish currentAckPing = null");
                    result = true;
                } else {
                    // ackPing.timestamp has already been replaced with the response time by
                    // TripRequestCallback before map runs.
                    final long deltaTimestamp = ackPing.timestamp - currentAck.timestamp;
                    final float deltaXung = ackPing.reserved4 - currentAck.reserved4;
                    // A drop in the counter adds nothing, and the fragment is not updated.
                    if (deltaXung < 0) {
                        ErrorLogger.log("CalcPriceBySignBlackBox finish deltaXung + " + deltaXung);
                        result = true;
                    } else {
                        // Unlike handleEvent, this final step applies no minimum gap or velocity
                        // check and writes straight to the display.
                        if (deltaXung == 0) {
                            owner.clockDisplay.addWaitBb(TimeUtils.toSeconds(deltaTimestamp));
                            // The value goes straight to the display, bypassing accumulateTime, so
                            // the pending counter is cleared to match.
                            accumulatedTime = 0;
                        } else {
                            owner.clockDisplay.setEndSign(ackPing.reserved4);
                            owner.clockDisplay.addDistanceBb(convertDistanceToFare(deltaXung));
                            TripTable.updateTrackingParam(owner.activity, owner.trip);
                            // Distance is likewise added directly, bypassing accumulateDistance,
                            // so its pending counter is cleared.
                            accumulatedDistance = 0;
                        }
                        owner.fragment.setValue(1007, type);
                        result = true;
                    }
                }
                return result;
            }
        });
        return true;
    }
}
