package com.peltafen.android.serializer.model;

import com.google.android.gms.maps.model.LatLng;

import java.nio.charset.Charset;

/**
 * @see java.nio.HeapByteBuffer
 */
public class ByteStream {

    /**
     * Also the minimum growth step when a write runs past the end.
     */
    private static final int DEFAULT_CAPACITY = 1024;
    private static final String CHARSET_NAME = "UTF-8";

    private byte[] buffer;
    private int position;

    /**
     * Neither field is checked here, so a null buffer fails later in ensureCapacity.
     */
    private ByteStream(byte[] buffer, int offset) {
        this.buffer = buffer;
        position = offset;
    }

    /**
     * Khởi tạo một stream với một mảng lưu trữ byte có định trước kích thước
     *
     * @param capacity kích thước mảng lưu trữ
     * @return đối tượng stream
     */
    public static ByteStream allocate(int capacity) {
        // A negative capacity becomes 0. The first write then grows the buffer to at least 1024.
        if (capacity < 0) capacity = 0;
        return new ByteStream(new byte[capacity], 0);
    }

    /**
     * Khởi tạo một stream với một mảng lưu trữ byte với kích thước mặc định là 1024
     *
     * @return đối tượng stream
     */
    public static ByteStream create() {
        return allocate(DEFAULT_CAPACITY);
    }

