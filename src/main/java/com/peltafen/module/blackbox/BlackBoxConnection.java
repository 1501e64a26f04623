/*
 * Base for a link to a black box device: bytes from the transport go through onBytes into the
 * inherited frame buffer, which cuts frames using a 22-byte header whose body length is read at
 * offset 17, and parseFrame decodes each frame into a Packet. No packet is acted on until an
 * ACK_START reports a correct XN code; accepted packets mark the link connected, are dispatched
 * with confirmations sent for event packets, and are posted on the event bus. onTick drives a
 * timer that sends pings while connected and start-work requests otherwise, reconnecting or
 * stopping when a timeout passes. Sends go through packetSender, which reset clears, and state is
 * posted only when state or flags change.
 */
package com.peltafen.module.blackbox;

import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.AckStartMessage;
import unnamed.AppConfig;
import unnamed.AppConstants;
import unnamed.AppLogger;
import unnamed.BaseRequest;
import unnamed.ByteArrayUtils;
import unnamed.ConfirmEventRequest;
import unnamed.ConfirmEventTripRequest;
import unnamed.ErrorLogger;
import unnamed.EventStateTripMessage;
import unnamed.FrameBuffer;
import unnamed.MessageType;
import unnamed.Packet;
import unnamed.PingRequest;
import unnamed.ServiceException;
import unnamed.StartResult;
import unnamed.StartWorkRequest;

public abstract class BlackBoxConnection  extends FrameBuffer implements ServiceCallback, TransportListener {

    /**
     * Outbound path; null until a subclass sets it, and every send method silently skips while it
     * is null.
     */
    protected PacketSender packetSender = null;

    public static final String XN_CODE_KEY = "XN_CODE";
    public static final String FAR_VEHICLE_KEY = "FAR_VEHICLE";
    public static final int DEFAULT_TIMEOUT = 10000;

    protected Service service;

    // Connection
    protected RetryState retryState;

    protected long lastAckTime = 0;
    /**
     * Time since the last accepted packet, grown one timer step at a time in onTimeElapsed and
     * zeroed by parseFrame; compared with the ping and ackStart timeouts.
     */
    protected long elapsedTime = 0;
    /**
     * Accumulates tick milliseconds; a timer step runs once it reaches pingIntervalMs, after which
     * it returns to 0.
     */
    protected int pendingBytes = 0;
    protected int errorCount = 0;
    protected int retryCount = 0;

    /**
     * Whether the latest ACK_START carried a correct XN code; parseFrame drops every packet while
     * it is false.
     */
    protected boolean xnCodeValid;

    /**
     * Timing limits in milliseconds: the five read from integer resources are given there in
     * seconds and multiplied by 1000, while the disconnect value from AppConfig is used unscaled.
     */
    public final int pingIntervalMs;
    public final int ackPingTimeoutMs;
    public final int ackStartTimeoutMs;
    public final int neverDiedIntervalMs;
    public final int connectingTimeoutMs;
    public final int disconnectTimeoutMs;

    protected Packet pingPacket;
    protected PingRequest payload;
    protected long connectTime;
    /**
     * Live, shared state object: updateState changes it in place and posts this same instance, so
     * bus subscribers hold a reference whose fields keep changing.
     */
    public StateMessage stateMessage;

    public String xnCode;

    public BlackBoxConnection(Service service ,Intent intent) {
        super(Packet.HEADER);
        this.service = service;

        Resources resources=service.getResources();

        pingIntervalMs = resources.getInteger( AppConstants.TIME_SEND_PING) * 1000;
        ackPingTimeoutMs = resources.getInteger( AppConstants.MAX_TIME_NOT_RECEIVED_ACKPING) * 1000;
        ackStartTimeoutMs = resources.getInteger( AppConstants.MAX_TIME_NOT_RECEIVED_ACKSTART) * 1000;
        neverDiedIntervalMs = resources.getInteger( AppConstants.ConfigModule_TIME_SEND_NEVERDIED) * 1000;
        connectingTimeoutMs = resources.getInteger( AppConstants.MAX_TIME_FOR_CONNECTING) * 1000;
        disconnectTimeoutMs = AppConfig.getInt( "MAX_TIME_FOR_DISCONNECT_BLACKBOX");

        pingPacket = new Packet();
        payload = new PingRequest();
        pingPacket.setMessage(payload);

        packetSender = null;

        connectTime = 0;
        stateMessage = new StateMessage();
        loadXnCode(intent);

        lastSentByType = new ConcurrentHashMap<Integer, Long>();
        retryState = new RetryState();
    }

