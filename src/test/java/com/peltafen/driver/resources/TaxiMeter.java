/*
 * Simulates the meter on Robolectric's Bluetooth shadows. The constructor grants the Bluetooth
 * permissions, enables the adapter and makes the address a bonded LE device whose GATT connections
 * go to accept. accept gives the app a service with one write-and-notify characteristic and puts
 * Link between the shadow and the app's callback, so every write the app makes is fed to this
 * FrameBuffer before the app hears it completed. The overrides here give the header length, read
 * the body length and parse each frame. Replies go back through send, which calls the app's
 * onCharacteristicChanged directly. endDiscovery and bondRemoved send the broadcasts the system
 * would, and moveTo and each PING drive the trip state that count keeps.
 */
package com.peltafen.driver.resources;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.peltafen.android.serializer.model.ByteStream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AckPingMessage;
import unnamed.AckStartMessage;
import unnamed.BlackboxBleConnection;
import unnamed.CustomerState;
import unnamed.FrameBuffer;
import unnamed.MessageType;
import unnamed.Packet;
import unnamed.PingRequest;
import unnamed.SerializerHelper;
import unnamed.StartResult;
import unnamed.StartWorkRequest;

/**
 * Stand-in for the Bluetooth taximeter ("blackbox"), a device this machine lacks. It is a bonded
 * BLE device on Robolectric's Bluetooth shadows with the meter's GATT service; it reads the app's
 * $DTXG frames (the app's own frame and serializer classes) and answers as a meter: START_WORK with
 * ACK_START (the XN code checked against its own), PING with ACK_PING (its position, signal and
 * online flags, and while the app says it has a customer, the meter's trip: its number, distance and waiting).
 */
public class TaxiMeter extends FrameBuffer {
    /**
     * Also sent back as the serial in ACK_START, and it is the text pair looks for in the dialog's
     * list.
     */
    public final String address;
    /**
     * START_WORK's workCode must equal this for a CORRECTLY_XNCODE result; it is also sent as the
     * device id.
     */
    private final String xnCode;
    /** The types of the frames the app sent, in order. */
    public final List<MessageType> received = Collections.synchronizedList(new ArrayList<>());
    /**
     * Changed only by moveTo; sent in every ACK_PING and measured by count.
     */
    private LatLng position = new LatLng(21.0285, 105.8522);
    /**
     * Trips started so far; a new trip takes the next number, so trip numbers start at 1 and 0 is
     * left to mean no trip.
     */
    private short trips;
    /** The number of the trip the meter runs, 0 while it has no customer. */
    public volatile short trip;
    /**
     * Where and when the last PING was counted; the next PING measures the distance and time since
     * then.
     */
    private LatLng counted;
    private long countedAt;
    /** The metres the running trip has counted. */
    public volatile float distance;
    /**
     * Milliseconds of the running trip spent in intervals between PINGs whose end position equals
     * their start.
     */
    private long still;
    /**
     * These three are set only by accept, and send uses them, so nothing can be sent before the
     * app has connected.
     */
    private BluetoothGattCallback app;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notifier;

