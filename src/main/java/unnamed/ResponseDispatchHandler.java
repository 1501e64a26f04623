/*
 * Reassembles incoming socket bytes into frames, parses them as Packet2 and hands the results to
 * the main thread. It supplies FrameBuffer with the header size, the body length and per-frame
 * parsing. Parsed packets are posted as MSG_RESPONSE, send results as MSG_DISPATCH and socket
 * closure as MSG_CLOSED, all to one main-looper Handler. Its handleMessage then calls the
 * subclass's onResponse, the packet's SendListener or onTick.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.WorkerThread;

import com.peltafen.base.base.BaseActivity;

public abstract class ResponseDispatchHandler extends FrameBuffer implements Handler.Callback, ConnectionListener {

    public static final int MSG_RESPONSE = 0;

    public static final int MSG_DISPATCH = 1;

    public static final int MSG_CLOSED = 2;

    public Handler handler;

    public ResponseDispatchHandler(BaseActivity context) {
        super(Packet2.MAGIC);
        // Binding to the main looper makes every handleMessage call run on the UI thread,
        // whichever thread posts the message.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    @WorkerThread
    public synchronized <T> void onDataReceived(byte[] buffer) {
        feed(buffer);
    }

    @Override
    public Object parseFrame(byte[] frame) {

        // Any parse or handling failure is logged and yields null instead of propagating.
        // fromBytes always returns a packet, so handleResponse runs for every frame that parses
        // without throwing, including frames whose type had no handler class.
        Packet2 result = null;
        try {
            if ((result = Packet2.fromBytes(frame)) != null)
                handleResponse(result);
        } catch (Exception e) {
            ErrorLogger.log("", e);
            result = null;
        }

        return result;
    }

    @Override
    public int getHeaderLength() {
        return Packet2.MIN_PACKET_SIZE;
    }

    @Override
    public int getBodyLength(byte[] buffer) {
        // Reads the int32 at offset 19, the body-length field of the header.
        return ByteArrayUtils.readInt(buffer, Packet2.LENGTH_OFFSET);
    }

    @Override
    public void onInvalidFrame(byte[] frame) {
        ErrorLogger.logBinary(frame);
        ErrorLogger.logObject(TcpClient.getInstance().subscribedClients);
    }

    protected synchronized void handleResponse(Packet2 packet)  {
        ErrorLogger.logTcpReceived(packet);
        postToMainThread(packet);
    }

    public void postToMainThread(Packet2 packet)   {
        handler.obtainMessage(MSG_RESPONSE, packet).sendToTarget();
    }

    @Override
    @WorkerThread
    public boolean onMessageSent(int sendStatus, Packet2 packet) {
        // Only packets that carry a SendListener and are not of type UPDATE_STATE are forwarded;
        // for all others the method returns false and posts nothing.
        if (packet.getListener() != null && packet.messageType != MessageType2.UPDATE_STATE) {
            // sendStatus travels as arg1 and handleMessage turns it back into a SendStatus by
            // ordinal.
            handler.obtainMessage(MSG_DISPATCH, sendStatus, 0, packet).sendToTarget();
            return true;
        }

        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Every branch falls through to return false.
        if (msg.what == MSG_DISPATCH) {
            Packet2 packet = (Packet2) msg.obj;
            // Out-of-range codes become NONE through SendStatus.fromCode.
            SendStatus result = SendStatus.fromCode(msg.arg1);
            packet.getListener().onResult(result, packet);
        } else if (msg.what == MSG_RESPONSE) {
            onResponse((Packet2) msg.obj);
        } else if (msg.what == MSG_CLOSED) {
            onTick();
        }

        return false;
    }

    @Override
    @WorkerThread
    public void onClosed() {
        // Only a signal is posted here; onTick runs later on the main thread.
        handler.sendEmptyMessage(MSG_CLOSED);
    }

    public abstract void onResponse(Packet2 packet);

    protected abstract void onTick();
}