    /**
     * Resets the error and retry counters and takes the XN code from the intent's XN_CODE extra; a
     * missing extra leaves xnCode null.
     */
    public void loadXnCode(Intent intent){

        resetCounters();
        xnCode = intent.getStringExtra(XN_CODE_KEY);
    }

    public void resetCounters() {
        errorCount = 0;
        retryCount = 0;
    }

    // Process Packet
    public Packet unpacketize(byte[] payload) {
        // Decode failures are logged and turned into a null result, which parseFrame treats as a
        // frame to skip.
        Packet pkt = null;
        try
        {
            pkt = Packet.fromBytes(payload);
        }
        catch (Exception e)
        {
            ErrorLogger.logBBError("Service Exception unpacketize:", e);

        }

        return pkt;
    }

    @Override
    public void onBytes(byte[] buffer) {
        feed(buffer);
    }

    /**
     * Synchronized on the connection. Returns null for an undecodable frame or for any packet
     * rejected by isAckStartValid; otherwise clears both timers, marks the link connected with
     * flags 64 if it was not, dispatches the packet and returns it.
     */
    @Override
    public synchronized Object parseFrame(byte[] buffer) {
        Packet pkt = unpacketize(buffer);
        if (pkt == null) {
            return null;
        }

        errorCount = 0;
        ErrorLogger.logBbMessage(pkt);
        if (!isAckStartValid(pkt)) {
            ErrorLogger.log("Chưa nhận ackStart từ hộp đen");
            pkt = null;
        } else {
            elapsedTime = 0;
            connectTime = 0;
            if (stateMessage.state != BlackboxStatus.BLACKBOX_CONNECTED) {
                updateState(BlackboxStatus.BLACKBOX_CONNECTED, 64);
            }
            dispatchPacket(pkt);
        }

        return pkt;
    }

    /**
     * Only an ACK_START changes xnCodeValid; every other packet is judged by the last ACK_START
     * seen. A wrong code stops the link with HW_TURN_OFF and still posts the ACK_START so
     * subscribers see the result.
     */
    public boolean isAckStartValid(Packet pkt) {
        if (pkt.messageId == MessageType.ACK_START) {

            AckStartMessage msg = (AckStartMessage) pkt.message;
            xnCodeValid = msg.result == StartResult.CORRECTLY_XNCODE;
            if (!xnCodeValid) {
                stopOnWrongXnCode();
                BusHelper.postPacket(pkt);
            }
        }

        return xnCodeValid;
    }

    /**
     * Frames start with a fixed 22-byte header; getBodyLength reads the body length as an int from
     * that header starting at byte 17.
     */
    @Override
    public int getHeaderLength() {
        return 22;
    }

    @Override
    public int getBodyLength(byte[] header) {
        return ByteArrayUtils.readInt(header, 17);
    }


    /**
     * Routes by message id. ACK_START, EVENT_INFO and EVENT_STATE_TRIP are posted to the bus after
     * any reply; BLACKBOX_RESET is handled here and not posted; any other type is posted
     * unchanged.
     */
    public void dispatchPacket(Packet pkt) {
        switch (pkt.messageId) {
            case EVENT_INFO:
                onEventInfo(pkt);
                break;
            case EVENT_STATE_TRIP:
                onEventStateTrip(pkt);
                break;
            case BLACKBOX_RESET:
                onBlackboxReset(pkt);
                break;
            case ACK_START:
                onAckStart(pkt);
                break;
            default:
                BusHelper.postPacket(pkt);
        }
    }

