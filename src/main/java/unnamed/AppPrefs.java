/*
 * Stores the app's settings in one private SharedPreferences file through static getters and
 * setters: versions, locale, trip and event state, screen and theme choices, feature flags,
 * timestamps and server settings. init must run first, because it opens the file into the static
 * prefs field that nearly every accessor dereferences; only isDeveloper checks for null. Plain
 * values go straight through editor calls or the inherited SharedPrefsUtil helpers. The TCP
 * ServerAddress and the FtpConfig are stored as Gson JSON, and the TCP address is also held in a
 * static cache so repeated reads skip parsing. Most setters write with apply; the version and
 * text-to-speech setters use commit and return whether the write succeeded.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public class AppPrefs extends SharedPrefsUtil {

    /**
     * Name of the preferences file; a different name opens a different file, so every setting
     * would read its default again.
     */
    private static final String prefsName = "PREFS_FAST_TAXI";

    /**
     * Key strings are what the stored values live under, so renaming any key here leaves values
     * saved under the old string unreachable.
     */
    protected static final String appVersionKey = "APP_VERSION";
    protected static final String appLibsVersionKey = "APP_LIBS_VERSION";

    private static final String localeRecordKey = "LOCALE_RECORD";

    public static final String tripStatusKey = "TRIP_STATUS"; //Trang thai chuyen
    public static final String eventStateKey = "EVENT_STATE"; //Trang thai su kien
    private static final String registerDeviceKey = "REGISTER_DEVICE";
    public static final String inviteTimesKey = "INVITE_TIMES";
    private static final String logFileNameKey = "LOG_FILE_NAME";

    public static final String httpAddressKey = "HTTP_ADDRESS";

    private static final String tcpIpKey = "TCP_IP";
    private static final String ftpConfigKey = "FTP_CONFIG";
    private static final String pathFileDownloadKey = "PATH_FILE_DOWNLOAD";
    private static final String lastArticleTimeKey = "LAST_ARTICLE_TIME";
    private static final String lastLoadAppTimeKey = "LAST_LOAD_APP_TIME";
    private static final String sendInstalledAppsKey = "SEND_INSTALLED_APPS";

    protected static final String enableTextToSpeechKey = "ENABLE_TEXT_TO_SPEECH";
    protected static final String enableAgpsKey = "ENABLE_AGPS";

    protected static final String blackboxConnectionTypeKey = "BLACKBOX_CONNECTION_TYPE";

    protected static final String enableBlackboxKey = "ENABLE_BLACKBOX";
    private static final String screenRotationKey = "SCREEN_ROTATION";
    private static final String keepScreenKey = "KEEP_SCREEN_USER";
    protected static final String themeUserKey = "THEME_USER";
    protected static final String bluetoothConfigKey = "BLUETOOTH_CONFIG";
    protected static final String factorXungKey = "FACTOR_XUNG";

    protected static final String updateLockStatusKey = "UPDATE_LOCK_STATUS";

    private static final String allowNodeConfigKey = "ALLOW_NODE_CONFIG";
    private static final String alwaysPlayAudioKey = "ALWAY_PLAY_AUDIO";

    private static final String developerKey = "DEVELOPER";

    /**
     * Null until init runs; accessors that dereference it throw NullPointerException before that.
     */
    protected static SharedPreferences prefs;
    /**
     * Filled lazily by getTcpConfig, replaced by both TCP setters and reset to null by init.
     */
    protected static ServerAddress tcpConfigCache = null;

    public static void init(Context context) {
        // Clearing the cache makes the next getTcpConfig read the address from the file again
        // instead of reusing one held from before.
        tcpConfigCache = null;
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs() {
        return prefs;
    }

    public static ScreenMode getKeepScreen() {
        // The mode is stored by ordinal and defaults to SCREEN_ON; an unknown stored number such
        // as 5 becomes SCREEN_OFF through fromOrdinal, and reordering ScreenMode's constants would
        // change what stored values mean.
        return ScreenMode.fromOrdinal( getPrefs().getInt(keepScreenKey, ScreenMode.SCREEN_ON.ordinal()) );
    }

    public static void setKeepScreen(ScreenMode screenMode) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(keepScreenKey, screenMode.ordinal());
        editor.apply();
    }

    public static int getScreenRotation() {
        // Defaults to 0 when no rotation has been saved.
        return getPrefs().getInt(screenRotationKey, 0);
    }

    public static void setScreenRotation(int screenRotation) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(screenRotationKey, screenRotation);
        editor.apply();
    }

    public static int getAppVersion() {
        // Reads 1 when no version has been saved yet.
        return getPrefs().getInt(appVersionKey, 1);
    }

    public static boolean setAppVersion(int appVersion) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(appVersionKey, appVersion);
        // commit writes synchronously and returns false if the write failed, which the caller
        // receives.
        return editor.commit();
    }

    public static int getAppLibsVersion() {
        return getPrefs().getInt(appLibsVersionKey, 1);
    }

    public static boolean setAppLibsVersion(int appLibsVersion) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(appLibsVersionKey, appLibsVersion);
        return editor.commit();
    }

    public static LocaleType getLocale() {
        // A missing key gives null, which fromCode turns into Vietnamese, as it does for any code
        // it does not know.
        String code = getPrefs().getString(localeRecordKey, null);
        return LocaleType.fromCode(code);
    }

    public static void setLocale(LocaleType locale) {
        SharedPreferences.Editor editor = getPrefs().edit();
        // Stored as the locale's code string, e.g. "en" for LOCALE_ENGLISH.
        editor.putString(localeRecordKey, locale.getCode());
        editor.apply();
    }

    public static int getTripStatus() {
        // Defaults to 0 when no trip status has been saved.
        return getPrefs().getInt(tripStatusKey, 0);
    }

    public static void setTripStatus(int tripStatus) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(tripStatusKey, tripStatus);
        editor.apply();
    }

    public static int getEventState() {
        return getPrefs().getInt(eventStateKey, 0);
    }

    public static void setEventState(int eventState) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(eventStateKey, eventState);
        editor.apply();
    }

    public static boolean isRegisterDevice() {
        return getPrefs().getBoolean(registerDeviceKey, false);
    }

    public static void setRegisterDevice(boolean registerDevice) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(registerDeviceKey, registerDevice);
        editor.apply();
    }

    public static boolean isEnableBlackbox() {
        return getPrefs().getBoolean(enableBlackboxKey, false);
    }

    public static void setEnableBlackbox(boolean enableBlackbox) {
        // Goes through the inherited saveBoolean helper, which also writes with apply.
        saveBoolean(getPrefs(), enableBlackboxKey, enableBlackbox);
    }

    public static int getInviteTimes() {
        return getPrefs().getInt(inviteTimesKey, 0);
    }

    public static void setInviteTimes(int inviteTimes) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(inviteTimesKey, inviteTimes);
        editor.apply();
    }


    public static String getLogFileName() {
        // Returns an empty string rather than null when no name was saved.
        return getPrefs().getString(logFileNameKey, "");
    }

    public static void setLogFileName(String logFileName) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(logFileNameKey, logFileName);
        editor.apply();
    }

    public static ServerAddress getTcpConfig() {
        // loadObject returns null for a missing key or unparseable JSON, so the cache stays null
        // and the next call tries the file again; callers can receive null.
        if (tcpConfigCache == null) {
            tcpConfigCache = loadObject(prefs, tcpIpKey, ServerAddress.class);
        }
        return tcpConfigCache;
    }

    public static void setTcpConfig(@NonNull ServerAddress serverAddress) {
        // The cache holds the new address too, so a restart in the same process reaches it.
        tcpConfigCache = serverAddress;
        // The cache keeps the caller's own instance, so later changes to that object show in
        // getTcpConfig without being written to the file.
        saveObject(prefs, tcpIpKey, serverAddress);
    }

    @Deprecated
    public static void saveTcpConfig(@NonNull ServerAddress serverAddress) {
        // Same steps as setTcpConfig: cache first, then the asynchronous JSON write.
        tcpConfigCache = serverAddress;
        saveObject(prefs, tcpIpKey, serverAddress);
    }

    public static FtpConfig getFtpConfig() {
        // A stored FTP_CONFIG setting (ip, port, username, password) points the uploads at another
        // server; without it they are built from the FtpDefaults constants.
        FtpConfig stored = loadObject(prefs, ftpConfigKey, FtpConfig.class);
        // Nothing is cached here, so each call parses the JSON again or builds a new default
        // object.
        FtpConfig ftpConfig = stored != null ? stored : new FtpConfig(FtpDefaults.ftpHost, FtpDefaults.ftpPort, FtpDefaults.ftpUser, FtpDefaults.ftpPassword);
        return ftpConfig;
    }

    public static String getTcpName() {
        // Needs a stored or cached address; when getTcpConfig returns null this line throws
        // NullPointerException, and the same holds for getTcpHost.
        return getTcpConfig().name;
    }

    public static String getTcpHost() {
        return getTcpConfig().host;
    }

    @Deprecated
    public static void setTcpName(String tcpName) {
        // When the cache is filled this edits the cached instance in place, then rewrites the
        // whole address as JSON under the TCP key.
        ServerAddress ServerAddress = getTcpConfig();
        ServerAddress.name = tcpName;
        saveObject(prefs, tcpIpKey, ServerAddress);
    }

    public static String getPathFileDownload() {
        // Returns null when no download path has been saved.
        return prefs.getString(pathFileDownloadKey, null);
    }

    public static void setPathFileDownload(String pathFileDownload) {
        saveString(prefs, pathFileDownloadKey, pathFileDownload);
    }

    public static long getLastArticleTime() {
        // Defaults to 0 when no time has been saved.
        return getPrefs().getLong(AppPrefs.lastArticleTimeKey, 0);
    }

    public static void setLastArticleTime(long lastArticleTime) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(lastArticleTimeKey, lastArticleTime);
        editor.apply();
    }

    public static long getLastLoadAppTime() {
        return getPrefs().getLong(AppPrefs.lastLoadAppTimeKey, 0);
    }

    public static void setLastLoadAppTime(long lastLoadAppTime) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(lastLoadAppTimeKey, lastLoadAppTime);
        editor.apply();
    }

    public static boolean isSendInstalledApps() {
        return getPrefs().getBoolean(sendInstalledAppsKey, false);
    }

    public static void setSendInstalledApps(boolean sendInstalledApps) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(sendInstalledAppsKey, sendInstalledApps);
        editor.apply();
    }

    public static boolean isEnableTextToSpeech() {
        return getPrefs().getBoolean(enableTextToSpeechKey, false);
    }

    /**
     * The boolean parameter named editor is the value stored; commit returns whether the write
     * succeeded.
     */
    public static boolean saveEnableTextToSpeech(boolean editor) {
        SharedPreferences.Editor editor1 = getPrefs().edit();
        editor1.putBoolean(enableTextToSpeechKey, editor);
        return editor1.commit();
    }

    public static boolean isEnableAgps() {
        return getPrefs().getBoolean(enableAgpsKey, false);
    }

    public static void setEnableAgps(boolean enableAgps) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(enableAgpsKey, enableAgps);
        editor.apply();
    }

    @Deprecated
    public static int getBlackboxConnectionType(Context context) {
        // The resource default is looked up on every call, even when a value is stored, so context
        // must be non-null and the integer resource must resolve.
        return getPrefs().getInt(blackboxConnectionTypeKey,
                context.getResources().getInteger(AppConstants.BLACKBOX_CONNECTION_TYPE));
    }

    public static ThemeType getTheme() {
        // The theme is stored as its style resource id, with THEME_LIGHT's id as the default; an
        // id matching neither theme maps to THEME_DARK in fromStyleRes.
        return ThemeType.fromStyleRes(prefs.getInt(themeUserKey, ThemeType.THEME_LIGHT.getStyleRes()));
    }

    public static void setTheme(ThemeType themeType) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(themeUserKey, themeType.getStyleRes());
        editor.apply();
    }

    /**
     * Ham xac dinh cau hinh bluetooth
     */
    @Deprecated
    public static BluetoothConfig2 getBluetoothConfig() {
        String json = prefs.getString(bluetoothConfigKey, null);
        BluetoothConfig2 config;
        // A missing key and, below, malformed JSON both fall back to a new BluetoothConfig2 with
        // Java default field values.
        if (json == null) {
            config = new BluetoothConfig2();
        } else {
            Gson gson = new GsonBuilder().create();
            try {
                config = gson.fromJson(json, BluetoothConfig2.class);
            } catch (JsonSyntaxException e) {
                config = new BluetoothConfig2();
            }
        }
        return config;
    }

    public static int getFactorXung() {
        // Defaults to 0 when no value has been saved.
        return getPrefs().getInt (factorXungKey,0);
    }

    public static void setFactorXung(int factorXung) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt (factorXungKey,factorXung);
        editor.apply();
    }


    public static void setUpdateLockStatus(int updateLockStatus) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt (updateLockStatusKey, updateLockStatus);
        editor.apply();
    }
    /**
     * Defaults to 0 when no lock status has been saved.
     */
    public static int getUpdateLockStatus() { return getPrefs().getInt(updateLockStatusKey, 0); }

    public static void setAllowNodeConfig(boolean allowNodeConfig) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(allowNodeConfigKey, allowNodeConfig);
        editor.apply();
    }
    /**
     * Unlike most flags here, this one reads true when never set.
     */
    public static boolean isAllowNodeConfig() { return getPrefs().getBoolean(allowNodeConfigKey, true); }

    public static void setAlwaysPlayAudio(boolean alwaysPlayAudio) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(alwaysPlayAudioKey, alwaysPlayAudio);
        editor.apply();
    }

    /**
     * Also defaults to true when never set.
     */
    public static boolean isAlwaysPlayAudio() { return getPrefs().getBoolean(alwaysPlayAudioKey, true); }

    public static boolean removePref(String key) {
        // Removes any key synchronously through removeKey; removing the TCP key this way leaves
        // tcpConfigCache untouched, so getTcpConfig keeps returning the old address until init
        // runs again.
        return removeKey(getPrefs(), key);
    }



    public static boolean isDeveloper() {
        // The null check lets this run before init, returning false in that case.
        return getPrefs() != null ? getPrefs().getBoolean(developerKey, false) : false;
    }

    public static void setDeveloper(boolean developer) {
        saveBoolean(getPrefs(), developerKey, developer);
    }

}
