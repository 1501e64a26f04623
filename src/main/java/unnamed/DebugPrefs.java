/*
 * Keeps a debug setting in its own private preferences file, opened on first use from the Context
 * passed and reused for every later call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class DebugPrefs {

    private static final String debugPrefsName = "PREFS_FAST_TAXI_DEBUG";

    private static final String blackboxCodeKey = "XNCODE_FOR_BLACKBOX";

    private static SharedPreferences debugPrefs;

    public static SharedPreferences getDebugPrefs(Context context) {
        if (debugPrefs == null) {
            debugPrefs = context.getSharedPreferences(debugPrefsName, Context.MODE_PRIVATE);
        }
        return debugPrefs;
    }

    public static String getBlackboxCode(Context context) {
        // Returns a fixed built-in code when none has been stored.
        return getDebugPrefs(context).getString(blackboxCodeKey, "6090");
    }

    public static void setBlackboxCode(Context context, String code) {
        SharedPreferences.Editor editor = getDebugPrefs(context).edit();
        editor.putString(blackboxCodeKey, code);
        editor.apply();
    }

}