    public void onAckStart(Packet pkt) {
        BusHelper.postPacket(pkt);
    }

    public void onEventInfo(Packet pkt) {
        sendCommand2(new ConfirmEventRequest());
        BusHelper.postPacket(pkt);
    }

    public void onEventStateTrip(Packet pkt) {
        EventStateTripMessage msgEventTripState = (EventStateTripMessage) pkt.message;
        sendCommand2(new ConfirmEventTripRequest(msgEventTripState.tripState));
        BusHelper.postPacket(pkt);
    }


    /**
     * Only a link that had a valid code is reset. Clearing xnCodeValid makes parseFrame drop all
     * packets until a new ACK_START arrives, and a connected link is reported as
     * BLACKBOX_DISCONNECT with flags 16384.
     */
    public void onBlackboxReset(Packet packet) {
        if (xnCodeValid) {
            stopOnBlackboxReset();
        }

        xnCodeValid = false;

        if (stateMessage.state == BlackboxStatus.BLACKBOX_CONNECTED) {
            updateState(BlackboxStatus.BLACKBOX_DISCONNECT, 16384);
        }

    }

    @Override
    public void onInvalidFrame(byte[] buffer) {
        ErrorLogger.log("onChecksumError: dữ liệu không toàn vẹn");
        errorCount++;
    }

    /**
     * Sets HW_TURN_OFF directly instead of through updateState, so this change is not posted on
     * the bus.
     */
    @Override
    public void onFinishThreadSending(SendingThread sendingThread, Object arg) {
        ErrorLogger.log(this.getClass(), "onFinishThreadSending.................");

        reset();
        stateMessage.state = BlackboxStatus.HW_TURN_OFF;
        xnCodeValid = false;
    }

    @Override
    public void onTick(long deltaTimeMs) throws ServiceException {
        onTimeElapsed(deltaTimeMs);
    }

    /**
     * For example, with a 5000 ms interval and a 15000 ms ping timeout, elapsedTime grows 5000,
     * 10000, 15000, 20000 over steps with no accepted packet; each of the first three sends a
     * ping, and only the fourth, being over 15000, drops a connected link to BLACKBOX_CONNECTING.
     */
    public void onTimeElapsed(long deltaTimeMs) throws ServiceException {

        pendingBytes += deltaTimeMs;

        if (pendingBytes >= pingIntervalMs) {
            elapsedTime += pendingBytes;

            // Nếu đã kích hoạt thành công thì gửi gói tin ping, còn không thì gửi gói tin startwork
            if (stateMessage.state == BlackboxStatus.BLACKBOX_CONNECTED) {
                if (elapsedTime > ackPingTimeoutMs) {
                    // Thử reconnect
                    elapsedTime = 0;
                    setState(BlackboxStatus.BLACKBOX_CONNECTING);
                } else {
                    forwardPacket(pingPacket);
                }

            } else {
                // With no ackStart in time, handleAckTimeout, which by default stops the link,
                // runs and the failure is thrown to the caller. The throw skips the pendingBytes
                // reset below, so the next tick runs a step again at once.
                if (elapsedTime > ackStartTimeoutMs) {
                    elapsedTime = 0;

                    handleAckTimeout();
                    throw new ServiceException("Lỗi không nhận được bản tin ackStart");
                }

                sendConnectRequest();
            }


            pendingBytes = 0;
        }
    }

    /**
     * Marks the link connecting with flags 131072 and invalidates the XN code, so incoming packets
     * are dropped until the device answers with a new ACK_START; then sends the start-work request
     * and clears the retry state.
     */
    protected void sendConnectRequest() {
        updateState(BlackboxStatus.BLACKBOX_CONNECTING, 131072);

        // Reset XnCode về logic
        xnCodeValid = false;

        // Gửi mã XN trước
        sendCommand2(new StartWorkRequest(xnCode));
        lastAckTime = 0;
        retryState.blackboxReset = false;
        retryState.noSignNumber = -1;

    }


