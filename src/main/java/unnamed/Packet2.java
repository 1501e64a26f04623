/*
 * Turns a BaseCommand into one wire frame and parses received frames back into typed data. Sending
 * runs toBytes, which calls prepareForSend to serialize and cipher the command and set the length
 * and timestamp before the header is written. Receiving runs fromBytes, then parseFrom, then
 * decrypt, and deserializes into the message type's handler class. splitPackets and indexOfMagic
 * cut a raw buffer into chunks that begin at the magic marker, and the checksum helpers sum frame
 * bytes. toBytes and parseFrom are synchronized on the instance because both rewrite the same
 * per-frame fields.
 */
package unnamed;

import com.peltafen.android.serializer.model.ByteStream;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One frame of the dispatch server's TCP protocol, little-endian:
 * "$DATA" (5), key id (4, the client sends zeros), timestamp (int64 seconds), type
 * ({@link MessageType2} code, int16), body length (int32), body, checksum (low byte of the sum of
 * all bytes before it). The body is the serialized payload ({@link TypeSerializer}) ciphered by
 * {@link XorCipher} as the type's {@link SessionKeyType} says.
 * <p>
 * Decision D7, shared with the stand-in server: the timestamp is server time, i.e. the server's
 * clock as epoch seconds (the client sends local time plus the offset learnt from ACK_LOGIN
 * startTime / the ACK_RELOGIN frame time, 7 h before any was learnt); the server may stamp its
 * frames with epoch seconds + 7 h, the local time of the service area.
 */
public class Packet2 {

    public static final int MAGIC_LENGTH = 5;
    public static final int KEY_LENGTH = 4;
    public static final int LONG_SIZE = 8;
    public static final int SHORT_SIZE = 2;
    public static final int INT_SIZE = 4;
    public static final int BYTE_SIZE = 1;

    /**
     * This is the offset of the body-length int: 5 + 4 + 8 + 2 = 19.
     */
    public static final int LENGTH_OFFSET = MAGIC_LENGTH + KEY_LENGTH + LONG_SIZE + SHORT_SIZE;
    /**
     * A frame with an empty body is 19 + 4 + 1 = 24 bytes.
     */
    public static final int MIN_PACKET_SIZE = LENGTH_OFFSET + INT_SIZE + BYTE_SIZE;

    public static final byte[] MAGIC = {'$', 'D', 'A', 'T', 'A'};

    /**
     * getKeyBytes returns this shared array, so keyId then aliases it, and writing into keyId
     * would change it for every packet.
     */
    public static final byte[] EMPTY_KEY = new byte[KEY_LENGTH];

    private SendListener listener;

    public byte[] keyId;

    /**
     * It stays -1 until prepareForSend or parseFrom sets it; the value is held in milliseconds and
     * written to the wire as seconds.
     */
    public long timestamp = -1;

    /**
     * On send this is the total frame length (MIN_PACKET_SIZE plus the ciphered body), but on
     * receive it is only the body length read from the header.
     */
    public int length;

    public MessageType2 messageType = MessageType2.UNKNOW;

    /**
     * prepareForSend copies this from cmd.debug, but the cipher choice in encrypt and decrypt
     * depends on the message type's session key mode.
     */
    public boolean useSessionKey = false;

    private byte[] encryptedBody;

    private byte[] plainBody;

    /**
     * Holds the outgoing command on send and the deserialized handler-class object on receive;
     * getData returns it.
     */
    private Object data;

    public Object payload;

    public Packet2() {
    }

    public Packet2(Object data) {
        this.data = data;
    }

