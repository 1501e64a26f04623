/*
 * Round-trips a driver login through Packet2 framing, FrameBuffer cutting, XorCipher and
 * SerializerHelper, and checks each layer's byte layout. Frames records what the cutter accepts or
 * rejects, so each test can count the results after feed.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The TCP frame, its checksum, the body cipher and the serializer that every server job rests on. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
    /** Collects what the app's frame cutter hands on, as ResponseDispatchHandler and the stand-in cut frames. */
    static class Frames extends FrameBuffer {
        final List<byte[]> valid = new ArrayList<>();
        final List<byte[]> invalid = new ArrayList<>();

        Frames() {
            super(Packet2.MAGIC);
        }

        @Override
        public int getHeaderLength() {
            return Packet2.MIN_PACKET_SIZE;
        }

        @Override
        public int getBodyLength(byte[] header) {
            return ByteArrayUtils.readInt(header, Packet2.LENGTH_OFFSET);
        }

        @Override
        public Object parseFrame(byte[] frame) {
            valid.add(frame);
            return frame;
        }

        @Override
        public void onInvalidFrame(byte[] frame) {
            invalid.add(frame);
        }
    }

    private static DriverLoginCommand login() {
        DriverLoginCommand command = new DriverLoginCommand();
        command.id = 7;
        command.name = "driver1";
        command.phone = "123456";
        command.password = "30A-12345";
        command.remember = true;
        command.level = 17;
        command.type = 3;
        return command;
    }

    @Test
    public void frameSurvivesSplitReadsAndItsBodyDecodesToTheCommand() throws Exception {
        byte[] frame = new Packet2(login()).toBytes();
        // The message type is a 16-bit little-endian code in the two bytes just before the length
        // field.
        int type = (frame[Packet2.LENGTH_OFFSET - 2] & 0xFF) | (frame[Packet2.LENGTH_OFFSET - 1] & 0xFF) << 8;
        assertEquals(MessageType2.DRIVER_LOGIN.getCode(), type);
        Frames frames = new Frames();
        // Three junk bytes come first, then the frame cut after 10 bytes: nothing comes out until
        // the rest arrives, and then exactly the original bytes.
        frames.feed(new byte[] {1, 2, 3});
        frames.feed(Arrays.copyOf(frame, 10));
        assertEquals(0, frames.valid.size());
        frames.feed(Arrays.copyOfRange(frame, 10, frame.length));
        assertEquals(1, frames.valid.size());
        assertArrayEquals(frame, frames.valid.get(0));

        // The body lies after the first MIN_PACKET_SIZE - 1 bytes and before the final byte.
        byte[] body = Arrays.copyOfRange(frame, Packet2.MIN_PACKET_SIZE - 1, frame.length - 1);
        byte[] plain = XorCipher.decrypt(Packet2.EMPTY_KEY, body);
        // Fails if the body went out as plain serializer output.
        assertFalse(Arrays.equals(plain, body));
        DriverLoginCommand read = SerializerHelper.deserialize(DriverLoginCommand.class, plain);
        assertEquals("driver1", read.name);
        assertEquals("30A-12345", read.password);
        assertEquals(17, read.level);
        assertEquals(3, read.type);
    }

    @Test
    public void serializerWritesFieldsInIndexOrderLittleEndianWithShortStringLengths() {
        byte[] plain = SerializerHelper.serialize(login());
        // id int32, name: int16 length + bytes, ...
        assertEquals(7, plain[0]);
        // Little-endian: id 7 is 07 00 00 00, so plain[3] is zero, the name length 7 follows as 07
        // 00, and 'd' sits at index 6.
        assertEquals(0, plain[3]);
        assertEquals("driver1".length(), plain[4]);
        assertEquals('d', plain[6]);
        // 14 fields: ints 4 x4, long 8, boolean 1, byte 1, seven strings (2 + length each)
        int strings = 2 * 7 + "driver1".length() + "123456".length() + "30A-12345".length();
        assertEquals(4 * 4 + 8 + 1 + 1 + strings, plain.length);
    }

    @Test
    public void nullEnumFieldIsWrittenInTheWidthItIsReadIn() {
        // dependant is left unset; note still reads back, so the null enum took the same width on
        // write as on read, and it returns as the first DependantType constant.
        ItemEntry lot = new ItemEntry();
        lot.label = "GHN";
        lot.note = "next";
        ItemEntry read = new ItemEntry();
        SerializerHelper.deserializeInto(read, SerializerHelper.serialize(lot));
        assertEquals("next", read.note);
        assertEquals(DependantType.values()[0], read.dependant);
    }

    @Test
    public void sessionKeyCipherNeedsTheSameKey() {
        byte[] plain = "trip 42".getBytes();
        byte[] key = {9, 8, 7, 6, 5, 4, 3, 2};
        // The argument orders differ: encryptWithKeys takes the plain bytes, the session key, then
        // EMPTY_KEY, while decryptWithKeys takes EMPTY_KEY, the data, then the session key.
        byte[] encrypted = XorCipher.encryptWithKeys(plain, key, Packet2.EMPTY_KEY);
        assertArrayEquals(plain, XorCipher.decryptWithKeys(Packet2.EMPTY_KEY, encrypted, key));
        byte[] other = {1, 1, 1, 1, 1, 1, 1, 1};
        assertFalse(Arrays.equals(plain, XorCipher.decryptWithKeys(Packet2.EMPTY_KEY, encrypted, other)));
    }

    @Test
    public void badChecksumIsDroppedAndUnknownTypeCarriesNoData() throws Exception {
        byte[] frame = new Packet2(login()).toBytes();
        // Changing the final byte breaks the checksum, so the frame goes to onInvalidFrame and not
        // to parseFrame.
        frame[frame.length - 1]++;
        Frames frames = new Frames();
        frames.feed(frame);
        assertEquals(0, frames.valid.size());
        assertEquals(1, frames.invalid.size());

        byte[] unknown = new Packet2(login()).toBytes();
        // The bytes EE 7E are read little-endian as 0x7EEE, which the assertions show maps to
        // UNKNOW; fromBytes then leaves the data null rather than throwing.
        unknown[Packet2.LENGTH_OFFSET - 2] = (byte) 0xEE;
        unknown[Packet2.LENGTH_OFFSET - 1] = 0x7E;
        Packet2 read = Packet2.fromBytes(unknown);
        assertEquals(MessageType2.UNKNOW, read.messageType);
        assertNull(read.getData());
    }
}
