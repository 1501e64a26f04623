/*
 * Device modes with numeric codes 0 to 7; the extended flag is false unless given, and is true for
 * GPS, SIGN_BLACKBOX, BLACKBOX, BB_GPS_MB and CLOCK_MB.
 */
package unnamed;

public enum DeviceMode {

    NONE(0),
    FIX(1),
    GPS(2, true),
    SIGN_BLACKBOX(3, true),
    BLACKBOX(4, true),
    BB_GPS_MB(5, true),
    CLOCK(6),
    CLOCK_MB(7, true);

    private int code;
    private boolean extended = false;

    DeviceMode(int code) {
        this.code = code;
    }

    DeviceMode(int code, boolean extended) {
        this.code = code;
        this.extended = extended;
    }

    public final int getCode() {
        return code;
    }

    public final boolean isExtended() {
        return extended;
    }

}