    /**
     * Writes the frame into one buffer of exactly length bytes; prepareForSend must run first
     * because it sets keyId, messageType, encryptedBody and length, which the writes below use.
     */
    public synchronized byte[] toBytes() throws IOException {
        prepareForSend();

        ByteStream stream = ByteStream.allocate(length);
        stream.writeBytes(MAGIC);
        stream.writeBytes(keyId);
        // Converts milliseconds to whole seconds, so 90,500 ms is written as 90.
        stream.writeLong(timestamp / 1000);
        stream.writeShort((short) messageType.getCode());
        // A null body writes a length of 0 and no body bytes, which parseFrom returns as a
        // header-only packet.
        if (encryptedBody != null) {
            stream.writeInt(encryptedBody.length);
            stream.writeBytes(encryptedBody);
        } else {
            stream.writeInt(0);
        }

        // computeChecksum skips the final byte of the buffer, which is the still-empty checksum
        // slot when the buffer is exactly length bytes.
        stream.writeByte((byte) computeChecksum(stream.getBuffer()));
        stream.unsignBytes();

        return stream.toByteArray();
    }

    /**
     * data must be a BaseCommand, or the cast below throws ClassCastException.
     */
    protected void prepareForSend() throws IOException {

        // keyId is set first because encrypt passes it to XorCipher.
        keyId = getKeyBytes();

        BaseCommand cmd = (BaseCommand) data;
        // messageType must be set before encrypt, because encrypt picks the cipher from its
        // session key mode.
        messageType = cmd.getType();
        plainBody = SerializerHelper.serialize(cmd);

        useSessionKey = cmd.debug;
        encryptedBody = encrypt(plainBody);
        // For example, a 40-byte ciphered body gives a length of 24 + 40 = 64.
        length = MIN_PACKET_SIZE;
        if (encryptedBody != null)
            length += encryptedBody.length;

        timestamp = cmd.getTime();
    }

    /**
     * It always returns the new packet, even when parseFrom returns null for a null buffer or for
     * a type without a handler class; in those cases data stays null.
     */
    public static synchronized Packet2 fromBytes(byte[] buffer) throws IOException {
        Packet2 packet = new Packet2();
        packet.parseFrom(buffer);
        return packet;
    }

    /**
     * Reads the header in the order toBytes writes it; the magic is skipped without being compared
     * and the checksum byte is not read, so the buffer should already hold one whole frame.
     */
    public synchronized Packet2 parseFrom(byte[] buffer) throws IOException {

        if (buffer == null)
            return null;

        ByteStream stream = ByteStream.wrap(buffer);
        stream.advance(MAGIC_LENGTH);
        keyId = stream.readBytes(KEY_LENGTH);
        // Converts seconds on the wire back to milliseconds, matching toBytes.
        timestamp = stream.readLong() * 1000;
        messageType = MessageType2.fromCode(stream.readShort());
        // A type with no handler class cannot be deserialized, so parsing stops here with null
        // after logging.
        if (messageType.getHandlerClass() == null) {
            AppLogger.debug("Thiếu lớp nhận lưu dữ liệu trả về của loại message: " + messageType);
            return null;
        }

        length = stream.readInt();
        // A zero body length returns the packet with only its header fields set, leaving data as
        // it was.
        if (this.length == 0)
            return this;

        encryptedBody = stream.readBytes(length);

        // keyId and messageType are read above first, because decrypt uses both.
        plainBody = decrypt(encryptedBody);
        data = SerializerHelper.deserialize(messageType.getHandlerClass(), plainBody);
        return this;
    }

    protected static synchronized long now() {
        return PreferenceStore.getServerTime();
    }

    /**
     * SESSION_KEY types use XorCipher with both keyId and the client's session key, and every
     * other type uses keyId alone; the argument order differs from encrypt.
     */
    protected byte[] decrypt(byte[] data) throws IOException {
        return (messageType.getSessionKeyMode() == SessionKeyType.SESSION_KEY
                ? XorCipher.decryptWithKeys(keyId, data, getSessionKey()) : XorCipher.decrypt(keyId, data));
    }

    protected byte[] encrypt(byte[] data) throws IOException {
        return (messageType.getSessionKeyMode() == SessionKeyType.SESSION_KEY
                ? XorCipher.encryptWithKeys(data, getSessionKey(), keyId) : XorCipher.encrypt(data, keyId));
    }

    /**
     * Throws IOException when the client holds no session key, so a SESSION_KEY frame fails to
     * encode or decode instead of going ahead with a null key.
     */
    protected byte[] getSessionKey() throws IOException {
        byte[] res = ClientHolder.getClient().getSessionKey();
        if (res == null)
            throw new IOException("Lỗi reset mất sessionkey khi gửi bản tin, yêu cầu relogin lại để có sesionkey");
        return res;
    }