    /**
     * Khởi tạo một stream (kích thước tính bằng kích thước mảng) với một mảng lưu trữ byte đã có sẵn dữ liệu
     *
     * @param bytes dữ liệu mẫu tạo stream
     * @return đối tượng stream
     */
    public static ByteStream wrap(byte[] bytes) {
        try {
            // The array is used as is, not copied, so writes through the stream change the
            // caller's array.
            return new ByteStream(bytes, 0);
        } catch (IllegalArgumentException e) {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * Ghi dữ liệu một byte vào stream
     *
     * @param value dữ liệu 1 byte
     */
    public void writeByte(byte value) {
        ensureCapacity(1);
        buffer[position] = value;
        advance(1);
    }

    /**
     * Ghi một giá trị boolean vào stream
     *
     * @param value giá trị boolean
     */
    public void writeBoolean(boolean value) {
        writeByte((byte) (value ? 1 : 0));
    }

    /**
     * Đọc dữ liệu một byte từ stream
     *
     * @return kết quả 1 byte đọc ra từ stream
     */
    public byte readByte() {
        ensureCapacity(1);
        byte result = buffer[position];
        advance(1);
        return result;
    }

    /**
     * Đọc dữ liệu boolean từ stream
     *
     * @return kết quả đọc ra từ stream
     */
    public boolean readBoolean() {
        // Signed compare: 1..127 read as true, but 0x80..0xFF are negative and read as false.
        return readByte() > 0;
    }

    /**
     * Ghi dữ liệu mảng byte vào stream
     *
     * @param src dữ liệu mảng byte
     */
    public void writeBytes(byte[] src) {
        // A null or empty array writes nothing, with no length prefix.
        if (src == null || src.length == 0) return;
        int length = src.length;
        ensureCapacity(length);
        System.arraycopy(src, 0, buffer, position, length);
        advance(length);
    }

    /**
     * Ghi dữ liệu từ mảng byte vò stream
     *
     * @param src    dữ liệu mảng byte
     * @param length số lượng byte cần đọc ghi vào stream
     */
    public void writeBytesPartial(byte[] src, int length) {
        if (src == null || src.length == 0) return;
        // If length exceeds src.length, nothing is written and no error is raised.
        if (src.length < length) return;
        ensureCapacity(length);
        System.arraycopy(src, 0, buffer, position, length);
        advance(length);
    }

    /**
     * Đọc dữ liệu từ stream
     *
     * @param length số lượng byte cần đọc ra từ stream
     * @return kết quả đọc ra từ stream dưới dạng mảng byte
     */
    public byte[] readBytes(int length) {
        // A length of 0 or less returns null and leaves the position unchanged.
        if (length <= 0) return null;
        // Reading past the end grows the buffer like a write, so the extra bytes read back as
        // zeros.
        ensureCapacity(length);
        byte[] result = new byte[length];
        System.arraycopy(buffer, position, result, 0, length);
        advance(length);
        return result;
    }

    /**
     * Ghi một giá trị bất kì có kiểu dữ liệu là byte[]
     *
     * @param value một giá trị bất kì
     */
    public <T> void writeObject(T value) {
        // Format: 2-byte little-endian length, then the bytes. Null or a non-byte[] value writes
        // only the length 0.
        if (value == null || !(value instanceof byte[])) {
            writeShort((short) 0);
            return;
        }

        byte[] bytes = (byte[]) value;
        // The length is cast to short, so it fits only for arrays up to 32767 bytes.
        writeShort((short) bytes.length);
        writeBytes(bytes);
    }

    /**
     * Đọc mảng byte có độ dài được ghi trước dưới dạng số nguyên ngắn
     *
     * @return một mảng byte
     */
    public <T> byte[] readByteArray() {
        // Length 0 or a negative length gives null from readBytes.
        int length = readShort();
        return readBytes(length);
    }

    /**
     * Đọc phần còn lại của stream ra dưới dạng mảng byte
     *
     * @return phần còn lại của stream dưới dạng mảng byte
     */
    public byte[] remainingBytes() {
        // Reads from position to the buffer's end, so the whole capacity is counted, not only the
        // bytes written.
        return readBytes(this.buffer.length - position);
    }

    /**
     * Đọc dữ liệu kiểu số nguyên ngắn từ stream
     *
     * @return kết quả đọc ra từ stream
     */
    public short readShort() {
        ensureCapacity(2);
        // Little-endian: the low byte comes first. For example, bytes 0x34, 0x12 give 0x1234.
        short result = (short) ((buffer[position + 1] << 8 & 0xFF00) | (buffer[position] & 0xFF));
        advance(2);
        return result;
    }

    /**
     * Ghi dữ liệu kiểu số nguyên ngắn vào stream
     *
     * @param value dữ liệu kiểu số nguyên ngắn
     */
    public void writeShort(short value) {
        ensureCapacity(2);
        buffer[position] = (byte) (value & 0xFF);
        buffer[position + 1] = (byte) ((0xFF00 & value) >> 8);
        advance(2);
    }

    /**
     * Đọc dữ liệu kiểu số nguyên dài từ stream
     *
     * @return kết quả đọc ra từ stream
     */
    public long readLong() {
        ensureCapacity(8);
        long high = 0;
        long low = 0;
        for (int i = 7; i > 3; i--) {
            // Upper four bytes, read as an int shift and widened afterwards.
            high += ((buffer[position + i] & 0xff) << (8 * (i - 4)));
        }
        for (int i = 3; i >= 0; i--) {
            // The cast to long before shifting keeps byte 3 from turning the sum negative, for
            // example 0xFF000000.
            low += ((long) (buffer[position + i] & 0xff) << (8 * i));
        }
        advance(8);
        // Addition equals OR here, because the two halves never share bits.
        return (high << 32) + low;
    }

    /**
     * Ghi dữ liệu một số nguyên dài vào stream
     *
     * @param value giá trị số nguyên dài
     */
    public void writeLong(long value) {
        ensureCapacity(8);
        for (int i = 7; i >= 0; i--) {
            // Little-endian: byte i holds bits 8i..8i+7, so 0x0102 is stored as 02 01 00 ...
            buffer[position + i] = (byte) ((value >> i * 8) & 0xFF);
        }
        advance(8);
    }

    /**
     * Đọc dữ liệu kiểu số nguyên từ stream
     *
     * @return kết quả đọc ra từ stream
     */
    public int readInt() {
        ensureCapacity(4);
        int result = 0;
        for (int i = 3; i >= 0; i--) {
            // Little-endian, matching writeInt. Byte 3 shifted by 24 sets the sign bit as
            // intended.
            result += ((buffer[position + i] & 0xff) << (8 * i));
        }
        advance(4);
        return result;
    }

    /**
     * Ghi dữ liệu một số nguyên vào stream
     *
     * @param value giá trị số nguyên
     */
    public void writeInt(int value) {
        ensureCapacity(4);
        for (int i = 3; i >= 0; i--) {
            buffer[position + i] = (byte) ((value >> i * 8) & 0xFF);
        }
        advance(4);
    }

    /**
     * Ghi dữ liệu chuỗi vào stream
     *
     * @param value giá trị chuỗi
     */
    public void writeString(String value) {
        // Writes raw UTF-8 with no length prefix, so the reader must know the length. Null and ""
        // write nothing.
        if (value == null || value.isEmpty()) return;
        writeBytes(value.getBytes(utf8Charset()));
    }

    /**
     * Ghi dữ liệu chuỗi từ object vào stream
     *
     * @param value đối tượng chuỗi
     */
    public <T> void writeStringObject(T value) {
        if (value == null || !(value instanceof String)) {
            writeShort((short) 0);
            return;
        }
        // The prefix counts UTF-8 bytes, not chars. For example, "é" has prefix 2.
        byte[] bytes = ((String) value).getBytes(utf8Charset());
        writeShort((short) bytes.length);
        writeBytes(bytes);
    }

    /**
     * Đọc dữ liệu chuỗi có xác định trước chiều dài từ stream
     *
     * @param length chiều dài xác định trước của chuỗi
     * @return kết quả đọc ra từ stream
     */
    public String readStringOfLength(int length) {
        if (length == 0) return "";
        byte[] value = readBytes(length);
        // A negative length also ends up here and returns "".
        return (value == null) ? "" : new String(value, utf8Charset());
    }

    /**
     * Đọc chuỗi được lưu trữ trong stream ra
     *
     * @return kết quả đọc ra từ stream
     */
    public String readString() {
        int length = readShort();
        return readStringOfLength(length);
    }

    @Override
    public String toString() {
        // Covers the whole capacity, not just up to position. An empty buffer throws here.
        String value = "{" + (buffer[0] & 0xFF);
        for (int i = 1; i < buffer.length - 1; i++) {
            value += ", " + (buffer[i] & 0xFF);
        }
        value += ", " + (buffer[buffer.length - 1] & 0xFF) + " };";
        return value;
    }

    /**
     * Ghi dữ liệu số thực vào stream
     *
     * @param value giá trị số thực
     */
    public void writeFloat(float value) {
        writeInt(Float.floatToIntBits(value));
    }

    /**
     * Đọc dữ liệu kiểu số thực từ stream
     *
     * @return kết quả đọc ra từ stream
     */
    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    /**
     * Ghi dữ liệu số thực dạng double vào stream
     *
     * @param value giá trị số thực
     */
    public void writeDouble(double value) {
        writeLong(Double.doubleToLongBits(value));
    }

    /**
     * Đọc dữ liệu số thực dạng double từ stream
     *
     * @return kết quả đọc ra từ stream
     */
    public double readDouble() {
        return Double.longBitsToDouble(readLong());
    }

    /**
     * Chuyển các giá trị của dữ liệu nén sang dạng không dấu
     */
    public void unsignBytes() {
        for (int i = 0; i < buffer.length; i++) {
            // Masking and casting back to byte gives the same value, so this loop leaves the
            // buffer unchanged.
            buffer[i] = (byte) (buffer[i] & 0xFF);
        }
    }

    /**
     * Đặt vị trí của stream
     *
     * @param position vị trí cần đặt
     */
    public void setPosition(int position) {
        // Not range-checked. A negative value makes the next read or write throw
        // IndexOutOfBoundsException.
        this.position = position;
    }

    /**
     * Lấy vị trí hiện tại của stream
     *
     * @return vị trí hiện tại của stream
     */
    public int getPosition() {
        return this.position;
    }

    /**
     * Lấy giá trị thực sự của mảng lưu trữ
     *
     * @return mảng byte lưu trữ
     */
    public byte[] toByteArray() {
        byte[] result;
        // When full, this returns the internal array itself, so later writes change the returned
        // array.
        if (buffer.length == position) {
            result = buffer;
        } else {
            result = new byte[position];
            System.arraycopy(buffer, 0, result, 0, position);
        }
        return result;
    }

    /**
     * Tăng vị trí của stream lên
     */
    public void advance(int length) {
        // Can move past the end without growing. The next access then grows or reads zeros.
        this.position += length;
    }

    /**
     * Đảm bảo đủ kích thước lưu trữ nếu ghi thêm một dãy byte vào stream
     */
    private void ensureCapacity(int length) {
        if (buffer == null) throw new NullPointerException();
        // Guards every read and write. A length of 0 counts as an error, so callers skip empty
        // data first.
        if (position < 0 || length <= 0) throw new IndexOutOfBoundsException();
        if (position + length > buffer.length) {
            // Grows by max(length, 1024) past position. For example, at position 1020 with length
            // 8 the new size is 2044. All existing bytes are kept.
            int add = (length < DEFAULT_CAPACITY) ? DEFAULT_CAPACITY : length;
            byte[] newBuffer = new byte[position + add];
            System.arraycopy(buffer, 0, newBuffer, 0, buffer.length);
            buffer = newBuffer;
        }
    }

    public byte[] getBuffer() {
        return buffer;
    }

    /**
     * Đặt lại buffer khi dùng lại stream
     *
     * @param buffer buffer mới
     */
    public void setBuffer(byte[] buffer) {
        // position is reset to 0, and a null buffer makes the next access throw
        // NullPointerException.
        this.buffer = buffer;
        position = 0;
    }

    /**
     * Kiểm tra xem mảng mới được lưu hết hay chưa
     *
     * @return true : hết mảng, ngược lại false
     */
    public boolean isEnd() {
        return buffer == null || buffer.length <= position;
    }

    /**
     * Trả về kích thước lưu trữ của stream
     *
     * @return kích thước lưu trữ của stream
     */
    public int capacity() {
        return buffer.length;
    }

    /**
     * Đọc {@link LatLng} từ {@link ByteStream}
     *
     * @return {@link LatLng}
     */
    public LatLng readLatLng() {
        // Latitude is read before longitude, matching the evaluation order of the arguments and
        // the write order.
        return new LatLng(readFloat(), readFloat());
    }

    /**
     * Ghi {@link LatLng} vào {@link ByteStream}
     *
     * @param value {@link LatLng}
     */
    public <T> void writeLatLng(T value) {
        LatLng latLng;
        if (value == null || !(value instanceof LatLng)) {
            // Null or a non-LatLng value writes (0, 0). Floats keep about 7 significant digits of
            // each coordinate.
            latLng = new LatLng(0, 0);
        } else {
            latLng = (LatLng) value;
        }
        writeFloat((float) latLng.latitude);
        writeFloat((float) latLng.longitude);
    }

    /**
     * Đọc {@link PackedDateTime} từ {@link ByteStream}
     *
     * @return {@link PackedDateTime}
     */
    public PackedDateTime readDateTime() {
        // Reads exactly 6 bytes, so the PackedDateTime length check always passes.
        return new PackedDateTime(readBytes(6));
    }

    /**
     * Ghi {@link PackedDateTime} vào {@link ByteStream}
     *
     * @param value {@link PackedDateTime}
     */
    public <T> void writeDateTime(T value) {
        if (value == null || !(value instanceof PackedDateTime)) {
            // Six zero bytes read back as 1 Jan 2000 00:00:00 through PackedDateTime.
            writeBytes(new byte[6]);
        } else {
            writeBytes(((PackedDateTime) value).getBytes());
        }
    }

    /**
     * Ghi một byte vào byte cuối cùng ghi checksum
     */
    public void writeChecksum() {
        // The checksum covers the capacity minus its last byte, not the bytes up to position. It
        // matches verifyChecksum only when the buffer ends exactly at this byte.
        writeByte((byte) computeChecksum());
    }

    /**
     * Tính toán checksum cho mảng byte
     *
     * @return giá trị checksum
     */
    public int computeChecksum() {
        int checksum = 0;
        if (buffer != null) {
            for (int i = 0; i < buffer.length - 1; i++) {
                // Sums signed bytes. Only the low 8 bits are kept, so this equals the unsigned sum
                // mod 256. For example, 200 + 100 gives 44.
                checksum += buffer[i];
            }
        }
        return checksum & 0xFF;
    }

    /**
     * Tính toán và kiểm tra checksum của mảng byte
     *
     * @return true: hợp lệ, false: không hợp lệ
     */
    public boolean verifyChecksum() {
        // The final byte holds the checksum and is left out of the sum. An empty buffer throws
        // here.
        int check = buffer[buffer.length - 1] & 0xFF;
        int checksum = 0;
        for (int i = 0; i < buffer.length - 1; i++) {
            checksum += buffer[i];
        }
        return check == (checksum & 0xFF);
    }

    public static Charset utf8Charset() {
        return Charset.forName(CHARSET_NAME);
    }
}
