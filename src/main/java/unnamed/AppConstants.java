/*
 * Holds a fixed set of named int constants and nothing else, with no methods or instance state.
 * Every value is a distinct number, and together they fill the contiguous range 2131492864 to
 * 2131492922 with no gaps. Each field is a static final int set from a literal, so it is a
 * compile-time constant that javac copies into any class using it. Changing a value therefore
 * takes effect only after those callers are recompiled too.
 */
package unnamed;

/**
 * Declared final so it cannot be subclassed; code only reads its static fields.
 */
public final class AppConstants {
    /**
     * Names here suggest durations, but the values are large sequential numbers, not milliseconds.
     * This group runs 2131492910 to 2131492916 in the order the fields appear.
     */
    public static final int abc_config_activityDefaultDur = 2131492910;
    public static final int abc_config_activityShortDur = 2131492911;
    public static final int anim_time_delay = 2131492912;
    public static final int anim_time_delay_sliding = 2131492913;
    public static final int app_bar_elevation_anim_duration = 2131492914;
    public static final int bottom_sheet_slide_duration = 2131492915;
    public static final int cancel_button_image_alpha = 2131492916;
    /**
     * Breaks the ascending run above: at 2131492864 it is the lowest value in the class.
     */
    public static final int design_snackbar_text_max_lines = 2131492864;
    /**
     * Picks up where the first group stopped, rising by one per field to 2131492922 at
     * status_bar_notification_info_maxnum.
     */
    public static final int google_play_services_version = 2131492917;
    public static final int hide_password_duration = 2131492918;
    public static final int loadding_time_long = 2131492919;
    public static final int overlay_showlist_anim_time_delay = 2131492920;
    public static final int show_password_duration = 2131492921;
    public static final int status_bar_notification_info_maxnum = 2131492922;
    /**
     * Starts the upper-case block at 2131492865, one above design_snackbar_text_max_lines. Each
     * following field adds one.
     */
    public static final int AUTO_UPDATE_TRACKING_TIMER = 2131492865;
    public static final int BLACKBOX_CONNECTION_TYPE = 2131492866;
    public static final int COUNT_MAX_ALLOW_ROTATE_MAP = 2131492867;
    public static final int COUNT_MOVE_CAR_TO_MOVE_CENTER_CAMERA_IN_BOUND = 2131492868;
    public static final int ConfigModule_DISTANCE_COLLAPSE_TRIP = 2131492869;
    public static final int ConfigModule_NUMBER_ACKPING = 2131492870;
    public static final int ConfigModule_TIMEOUT_GPS = 2131492871;
    public static final int ConfigModule_TIME_SEND_NEVERDIED = 2131492872;
    public static final int ConfigModule_UPDATE_STATE_NUMBER = 2131492873;
    public static final int DEFAULT_CLOCK_TYPE = 2131492874;
    public static final int DELAY_ASK_PHONE_TIMER = 2131492875;
    public static final int DELAY_EXIT_APP = 2131492876;
    public static final int DELAY_INVITE_TIMER = 2131492877;
    public static final int DISCONNECT_ALERT_TIMER = 2131492878;
    public static final int ERROR_CONFIRM_TIMEOUT = 2131492879;
    /**
     * The identifier spelling COMNAMD is used as it stands, here and in the fields with that
     * suffix below, and callers must match it exactly.
     */
    public static final int HAS_CALL_USER_COMNAMD_ID = 2131492880;
    public static final int INVITE_NUMBER = 2131492881;
    public static final int MAX_DRIVER_GONE_DISTANCE = 2131492882;
    public static final int MAX_MOVED_VELOCITY = 2131492883;
    public static final int MAX_POSSIBLE_INVITE_DISTANCE = 2131492884;
    public static final int MAX_TIME_FOR_CONNECTING = 2131492885;
    public static final int MAX_TIME_FOR_DISCONNECT_BLACKBOX = 2131492886;
    public static final int MAX_TIME_NOT_RECEIVED_ACKPING = 2131492887;
    public static final int MAX_TIME_NOT_RECEIVED_ACKSTART = 2131492888;
    public static final int METHOD_OF_CALC_PRICE = 2131492889;
    public static final int MID_MOVED_VELOCITY = 2131492890;
    public static final int MIN_CATCHED_USER_DISTANCE_ALERT = 2131492891;
    public static final int MIN_FINISH_ABLE_TIME = 2131492892;
    public static final int NOTICE_HAS_CUSTOMER_DELAY_TIMER_FOR_CLICK = 2131492893;
    public static final int NOTICE_SOS_DELAY_TIMER_FOR_CLICK = 2131492894;
    public static final int PAYMENT_TYPE_LAYOUT = 2131492895;
    public static final int PassengerFragment_STOP_BLUETOOTH = 2131492896;
    public static final int PassengerFragment_WRONG_TRIP_COMNAMD_ID = 2131492897;
    public static final int ReceivedFragment_ALLOW_CATCH_OUT = 2131492898;
    public static final int ReceivedFragment_ASK_PHONE_COMNAMD_ID = 2131492899;
    public static final int ReceivedFragment_ENABLE_SHOW_PHONE_VIP_USER = 2131492900;
    public static final int ReceivedFragment_INVITE_COMNAMD_ID = 2131492901;
    public static final int ReceivedFragment_KEEP_USER_COMNAMD_ID = 2131492902;
    public static final int ReceivedFragment_OTHER_CANCEL_COMNAMD_ID = 2131492903;
    public static final int ReceivedFragment_OTHER_INVITE_COMNAMD_ID = 2131492904;
    public static final int ReceivedFragment_SLOW_CATCHED_WARNING = 2131492905;
    public static final int SCREEN_ROTATE = 2131492906;
    public static final int TIMER_ALLOW_CATCH_OUT = 2131492907;
    public static final int TIME_SEND_PING = 2131492908;
    /**
     * Ends the upper-case block at 2131492909, directly below 2131492910 used by
     * abc_config_activityDefaultDur. A new constant needs a value outside 2131492864 to 2131492922
     * to stay distinct from all others.
     */
    public static final int TRAFFIC_JAM_DELAY_TIMER_FOR_CLICK = 2131492909;
}