    public void forwardPacket(Packet pingPacket) {
        if (packetSender != null) {
            packetSender.sendPacket(pingPacket);
        }
    }

    /**
     * Wraps the request in a fresh Packet and sends it, unless packetSender is null or the
     * request's callback reports it cancelled for this service.
     */
    public void sendCommand2(BaseRequest msg) {
        if (packetSender != null) {

            if (msg.getCallback() == null || !msg.getCallback().isCancelled(service)) {
                Packet pkt = new Packet();
                pkt.setMessage(msg);
                packetSender.sendPacket(pkt);
            }
        }
    }

    public void deliverBytes(byte[] outData) throws ServiceException {
        if (packetSender != null) {
            packetSender.receiveBytes(outData);
        }
    }

    public BlackboxStatus getState2() {
        return stateMessage.state;
    }

    public void startConnection() {

        ErrorLogger.log(this.getClass(), "startConnection...................");

        reset();
    }

    public void stopOnWrongXnCode() {
        ErrorLogger.log(this.getClass(), "stopConnectionWhenWrongXnCode stopConnection...................");
        reset();
        updateState(BlackboxStatus.HW_TURN_OFF, 8192);
    }

    public void stopOnBlackboxReset() {
        ErrorLogger.log(this.getClass(), "stopConnectionWhenBlackBoxReset stopConnection...................");
        reset();
    }

    protected void handleAckTimeout() {
        stopConnection();
    }


    public void stopConnection() {

        ErrorLogger.log(this.getClass(), "BlackBoxServiceConnection stopConnection...................");

        reset();
        setState(BlackboxStatus.HW_TURN_OFF);
    }

    /**
     * Drops the sender, so every send is skipped until a new one is set, marks lastAckTime as -1
     * and then runs the base reset.
     */
    @Override
    public void reset() {
        packetSender = null;
        lastAckTime = -1;
        super.reset();
    }


    protected void setState(BlackboxStatus state) {
        updateState(state, stateMessage.flags);
    }

    protected void setStateFlags(int flags) {
        updateState(stateMessage.state, flags);
    }


    /**
     * Posts only when state or flags differ, so repeating the current pair sends nothing; the
     * shared stateMessage is changed and posted.
     */
    public void updateState(BlackboxStatus newState, int newFlags) {
        if (this.stateMessage.state != newState || this.stateMessage.flags != newFlags) {
            stateMessage.state = newState;
            stateMessage.flags = newFlags;

            notifyState(stateMessage);
        }
    }

    protected void notifyState(StateMessage message){
        BusHelper.postStateMessage(this.stateMessage);
    }

    public StateMessage getStateMessage(){
        return this.stateMessage;
    }

    public void logConnectionStatus(int currentTime) {
        AppLogger.debug("BlackBoxServiceConnection checkBlackboxConnection:" + stateMessage.state + ";" + stateMessage.flags + ";" + connectTime + ";" + currentTime);
    }



    //check time interval between send event same eventType
    private final ConcurrentHashMap<Integer, Long> lastSentByType;

    /**
     * Per-type rate limit keyed by the delay's ordinal. For RESCAN_WITH_FAR_VEHICLE (10000 ms), a
     * first call at t=0 returns true and stores 0; t=5000 and t=10000 return false, the latter
     * because the gap must exceed the delay; t=10001 returns true and is stored. Refused calls
     * leave the stored time unchanged.
     */
    public boolean shouldSend(ReconnectDelay delay, long currentTimeMillis) {
        Long lastTimeMillis;
        lastTimeMillis = lastSentByType.get(delay.getIndex());
        if (lastTimeMillis == null) {
            lastSentByType.put(delay.getIndex(), currentTimeMillis);
            return true;
        }
        // only allowed again once the delay of this type has passed
        else if ((currentTimeMillis - lastTimeMillis) > delay.getDelayMillis()) {
            lastSentByType.put(delay.getIndex(), currentTimeMillis);
            return true;
        } else {
            return false;
        }
    }


}
