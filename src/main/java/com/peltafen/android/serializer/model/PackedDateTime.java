package com.peltafen.android.serializer.model;

import java.util.Calendar;

/**
 * <b>Mục đích:</b> Đối tượng thời gian nén lại
 * <p>
 * <b>Ghi chú:</b>
 * <p>
 * Đối tượng thời gian nén lại bằng một mảng 6 byte
 */
public class PackedDateTime {

    /**
     * Layout: year-2000, month 1..12, day, hour, minute, second, one signed byte each.
     */
    private static final int LENGTH = 6;
    private byte[] bytes;

    public PackedDateTime(long millis) {
        fromMillis(millis);
    }

    public PackedDateTime(byte[] bytes) {
        setBytes(bytes);
    }

    /**
     * Lấy mảng 6 byte
     *
     * @return mảng 6 byte
     */
    public byte[] getBytes() {
        // Lazily gives an all-zero array, so toString on a fresh instance is no longer null.
        if (null == bytes) {
            bytes = new byte[LENGTH];
        }
        return this.bytes;
    }

    /**
     * Đặt mảng 6 byte
     *
     * @param bytes mảng 6 byte
     */
    public void setBytes(byte[] bytes) {
        // A null array throws NullPointerException here, before the length check.
        if (bytes.length != LENGTH)
            throw new IllegalArgumentException("Độ dài của mảng byte phải bằng 6");
        this.bytes = bytes;
    }

    /**
     * Chuyển thời gian tượng mili giây
     *
     * @return thời gian dưới tượng mili giây
     */
    public long toMillis() {
        Calendar cal = Calendar.getInstance();
        // An all-zero date reads as 1 Jan 2000. Month 0 is already January in Calendar, and day 0
        // is raised to 1.
        if (bytes[0] == 0 && bytes[1] == 0 && bytes[2] == 0) {
            cal.set(Calendar.YEAR, bytes[0] + 2000);
            cal.set(Calendar.MONTH, bytes[1]);
            cal.set(Calendar.DATE, bytes[2] + 1);
        } else {
            cal.set(Calendar.YEAR, bytes[0] + 2000);
            // Stored months are 1-based and Calendar's are 0-based, so 3 becomes 2 (March).
            cal.set(Calendar.MONTH, bytes[1] - 1);
            cal.set(Calendar.DATE, bytes[2]);
        }
        // Fields come from the default time zone, so packing and unpacking in different zones
        // shifts the instant.
        cal.set(Calendar.HOUR_OF_DAY, bytes[3]);
        cal.set(Calendar.MINUTE, bytes[4]);
        cal.set(Calendar.SECOND, bytes[5]);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Lưu thời gian dưới tượng mili giây
     *
     * @param millis giây mili giây
     */
    public void fromMillis(long millis) {
        byte[] bytes = new byte[LENGTH];
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        // Bytes are signed, so only years 2000..2127 round-trip. For example, 2024 is stored as
        // 24.
        bytes[0] = (byte) (cal.get(Calendar.YEAR) - 2000);// 2 số cuối
        // Stored 1-based, so January is 1. This keeps a real date apart from the all-zero marker.
        bytes[1] = (byte) (cal.get(Calendar.MONTH) + 1);
        bytes[2] = (byte) (cal.get(Calendar.DATE));
        bytes[3] = (byte) (cal.get(Calendar.HOUR_OF_DAY));
        bytes[4] = (byte) (cal.get(Calendar.MINUTE));
        bytes[5] = (byte) (cal.get(Calendar.SECOND));
        // Any milliseconds are dropped; toMillis always sets them to 0.
        setBytes(bytes);
    }

    /**
     * {@link java.lang.Object#toString()}
     */
    @Override
    public String toString() {
        return bytes == null ? null : String.valueOf(toMillis());
    }
}