    public TaxiMeter(String address, String name, String xnCode) {
        // The base gets the app's own Packet.HEADER, the same bytes send writes first.
        super(Packet.HEADER);
        this.address = address;
        this.xnCode = xnCode;
        // what a user grants when the app asks for nearby devices
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // A bonded device in the bonded set appears in the app's paired list with no pairing step;
        // the interceptor routes the app's GATT connection to this device into accept.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(device).setCreatedBond(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    /** The app opens a GATT connection: the meter offers its service and connects a moment later. */
    private void accept(BluetoothGatt gatt) {
        this.gatt = gatt;
        ShadowBluetoothGatt link = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(BlackboxBleConnection.SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(BlackboxBleConnection.CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        data.addDescriptor(new BluetoothGattDescriptor(BlackboxBleConnection.CLIENT_CONFIG_UUID,
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(data);
        // The data characteristic is offered for discovery with notifications allowed, so the app
        // can find it and subscribe.
        link.addDiscoverableService(service);
        link.allowCharacteristicNotification(data);
        // This characteristic has the same UUID and only carries what send delivers, so the data
        // characteristic holds only what the app wrote.
        notifier = new BluetoothGattCharacteristic(BlackboxBleConnection.CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // The app's callback is saved before Link replaces it, so every event still reaches the
        // app.
        app = link.getGattCallback();
        link.setGattCallback(new Link());
        // Posting defers the connection until the main looper runs, after the app's connect call
        // has returned.
        new Handler(Looper.getMainLooper()).post(() -> link.notifyConnection(address));
    }

    /** A classic discovery the app started ends as Android ends it, with this meter found. */
    public void endDiscovery() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Does nothing unless a discovery is running; otherwise it broadcasts ACTION_FOUND for
        // this meter before ACTION_DISCOVERY_FINISHED, so the device is reported before the end.
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice(address)));
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        }
    }

    /** Once the app removed the bond, Android tells the apps so, as it does, and lists the meter no more. */
    public void bondRemoved() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // Acts only once the device's bond state is BOND_NONE; before that it leaves the meter
        // bonded and sends nothing.
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            shadowOf(adapter).setBondedDevices(Collections.emptySet());
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                    .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
                    .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDED));
        }
    }

    /** The meter's own GPS. */
    public void moveTo(double latitude, double longitude) {
        position = new LatLng(latitude, longitude);
    }

    /** The meter runs while the app says it has a customer: a new trip number, counting from where the car is. */
    private void count(boolean hasCustomer) {
        long now = System.currentTimeMillis();
        // A PING without a customer ends the trip: the number drops to 0, while distance and still
        // keep their last values for the test to read.
        if (!hasCustomer) {
            trip = 0;
        } else if (trip == 0) {
            trip = ++trips;
            distance = 0;
            still = 0;
            counted = position;
        } else {
            float[] metres = new float[1];
            // Example: a moveTo 0.009 degrees of latitude north between two PINGs adds about 1000
            // m; an unchanged position adds 0 m and adds the time since the last PING to still.
            Location.distanceBetween(counted.latitude, counted.longitude, position.latitude, position.longitude, metres);
            // still grows only over a whole interval with no movement, so an interval that has a
            // stop followed by a move counts as moving.
            still += metres[0] == 0 ? now - countedAt : 0;
            distance += metres[0];
            counted = position;
        }
        // Set on every call, even without a customer, so each interval is measured from the PING
        // before it.
        countedAt = now;
    }

    @Override
    public int getHeaderLength() {
        // The base takes the header as 22 bytes.
        return 22;
    }

    @Override
    public int getBodyLength(byte[] header) {
        ByteStream in = ByteStream.wrap(header);
        // Skips the PREFIX_SIZE prefix and reads the int body length that follows it, the same
        // place send writes it.
        in.advance(Packet.PREFIX_SIZE);
        return in.readInt();
    }

    @Override
    public void onInvalidFrame(byte[] frame) {
    }

    @Override
    public Object parseFrame(byte[] frame) {
        ByteStream in = ByteStream.wrap(frame);
        // Stops MESSAGE_ID_SIZE bytes short of the prefix end, where the short type code sits; the
        // body length follows it.
        in.advance(Packet.PREFIX_SIZE - Packet.MESSAGE_ID_SIZE);
        MessageType type = MessageType.fromCode(in.readShort());
        byte[] body = new byte[in.readInt()];
        // The body starts right after the prefix and the length field.
        System.arraycopy(frame, Packet.PREFIX_SIZE + Packet.LENGTH_SIZE, body, 0, body.length);
        // Every parsed frame type is recorded, whether it is answered or not.
        received.add(type);
        if (type == MessageType.START_WORK) {
            String code = SerializerHelper.deserializeInto(new StartWorkRequest(null), body).workCode;
            AckStartMessage ack = new AckStartMessage();
            // A null workCode is compared as an empty string rather than throwing; any code other
            // than xnCode gets StartResult.UNKNOWN.
            ack.result = xnCode.equals(code == null ? "" : code) ? StartResult.CORRECTLY_XNCODE : StartResult.UNKNOWN;
            ack.deviceId = xnCode;
            ack.firmware = "1.0";
            ack.serial = address;
            ack.model = "BLE";
            ack.interval = 5;
            ack.enabled = true;
            ack.timeout = 15;
            send(MessageType.ACK_START, ack);
        } else if (type == MessageType.PING) {
            // The PING's customer state runs count before the reply, so the ACK_PING carries the
            // trip as this PING leaves it.
            count(SerializerHelper.deserializeInto(new PingRequest(), body).customerState == CustomerState.HAS_CUSTOMER);
            AckPingMessage ack = new AckPingMessage();
            ack.position = position;
            ack.signal = 1;
            // bit 0: GPS signal; bit 11 clear: online
            ack.flags = 0x01;
            // the meter's trip: its number, the metres driven and the whole minutes stood still
            ack.speed = trip;
            ack.reserved1 = (int) distance;
            ack.reserved2 = (int) (still / 60000);
            send(MessageType.ACK_PING, ack);
        }
        // The type is returned to the base as the parsed frame.
        return type;
    }

    /** Notifies the app of one frame, laid out as the app's Packet writes its own. */
    private void send(MessageType type, Object message) {
        // Writes the header, the type code as an int, the current time bytes from a new Packet,
        // the type code again as a short, the body length, the body and the checksum; parseFrame
        // reads the short type and the length from these same positions.
        ByteStream out = ByteStream.create();
        out.writeBytes(Packet.HEADER);
        out.writeInt(type.getCode());
        out.writeBytes(new Packet().currentTimeBytes());
        out.writeShort((short) type.getCode());
        byte[] body = SerializerHelper.serialize(message);
        out.writeInt(body.length);
        out.writeBytes(body);
        out.writeChecksum();
        notifier.setValue(out.toByteArray());
        // The frame is delivered by calling the app's callback on the current thread, inside the
        // same call that fed the app's write.
        app.onCharacteristicChanged(gatt, notifier);
    }

    /** The app's callback, with the app's writes read by the meter on the way. */
    private class Link extends BluetoothGattCallback {
        /**
         * Events pass to the app's callback unchanged; only a characteristic write is also read by
         * the meter.
         */
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            app.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The meter reads the write before the app hears it completed, so any reply from
            // parseFrame reaches the app ahead of the app's own write callback.
            feed(characteristic.getValue());
            app.onCharacteristicWrite(gatt, characteristic, status);
        }
    }
}
