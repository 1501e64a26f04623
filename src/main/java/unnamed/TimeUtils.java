/*
 * Converts milliseconds to whole seconds, dropping the remainder: 1999 ms becomes 1.
 */
package unnamed;

/**
 * Time unit conversion of the fare clocks.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Whole seconds in the milliseconds (truncated).
     */
    public static int toSeconds(long millis) {
        return (int) (millis / 1000);
    }
}
