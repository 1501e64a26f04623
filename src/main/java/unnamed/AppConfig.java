/*
 * Keeps the app's settings in one static map from key name to ConfigValue. putDefaults fills it
 * first with defaults from resources, and loadSettings or reloadSettings then fills it from the
 * settings table. The typed getters read that map and return 0, false or an empty string instead
 * of throwing when a key is missing or unreadable. JSON-valued entries are turned into ConfigModel
 * objects with Gson. Several getters keep the parsed object in a second static cache until
 * clearSettings empties both maps, so a reload has to go through clearSettings before callers see
 * new values.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.StringRes;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

@SuppressWarnings("unused")
public class AppConfig {
    /**
     * The constants below are the keys into configItems and the names passed to the typed getters.
     * putDefaults gives every one of them an entry, and QUERY_SETTING gets its entry through
     * putQuerySetting.
     */
    public static final String TTDH_PHONE = "TTDH_PHONE";
    public static final String ENABLE_API_SERVICE = "ENABLE_API_SERVICE";
    public static final String ENABLE_COMPANY_INFO = "ENABLE_COMPANY_INFO";
    // thong bao chay cham
    public static final String SLOW_CATCHED_WARNING = "SLOW_CATCHED_WARNING";
    // cho phep goi len tong dai
    public static final String ENABLE_CALL_HOTLINE = "ENABLE_CALL_HOTLINE";
    public static final String ALLOW_DISLAY_CUSTOMER_PHONE = "ALLOW_DISLAY_CUSTOMER_PHONE";
    // Cập nhật lại dowl tracking sau bao nhiêu phút
    public static final String AUTO_UPDATE_TRACKING_TIMER = "AUTO_UPDATE_TRACKING_TIMER";
    // Hiển thị icon vị trí của mình
    public static final String SHOW_MY_LOCATION = "SHOW_MY_LOCATION";
    // danh sách app bị diệt
    public static final String KILLED_APPS = "KILLED_APPS";
    // cấu hình gps
    public static final String GPS_CONFIG = "GPS_CONFIG";
    // cho phép khai bao chuyen di khi vua nhan cuoc
    public static final String SPEEK_ADDRESS_AFTER_RECEIVED_TRIP = "SPEEK_ADDRESS_AFTER_RECEIVED_TRIP";
    // cấu hình kiểu tính tiền
    public static final String CALC_MONEY_CONFIG = "CALC_MONEY_CONFIG";
    // cấu hình điều khiển trang thái từ blackbox
    public static final String STATUS_CONTROLL_FROM_BLACKBOX = "STATUS_CONTROLL_FROM_BLACKBOX";
    // mẫu cấu hình
    public static final String CONFIG_TEMPLATE = "CONFIG_TEMPLATE";
    // cho phép cài tùy chỉnh
    public static final String ENABLE_SETTING_ADVANCE = "ENABLE_SETTING_ADVANCE";
    /**
     * JSON that getNoticeConfig reads and caches as a NoticeFeatureConfig.
     */
    public static final String ENABLE_SETTING_NOTICE = "ENABLE_SETTING_NOTICE";
    public static final String ENABLE_CAPTURE_DRIVER_PHOTO = "ENABLE_CAPTURE_DRIVER_PHOTO";
    public static final String ENABLE_LOCK_DRIVER = "ENABLE_LOCK_DRIVER";
    // cho phép bật chức năng thanh toán
    public static final String ENABLE_WALLET = "ENABLE_WALLET";
    public static final String ENABLE_SURVEY = "ENABLE_SURVEY";
    /**
     * JSON that getNodeFilterConfig parses into a NodeFilterConfig on each call.
     */
    public static final String NODE_FILTER_CONFIG = "NODE_FILTER_CONFIG";
    public static final String ENABLE_FAKE_LOCATION = "ENABLE_FAKE_LOCATION";
    /**
     * Comma-separated app ids that getMockLocationApps turns into the allowed mock-location set.
     */
    public static final String MOCK_LOCATION_APPS_ALLOW = "MOCK_LOCATION_APPS_ALLOW";
    // cho phep xe tao khach
    public static final String ENABLE_CREATE_DRIVER_TRIP = "ENABLE_CREATE_DRIVER_TRIP";
    // mat khau vao che do developer
    public static final String DEVELOPER_PW = "DEVELOPER_PW";
    /**
     * JSON that getAdvertisementConfig parses into an AdvertisementConfig on each call.
     */
    public static final String CONFIG_ADVERTISEMENT = "CONFIG_ADVERTISEMENT";
    /**
     * Loaded flag checked by loadSettings. It is set from the result of a settings read and reset
     * to false by putDefaults.
     */
    public static final String QUERY_SETTING = "QUERY_SETTING";
    /**
     * JSON that getAutoCreateConfig reads and caches as an AutoCreateConfig.
     */
    public static final String AUTO_CREATE_WHEN_HAS_GUEST = "AUTO_CREATE_WHEN_HAS_GUEST";
    public static final String TIMER_ALLOW_CATCH_OUT = "TIMER_ALLOW_CATCH_OUT";
    public static final String ENABLE_CALC_WAIT_TIME_GPS = "ENABLE_CALC_WAIT_TIME_GPS";
    public static final String MAX_TIME_FOR_DISCONNECT_BLACKBOX = "MAX_TIME_FOR_DISCONNECT_BLACKBOX";
    // PHƯƠNG THỨC TÍNH TIỀN ĐANG SỬ DỤNG
    public static final String METHOD_OF_CALC_PRICE = "METHOD_OF_CALC_PRICE";
    /**
     * JSON that getEstimateCost parses into an EstimateCostConfig on each call.
     */
    public static final String ESTIMATE_COST = "ESTIMATE_COST";
    public static final String REMOVE_CALL_LOG = "REMOVE_CALL_LOG";
    public static final String ENABLE_CALL_USER = "ENABLE_CALL_USER";
    // cho phep moi lai khach khong
    public static final String ENABLE_OPR_INVITE = "ENABLE_OPR_INVITE";
    // bat dau thong bao khi o xa khach
    public static final String ALERT_FAR_VEHICLE = "ALERT_FAR_VEHICLE";
    public static final String FAR_VEHICLE_FROM_BLACKBOX = "FAR_VEHICLE_FROM_BLACKBOX";
    public static final String ALERT_DISCONNECT_NETWORK_GPS = "ALERT_DISCONNECT_NETWORK_GPS";
    // thoi gian delay giua hai lan goi multi call
    public static final String DELAY_INVITE_TIMER = "DELAY_INVITE_TIMER";
    public static final String INVITE_NUMBER = "INVITE_NUMBER";
    // thoi gian delay giua hai lan yeu cau so dien thoai
    public static final String DELAY_ASK_PHONE_TIMER = "DELAY_ASK_PHONE_TIMER";
    public static final String MIN_CATCHED_USER_DISTANCE_ALERT = "MIN_CATCHED_USER_DISTANCE_ALERT";
    // MAX_POSSIBLE_INVITE_DISTANCE: ban kinh khoang cach xone co the moi
    public static final String MAX_POSSIBLE_INVITE_DISTANCE = "MAX_POSSIBLE_INVITE_DISTANCE";
    public static final String MIN_FINISH_ABLE_TIME = "MIN_FINISH_ABLE_TIME";
    public static final String ENABLE_COUNT_ARTICLE = "ENABLE_COUNT_ARTICLE";
    // so tong dai
    @SuppressWarnings("WeakerAccess")
    public static final String HOTLINE_NUMBER = "HOTLINE_NUMBER";
    public static final String ENABLE_CALL_DIRECT = "ENABLE_CALL_DIRECT";
    // KIEU LAYOUT THANH TOAN
    public static final String PAYMENT_TYPE_LAYOUT = "PAYMENT_TYPE_LAYOUT";
    // SO TONG DAI THANH TOAN
    public static final String HOTLINE_PAYMENT = "HOTLINE_PAYMENT";
    // thoi gian delay canh bao disconnect network
    public static final String DISCONNECT_ALERT_TIMER = "DISCONNECT_ALERT_TIMER";
    public static final String ENABLE_ASK_PHONE = "ENABLE_ASK_PHONE";
    // PHAN BIET XE O XA KHACH
    public static final String MAX_DRIVER_GONE_DISTANCE = "MAX_DRIVER_GONE_DISTANCE";
    // cho phep lai xe giu khach
    public static final String ENABLE_KEEP_USER = "ENABLE_KEEP_USER";
    public static final String FINISH_BOOK_WHEN_MISS = "FINISH_BOOK_WHEN_MISS";
    public static final String SELECTED_SOUND_MAPS = "SELECTED_SOUND_MAPS";
    /**
     * JSON that getBlackboxConfig reads and caches as a BluetoothConfig.
     */
    public static final String ENABLE_SETTING_BLACKBOX = "ENABLE_SETTING_BLACKBOX";
    // ENABLE_SETTING_TEXT_TO_SPEECH: Cho phep cai doc thong tin khi co cuoc moi
    public static final String ENABLE_SETTING_TEXT_TO_SPEECH = "ENABLE_SETTING_TEXT_TO_SPEECH";
    /**
     * Live store for all settings. It is static, so every caller shares the same entries, and a
     * clear or reload affects all of them at once.
     */
    protected final static ArrayMap<String, ConfigValue> configItems = new ArrayMap<>();
    /**
     * Parsed ConfigModel objects, keyed by the same names and reused by the caching getters. Each
     * entry is built once and then returned as the same instance until clearSettings, so changing
     * its fields changes what every later caller sees.
     */
    protected final static ArrayMap<String, ConfigModel> configCache = new ArrayMap<>();

    /**
     * Reads the database only while the QUERY_SETTING flag is false. After a read has set the flag
     * to true, later calls return true without touching the database. The return value says
     * whether settings were found.
     */
    public static boolean loadSettings(Context context, SQLiteDatabase database) {
        // getBoolean yields false when the flag entry is missing, so an empty map also triggers
        // the load.
        boolean existedSetting = AppConfig.getBoolean(AppConfig.QUERY_SETTING);
        if (!existedSetting) {
            // Clearing first drops stale values and cached parsed objects before the defaults are
            // rebuilt.
            clearSettings();
            putDefaults(context);
            // The defaults are already in place, so any entry readSettings puts under the same key
            // replaces its default. Keys the table lacks keep the resource value.
            existedSetting = SettingTable.readSettings(database, configItems);
            // When readSettings returns false the flag stays false, and the next loadSettings call
            // tries the database again.
            putQuerySetting(existedSetting);
        }
        return existedSetting;
    }

    /**
     * Unlike loadSettings, this always rebuilds, whatever the flag says. It reads through
     * SettingTable.loadSettings with a Context rather than a given database.
     */
    public static void reloadSettings(Context context) {
        clearSettings();
        putDefaults(context);
        putQuerySetting(SettingTable.loadSettings(context, configItems));
    }

    /**
     * Empties the cache together with the items, so no parsed object outlives the values it was
     * built from.
     */
    public static void clearSettings() {
        configCache.clear();
        configItems.clear();
    }

    /**
     * Rebuilds every default from the app's resources, replacing whatever the map held under those
     * keys.
     */
    public static void putDefaults(Context context) {
        Resources resources = context.getResources();
        // Marks settings as not yet loaded, so defaults alone never count as loaded settings.
        putQuerySetting(false);
        configItems.put(REMOVE_CALL_LOG, ConfigValue.ofBoolean(resources, ResConfigIds.REMOVE_CALL_LOG));
        configItems.put(ENABLE_CALL_USER, ConfigValue.ofBoolean(resources, ResConfigIds.ENABLE_CALL_USER));
        configItems.put(ENABLE_OPR_INVITE, ConfigValue.ofBoolean(resources, ResConfigIds.ENABLE_OPR_INVITE));
        configItems.put(ALERT_FAR_VEHICLE, ConfigValue.ofBoolean(resources, ResConfigIds.ALERT_FAR_VEHICLE));
        configItems.put(DELAY_INVITE_TIMER, ConfigValue.ofInt(resources, AppConstants.DELAY_INVITE_TIMER));
        configItems.put(INVITE_NUMBER, ConfigValue.ofInt(resources, AppConstants.INVITE_NUMBER));
        configItems.put(DELAY_ASK_PHONE_TIMER, ConfigValue.ofInt(resources, AppConstants.DELAY_ASK_PHONE_TIMER));
        configItems.put(MIN_CATCHED_USER_DISTANCE_ALERT, ConfigValue.ofInt(resources, AppConstants.MIN_CATCHED_USER_DISTANCE_ALERT));
        configItems.put(MAX_POSSIBLE_INVITE_DISTANCE, ConfigValue.ofInt(resources, AppConstants.MAX_POSSIBLE_INVITE_DISTANCE));
        configItems.put(MIN_FINISH_ABLE_TIME, ConfigValue.ofInt(resources, AppConstants.MIN_FINISH_ABLE_TIME));
        configItems.put(ENABLE_COUNT_ARTICLE, ConfigValue.ofBoolean(resources, ResConfigIds.ENABLE_COUNT_ARTICLE));
        configItems.put(ENABLE_CALL_DIRECT, ConfigValue.ofBoolean(resources, ResConfigIds.ENABLE_CALL_DIRECT));
        configItems.put(ALERT_DISCONNECT_NETWORK_GPS, ConfigValue.ofBoolean(resources, ResConfigIds.ALERT_DISCONNECT_NETWORK_GPS));
        configItems.put(PAYMENT_TYPE_LAYOUT, ConfigValue.ofInt(resources, AppConstants.PAYMENT_TYPE_LAYOUT));
        configItems.put(HOTLINE_NUMBER, ConfigValue.ofString(resources, StringResourceIds.HOTLINE_NUMBER));
        configItems.put(HOTLINE_PAYMENT, ConfigValue.ofString(resources, StringResourceIds.HOTLINE_PAYMENT));
        configItems.put(TTDH_PHONE, ConfigValue.ofString(resources, StringResourceIds.TTDH_PHONE));
        configItems.put(DISCONNECT_ALERT_TIMER, ConfigValue.ofInt(resources, AppConstants.DISCONNECT_ALERT_TIMER));
        configItems.put(ENABLE_ASK_PHONE, ConfigValue.ofBoolean(resources, ResConfigIds.ENABLE_ASK_PHONE));
        configItems.put(MAX_DRIVER_GONE_DISTANCE, ConfigValue.ofInt(resources, AppConstants.MAX_DRIVER_GONE_DISTANCE));
        configItems.put(ENABLE_KEEP_USER, ConfigValue.ofBoolean(resources, ResConfigIds.ENABLE_KEEP_USER));
        configItems.put(FINISH_BOOK_WHEN_MISS, ConfigValue.ofBoolean(resources, ResConfigIds.FINISH_BOOK_WHEN_MISS));
        configItems.put(SELECTED_SOUND_MAPS, ConfigValue.ofStringValue(resources, StringResourceIds.SELECTED_SOUND_MAPS));
        configItems.put(ENABLE_SETTING_BLACKBOX, ConfigValue.ofStringEntry(resources, StringResourceIds.ENABLE_SETTING_BLACKBOX));
        configItems.put(ENABLE_SETTING_TEXT_TO_SPEECH, ConfigValue.ofBoolean(resources, ResConfigIds.ENABLE_SETTING_TEXT_TO_SPEECH));
        configItems.put(ENABLE_API_SERVICE, ConfigValue.ofBoolean(resources, ResConfigIds.ENABLE_API_SERVICE));
        configItems.put(ENABLE_COMPANY_INFO, ConfigValue.ofBoolean(resources, ResConfigIds.ENABLE_COMPANY_INFO));
        configItems.put(SLOW_CATCHED_WARNING, ConfigValue.ofStringEntry(resources, StringResourceIds.SLOW_CATCHED_WARNING));
        configItems.put(ENABLE_CALL_HOTLINE, ConfigValue.ofBoolean(resources, ResConfigIds.ENABLE_CALL_HOTLINE));
        configItems.put(ALLOW_DISLAY_CUSTOMER_PHONE, ConfigValue.ofBoolean(resources, ResConfigIds.ALLOW_DISLAY_CUSTOMER_PHONE));
        configItems.put(AUTO_UPDATE_TRACKING_TIMER, ConfigValue.ofInt(resources, AppConstants.AUTO_UPDATE_TRACKING_TIMER));
        configItems.put(SHOW_MY_LOCATION, ConfigValue.ofBoolean(resources, ResConfigIds.SHOW_MY_LOCATION));
        configItems.put(KILLED_APPS, ConfigValue.ofString(resources, StringResourceIds.KILLED_APPS));
        configItems.put(GPS_CONFIG, ConfigValue.ofStringEntry(resources, StringResourceIds.GPS_CONFIG));
        configItems.put(TIMER_ALLOW_CATCH_OUT, ConfigValue.ofInt(context.getResources(), AppConstants.TIMER_ALLOW_CATCH_OUT));
        configItems.put(CALC_MONEY_CONFIG, ConfigValue.ofStringEntry(resources, StringResourceIds.CALC_MONEY_CONFIG));
        configItems.put(SPEEK_ADDRESS_AFTER_RECEIVED_TRIP, ConfigValue.ofBoolean(resources, ResConfigIds.SPEAK_ADDRESS_AFTER_RECEIVED_TRIP));
        configItems.put(STATUS_CONTROLL_FROM_BLACKBOX, ConfigValue.ofStringEntry(resources, StringResourceIds.STATUS_CONTROLL_FROM_BLACKBOX));
        configItems.put(CONFIG_TEMPLATE, ConfigValue.ofStringEntry(resources, StringResourceIds.CONFIG_TEMPLATE));
        configItems.put(ENABLE_SETTING_ADVANCE, ConfigValue.ofBoolean(resources, ResConfigIds.ENABLE_SETTING_ADVANCE));
        configItems.put(DEVELOPER_PW, ConfigValue.ofString(resources, StringResourceIds.DEVELOPER_PW));
        configItems.put(CONFIG_ADVERTISEMENT, ConfigValue.ofStringEntry(resources, StringResourceIds.CONFIG_ADVERTISEMENT));
        configItems.put(AUTO_CREATE_WHEN_HAS_GUEST, ConfigValue.ofStringEntry(resources, StringResourceIds.AUTO_CREATE_WHEN_HAS_GUEST));
        configItems.put(ENABLE_CALC_WAIT_TIME_GPS, ConfigValue.ofBoolean(resources, ResConfigIds.ENABLE_CALC_WAIT_TIME_GPS));
        configItems.put(MAX_TIME_FOR_DISCONNECT_BLACKBOX, ConfigValue.ofInt(context.getResources(), AppConstants.MAX_TIME_FOR_DISCONNECT_BLACKBOX));
        configItems.put(ENABLE_SETTING_NOTICE, ConfigValue.ofStringEntry(resources, StringResourceIds.ENABLE_SETTING_NOTICE));
        configItems.put(ENABLE_CAPTURE_DRIVER_PHOTO, ConfigValue.ofBoolean(resources, ResConfigIds.ENABLE_CAPTURE_DRIVER_PHOTO));
        configItems.put(ENABLE_LOCK_DRIVER, ConfigValue.ofBoolean(resources, ResConfigIds.ENABLE_LOCK_DRIVER));
        configItems.put(ENABLE_WALLET, ConfigValue.ofBoolean(resources, ResConfigIds.ENABLE_WALLET));
        configItems.put(ENABLE_SURVEY, ConfigValue.ofBoolean(resources, ResConfigIds.ENABLE_SURVEY));
        configItems.put(ENABLE_FAKE_LOCATION, ConfigValue.ofBoolean(resources, ResConfigIds.ENABLE_FAKE_LOCATION));
        configItems.put(METHOD_OF_CALC_PRICE, ConfigValue.ofInt(context.getResources(), AppConstants.METHOD_OF_CALC_PRICE));
        configItems.put(ESTIMATE_COST, ConfigValue.ofStringEntry(resources, StringResourceIds.ESTIMATE_COST));
        configItems.put(FAR_VEHICLE_FROM_BLACKBOX, ConfigValue.ofBoolean(resources, ResConfigIds.FAR_VEHICLE_FROM_BLACKBOX));
        configItems.put(NODE_FILTER_CONFIG, ConfigValue.ofStringEntry(resources, StringResourceIds.NODE_FILTER_CONFIG));
        configItems.put(MOCK_LOCATION_APPS_ALLOW, ConfigValue.ofString(resources, StringResourceIds.MOCK_LOCATION_APPS_ALLOW));
        configItems.put(ENABLE_CREATE_DRIVER_TRIP, ConfigValue.ofBoolean(context.getResources(), ResConfigIds.ENABLE_CREATE_DRIVER_TRIP));

    }

    /**
     * Stores the flag as a boolean ConfigValue under QUERY_SETTING, replacing any earlier entry.
     */
    protected static void putQuerySetting(boolean value) {
        configItems.put(QUERY_SETTING, new ConfigValue(QUERY_SETTING, value, DataType.BOOLEAN));
    }

    /**
     * A missing key gives a null value, whose getInt call throws NullPointerException. That and
     * any conversion error are swallowed and 0 is returned, so a caller cannot tell a failure from
     * a stored 0.
     */
    public static int getInt(String configName) {
        int rs = 0;
        ConfigValue value = configItems.get(configName);
        try {
            rs = value.getInt();
        } catch (Exception ignored) {
        }
        return rs;
    }

    /**
     * Same pattern as getInt: a missing or unreadable entry gives false.
     */
    public static boolean getBoolean(String configName) {
        boolean rs = false;
        ConfigValue value = configItems.get(configName);
        try {
            rs = value.getBoolean();
        } catch (Exception ignored) {

        }
        return rs;
    }

    /**
     * Returns null for an unknown key, so callers must check before reading the value.
     */
    public static ConfigValue getItem(String configName) {
        return configItems.get(configName);
    }

    /**
     * Unlike the other getters this is an instance method, so it needs an AppConfig object. A
     * missing or unreadable entry gives 0.
     */
    public float getFloat(String configName) {
        float rs = 0;
        ConfigValue value = configItems.get(configName);
        try {
            rs = value.getFloat();
        } catch (Exception ignored) {
        }
        return rs;
    }

    /**
     * A missing or unreadable entry gives an empty string.
     */
    public static String getString(String configName) {
        String rs = "";
        ConfigValue value = configItems.get(configName);
        try {
            rs = value.getString();
        } catch (Exception ignored) {
        }
        return rs;
    }

    /**
     * Unlike the typed getters, this logs the failure and returns null on a missing key or bad
     * data, so callers must handle null.
     */
    public static ArrayMap<String, ConfigValue> getMap(String configName) {
        ConfigValue value = configItems.get(configName);
        ArrayMap<String, ConfigValue> rs = null;
        try {
            rs = value.getJsonMap();
        } catch (Exception e) {
            // The tag is empty, so the exception itself carries all the detail in the log.
            ErrorLogger.log("", e);
        }
        return rs;
    }

    /**
     * Parses the entry's JSON into clazz with Gson. If the key is absent, parsing throws or Gson
     * yields null, it falls back to a new instance from the no-argument constructor. It returns
     * null only when that constructor also fails.
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        ConfigValue value = configItems.get(key);
        T rs = null;
        if (value != null) {
            try {
                Gson gson = new GsonBuilder().create();
                String jsonConfig = value.getJson();
                // Gson builds the object through the class's no-argument constructor when there is
                // one, so field initializers survive for JSON keys that are absent.
                rs = gson.fromJson(jsonConfig, clazz);
            } catch (Exception e) {
                // The exception is logged and not rethrown, which leaves rs null for the fallback
                // below.
                ErrorLogger.log("getJsonObj 1: " + e.getMessage());
            }
        }
        // Reached both when the key is missing and when parsing failed above.
        if (rs == null) {
            try {
                rs = clazz.newInstance();
            } catch (Exception e) {
                ErrorLogger.log("getJsonObj 2: " + e.getMessage());
            }
        }
        return rs;
    }

    /**
     * Strict form of getObject with no fallback instance. A missing key or a null parse result
     * throws IllegalArgumentException, and Gson parse errors propagate unchanged.
     */
    public static <T> T requireObject(String key, Class<T> clazz) {
        ConfigValue value = configItems.get(key);
        T rs = null;
        if (value != null) {
            Gson gson = new GsonBuilder().create();
            String jsonConfig = value.getJson();
            rs = gson.fromJson(jsonConfig, clazz);
        }
        if (rs == null) {
            throw new IllegalArgumentException("Không có đối tượng config");
        }
        return rs;
    }

    /**
     * Same parse-and-fallback as getObject, but the JSON comes from a string resource instead of
     * the settings map. getConfigTemplate uses it when the stored entry cannot be used.
     */
    public static <T> T getObjectFromResource(Context context, @StringRes int resId, Class<T> clazz) {
        T rs = null;
        try {
            Gson gson = new GsonBuilder().create();
            String jsonConfig = context.getResources().getString(resId);
            rs = gson.fromJson(jsonConfig, clazz);
        } catch (Exception e) {
            ErrorLogger.log("getJsonObj 1: " + e.getMessage());
        }
        if (rs == null) {
            try {
                rs = clazz.newInstance();
            } catch (Exception e) {
                ErrorLogger.log("getJsonObj 2: " + e.getMessage());
            }
        }
        return rs;
    }

    /**
     * Returns the live map, not a copy, so changes made by callers go straight into the settings.
     */
    public static ArrayMap<String, ConfigValue> getItems() {
        return configItems;
    }

    /**
     * Splits the KILLED_APPS string on commas without trimming, so "a, b" yields "a" and " b". It
     * returns null, not an empty array, when the entry is missing or empty.
     */
    public static String[] getKilledApps() {
        ConfigValue deniedAppsValue = configItems.get(AppConfig.KILLED_APPS);
        if (deniedAppsValue != null && !TextUtils.isEmpty(deniedAppsValue.value)) {
            return deniedAppsValue.value.split(",");
        }
        return null;
    }

    /**
     * Builds the allowed mock-location set once and caches it. An empty result is cached too, so
     * the entry is not read again until clearSettings.
     */
    public static MockLocationConfig getMockLocationApps() {
        ConfigModel configModel = configCache.get(MOCK_LOCATION_APPS_ALLOW);
        if (configModel == null) {
            ConfigValue appsValue = AppConfig.getItem(MOCK_LOCATION_APPS_ALLOW);
            MockLocationConfig config = new MockLocationConfig();
            // With no value, allowedApps stays null, and isAllowed then rejects every app.
            if (appsValue != null && !TextUtils.isEmpty(appsValue.value)) {
                config.allowedApps = new ArrayMap<>();
                String[] apps = appsValue.value.split(",");
                for (String val : apps) {
                    // Entries are upper-cased here and isAllowed upper-cases its argument, so
                    // matching ignores case. For example, "com.a.B" is stored as "COM.A.B" and
                    // matches "com.a.b".
                    val = val.toUpperCase();
                    config.allowedApps.put(val, true);
                }
            }
            configCache.put(MOCK_LOCATION_APPS_ALLOW, config);
            configModel = config;
        }

        return (MockLocationConfig) configModel;
    }

    /**
     * Not cached: each call parses GPS_CONFIG again and returns a new object.
     */
    public static LocationConfig getGpsConfig() {
        return AppConfig.getObject(GPS_CONFIG, LocationConfig.class);
    }

    /**
     * Not cached: each call parses CALC_MONEY_CONFIG again.
     */
    public static CalcMoneyConfig getCalcMoneyConfig() {
        return AppConfig.getObject(CALC_MONEY_CONFIG, CalcMoneyConfig.class);
    }

    /**
     * Parses once and caches the result. The null check covers getObject returning null when the
     * no-argument constructor fails, so null is never stored here.
     */
    public static NoticeFeatureConfig getNoticeConfig() {
        ConfigModel configModel = configCache.get(ENABLE_SETTING_NOTICE);
        if (configModel == null) {
            configModel = AppConfig.getObject(ENABLE_SETTING_NOTICE, NoticeFeatureConfig.class);
            if (configModel == null) {
                configModel = new NoticeFeatureConfig();
            }
            configCache.put(ENABLE_SETTING_NOTICE, configModel);
        }
        return (NoticeFeatureConfig) configModel;
    }

    /**
     * Same parse-once-and-cache pattern as getNoticeConfig, applied to the ENABLE_SETTING_BLACKBOX
     * JSON.
     */
    public static BluetoothConfig getBlackboxConfig() {
        ConfigModel configModel = configCache.get(ENABLE_SETTING_BLACKBOX);
        if (configModel == null) {
            configModel = AppConfig.getObject(ENABLE_SETTING_BLACKBOX, BluetoothConfig.class);
            if (configModel == null) {
                configModel = new BluetoothConfig();
            }
            configCache.put(ENABLE_SETTING_BLACKBOX, configModel);
        }
        return (BluetoothConfig) configModel;
    }

    /**
     * Not cached: the JSON is parsed on every call, and the catch falls back to a default
     * AdvertisementConfig.
     */
    public static AdvertisementConfig getAdvertisementConfig() {
        AdvertisementConfig config;
        try {
            config = AppConfig.getObject(CONFIG_ADVERTISEMENT, AdvertisementConfig.class);
        } catch (Exception e) {
            AppLogger.debug(e);
            config = new AdvertisementConfig();
        }

        return config;
    }

    /**
     * Cached like getNoticeConfig. Without usable JSON, every flag keeps its true default.
     */
    public static StatusControlConfig getStatusControlConfig() {
        ConfigModel configModel = configCache.get(STATUS_CONTROLL_FROM_BLACKBOX);
        if (configModel == null) {
            configModel = AppConfig.getObject(STATUS_CONTROLL_FROM_BLACKBOX, StatusControlConfig.class);
            if (configModel == null) {
                configModel = new StatusControlConfig();
            }
            configCache.put(STATUS_CONTROLL_FROM_BLACKBOX, configModel);
        }
        return (StatusControlConfig) configModel;
    }

    /**
     * Cached like getNoticeConfig, for the AUTO_CREATE_WHEN_HAS_GUEST JSON.
     */
    public static AutoCreateConfig getAutoCreateConfig() {
        ConfigModel configModel = configCache.get(AUTO_CREATE_WHEN_HAS_GUEST);
        if (configModel == null) {
            configModel = AppConfig.getObject(AUTO_CREATE_WHEN_HAS_GUEST, AutoCreateConfig.class);
            if (configModel == null) {
                configModel = new AutoCreateConfig();
            }
            configCache.put(AUTO_CREATE_WHEN_HAS_GUEST, configModel);
        }
        return (AutoCreateConfig) configModel;
    }

    /**
     * Tries the stored CONFIG_TEMPLATE strictly first. On any failure it falls back to the
     * resource copy and logs the error, then caches whichever result it obtained.
     */
    public static ConfigTemplate getConfigTemplate(Context context) {
        ConfigModel configModel = configCache.get(CONFIG_TEMPLATE);
        if (configModel == null) {
            try {
                configModel = AppConfig.requireObject(CONFIG_TEMPLATE, ConfigTemplate.class);
            } catch (Exception e) {
                configModel = AppConfig.getObjectFromResource(context, StringResourceIds.CONFIG_TEMPLATE, ConfigTemplate.class);
                ErrorLogger.log(e.getMessage());
            }
            configCache.put(CONFIG_TEMPLATE, configModel);

        }
        return (ConfigTemplate) configModel;
    }

    /**
     * Not cached: the JSON is parsed on every call, and the catch substitutes a default
     * EstimateCostConfig.
     */
    public static EstimateCostConfig getEstimateCost() {
        EstimateCostConfig config;
        try {
            config = AppConfig.getObject(ESTIMATE_COST, EstimateCostConfig.class);
        } catch (Exception e) {
            ErrorLogger.log(e.getMessage());
            config = new EstimateCostConfig();
        }
        return config;
    }

    /**
     * A missing or unreadable METHOD_OF_CALC_PRICE reaches the enum conversion as 0, by way of
     * getInt.
     */
    public static DeviceMode getCalcPriceMethod() {
        int methodValue = getInt(METHOD_OF_CALC_PRICE);
        return CollectionUtils.getEnumConstant(DeviceMode.class, methodValue);
    }

    /**
     * Not cached: parsed on every call, the same way as getEstimateCost.
     */
    public static NodeFilterConfig getNodeFilterConfig() {
        NodeFilterConfig config;
        try {
            config = AppConfig.getObject(NODE_FILTER_CONFIG, NodeFilterConfig.class);
        } catch (Exception e) {
            ErrorLogger.log(e.getMessage());
            config = new NodeFilterConfig();
        }
        return config;
    }
}
