/*
 * Static helpers that forward messages and exceptions to android.util.Log at error, debug or warn
 * level, all under the one tag below, so log output from every caller can be filtered together.
 */
package unnamed;

import android.util.Log;

public class AppLogger {

    public static final String TAG = "Northwind";

    public static void error(final String message) {
        Log.e(TAG, message);
    }

    public static void error(final String message, final Exception e) {
        Log.e(TAG, message, e);
    }

    /**
     * The exception-only overloads supply a fixed message text; the warn variant uses a longer
     * prefix than the error and debug ones.
     */
    public static void error(final Exception e) {
        Log.e(TAG, "Exception", e);
    }

    public static void debug(final String message) {
        Log.d(TAG, message);
    }

    public static void debug(final String message, final Exception e) {
        Log.d(TAG, message, e);
    }

    public static void debug(final Exception ex) {
        Log.d(TAG, "Exception", ex);
    }

    public static void warn(final String message) {
        Log.w(TAG, message);
    }

    public static void warn(final String message, final Exception e) {
        Log.w(TAG, message, e);
    }

    public static void warn(final Exception e) {
        Log.w(TAG, "com.northwind.utils - Exception: ", e);
    }
}