    private byte[] getKeyBytes() {
        return EMPTY_KEY;
    }

    /**
     * Returns the first index at or after start where all five magic bytes match, or -1. A
     * candidate is checked only when at least MAGIC_LENGTH bytes remain from it: in a 12-byte
     * buffer with '$' at 8, only 4 bytes remain, so that position is skipped. Buffers of five
     * bytes or fewer always give -1.
     */
    public static synchronized int indexOfMagic(byte[] packets, int start) {

        if (MAGIC_LENGTH <= packets.length - 1) {
            for (int i = start; i < packets.length; i++) {
                if (MAGIC[0] == (packets[i] & 0xFF) && (packets.length - i) >= MAGIC_LENGTH) {
                    boolean isMagic = true;
                    for (int j = 1; j < MAGIC_LENGTH; j++)
                        if ((packets[i + j] & 0xFF) != MAGIC[j])
                            isMagic = false;

                    if (isMagic)
                        return i;
                }
            }
        }

        return -1;
    }

    // Splits the buffer into chunks, each starting at a magic marker.
    public static synchronized CopyOnWriteArrayList<byte[]> splitPackets(byte[] packets) {

        // ee is where the next search starts. Each chunk runs from one magic to the next, the last
        // chunk runs to the end of the buffer, and bytes before the first magic are dropped. With
        // magic at 0 and 30 in a 50-byte buffer, the chunks are [0,30) and [30,50).
        int ss = 0, ee = 0;
        CopyOnWriteArrayList<byte[]> listPackets = new CopyOnWriteArrayList<byte[]>();

        while (true) {
            ss = indexOfMagic(packets, ee);
            if (-1 == ss)
                break;

            // Searching from ss + MAGIC_LENGTH keeps the current marker from being found again.
            ee = indexOfMagic(packets, ss + MAGIC_LENGTH);
            if (-1 == ee) {
                byte[] newArray = new byte[packets.length - ss];
                System.arraycopy(packets, ss, newArray, 0, newArray.length);
                listPackets.add(newArray);
                break;
            }

            if (ss >= 0 && ee > 0) {
                byte[] newArray = new byte[ee - ss];
                System.arraycopy(packets, ss, newArray, 0, newArray.length);
                listPackets.add(newArray);
            }

            if ((ee - ss) < 0) {
                break;
            }

        }

        return listPackets;
    }

    // Low byte of the sum of all bytes except the last one.
    public int computeChecksum(byte[] mess) {
        // Bytes are summed as signed values, but the low eight bits agree with an unsigned sum:
        // 0x80 (-128) plus 0x81 (-127) is -255, whose low byte is 0x01, the same as 257 & 0xFF.
        int sum = 0;

        if (mess != null)
            for (int i = 0; i < mess.length - 1; i++)
                sum += mess[i];

        return sum & 0xFF;
    }

    /**
     * Rejects a null array or one shorter than 24 bytes, then compares the last byte with the
     * low-byte sum of all bytes before it, as computeChecksum builds it.
     */
    public boolean verifyChecksum(byte[] receivedMess) {
        if (null == receivedMess || receivedMess.length < MIN_PACKET_SIZE)
            return false;

        int packetChecksum = (receivedMess[receivedMess.length - 1] & 0xFF);
        int computedChecksum = 0;
        for (int i = 0; i < receivedMess.length - 1; i++)
            computedChecksum += receivedMess[i];
        return packetChecksum == (computedChecksum & 0xFF);
    }

    public byte[] getPlainBody() {
        return plainBody;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * This is an unchecked cast to the type the caller expects, so a wrong type fails at the
     * caller's assignment with ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public <T> T getData() {
        return (T) data;
    }

    public byte[] getEncryptedBody() {
        return encryptedBody;
    }

    public SendListener getListener() {
        return listener;
    }

    public void setListener(SendListener listener) {
        this.listener = listener;
    }
}
