/*
 * Static helpers over the SharedPreferences inherited from AppPrefs. They cover an offset between
 * server and device clocks, a cipher key stored as a UTF-8 string, an RF id and the server
 * address. The clock offset is kept in a static cache that setServerTime updates together with the
 * stored value.
 */
package unnamed;

import android.content.SharedPreferences;

public class PreferenceStore extends AppPrefs
{
    private static final String KEY_DELTA_TIME = "DELTA_TIME_SERVER";
    private static final String KEY_CIPHER_KEY = "CIPHER_KEY";
    private static final String KEY_RF_ID = "RF_ID";
    private static final int DEFAULT_DELTA_TIME_MS = 7 * 60 * 60 * 1000; // 7h
    private static long cachedDeltaTime;

    public static SharedPreferences getPreferences()
    {
        return prefs;
    }

    public static long getDeltaTime()
    {
        // Zero or negative counts as not loaded, so a negative offset is read again on each call.
        // With nothing stored, the 7-hour default of 25200000 ms applies.
        if (cachedDeltaTime <= 0)
        {
            cachedDeltaTime = prefs.getLong(KEY_DELTA_TIME, DEFAULT_DELTA_TIME_MS);
        }
        return cachedDeltaTime;
    }

    public static long getServerTime()
    {
        return System.currentTimeMillis() + getDeltaTime();
    }

    /**
     * For example, with an offset of 3600000 ms, server time 7200 s gives 7200000 − 3600000 =
     * 3600000 ms on the device clock.
     */
    public static long serverSecondsToLocalMillis(long serverSeconds)
    {
        return 1000 * serverSeconds - getDeltaTime();
    }

    public static void setServerTime(long serverTime)
    {
        // For example, if the server reports 1000500 and the device reads 1000000, an offset of
        // 500 ms is cached and saved.
        cachedDeltaTime = serverTime - System.currentTimeMillis();
        saveLong(prefs, KEY_DELTA_TIME, cachedDeltaTime);
    }

    public static byte[] getCipherKey()
    {
        // With no key stored, this returns an empty array.
        String cipher = prefs.getString(KEY_CIPHER_KEY, "");
        return cipher.getBytes(CollectionUtils.utf8Charset());
    }

    public static void setCipherKey(byte[] key)
    {
        saveString(prefs, KEY_CIPHER_KEY, new String(key, CollectionUtils.utf8Charset()));
    }

    public static void clearCipherKey()
    {
        removeKey(PreferenceStore.getPreferences(), KEY_CIPHER_KEY);
    }

    public static String getRfId()
    {
        // Null when no RF id has been saved.
        return prefs.getString(KEY_RF_ID, null);
    }

    public static void setRfId(String rfId)
    {
        saveString(prefs, KEY_RF_ID, rfId);
    }

    /**
     * Decision D6: the address given at start-up is stored only when none is stored yet, so an
     * address saved earlier (the debug ChangeIp screen, or one written into the preferences
     * before the start) is kept.
     */
    public static void setServerAddress(ServerAddress serverAddress)
    {
        if (getTcpConfig() == null)
        {
            setTcpConfig(serverAddress);
            tcpConfigCache = serverAddress;
        }
    }

    public static ServerAddress getServerAddress()
    {
        return getTcpConfig();
    }

    /**
     * Base URL of the HTTP API, e.g. http://host:port (no trailing slash).
     */
    public static String getServerUrl()
    {
        return getTcpConfig().httpAddress;
    }

    public static boolean clearAll()
    {
        // Removes only the cipher key and clock offset, in one edit written asynchronously by
        // apply. cachedDeltaTime keeps its value, the RF id and server address stay, and the
        // method returns true in every case.
        SharedPreferences.Editor editor = PreferenceStore.getPreferences().edit();
        editor.remove(KEY_CIPHER_KEY);
        editor.remove(KEY_DELTA_TIME);

        editor.apply();
        return true;
    }
}
