/*
 * Byte i receives bits 8i to 8i+7, so writeInt of 0x01020304 at offset 0 stores 04 03 02 01. The
 * array must have 4 or 8 bytes of room from offset.
 */
package unnamed;

/**
 * Writes numbers into byte arrays, low byte first like the app's binary serialization (see
 * ByteArrayUtils.readInt).
 */
public final class Utils {

    private Utils() {
    }

    public static void writeInt(byte[] dst, int value, int offset) {
        for (int i = 0; i < 4; i++) {
            dst[offset + i] = (byte) (value >>> (8 * i));
        }
    }

    public static void writeLong(byte[] dst, long value, int offset) {
        for (int i = 0; i < 8; i++) {
            dst[offset + i] = (byte) (value >>> (8 * i));
        }
    }
}
