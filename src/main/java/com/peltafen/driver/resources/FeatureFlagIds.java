/*
 * Declares 53 named int constants that together fill one contiguous block of identifiers. The
 * values run from 2131427328 to 2131427380 with no gaps and no repeats. Declaration order differs
 * from numeric order, so check the whole block before adding a value. Nothing here reads or
 * changes the constants, so any meaning comes from where callers use these numbers.
 */
package com.peltafen.driver.resources;

public final class FeatureFlagIds {
    /**
     * IS_TABLET is 2131427329, one above the next field, so the first two lines are in reverse
     * numeric order.
     */
    public static final int IS_TABLET = 2131427329;
    public static final int abc_action_bar_embed_tabs = 2131427328;

    /**
     * From here on, each constant is one greater than the one before it, rising from 2131427331 to
     * 2131427377 at UPDATE_SOFTWARE_ALLOW_UPDATE_STORE.
     */
    public static final int ALERT_DISCONNECT_NETWORK_GPS =2131427331;

    public static final int ALERT_FAR_VEHICLE =2131427332;

    public static final int ALLOW_DISLAY_CUSTOMER_PHONE =2131427333;

    public static final int ALLOW_LEAVE_BY_REMOVE_NODE =2131427334;

    public static final int ALLOW_PRINT_LOG_PING_BB =2131427335;

    public static final int ALLOW_PRINT_LOG_UPDATE_STATUS =2131427336;

    public static final int ALLOW_SEND_MOBILE_DATA_USAGE =2131427337;

    public static final int CONFIRM_ENABLE_SHOW_NOTE =2131427338;

    public static final int ENABLE_ALERT_USER_TRIP =2131427339;

    public static final int ENABLE_API_SERVICE =2131427340;

    public static final int ENABLE_ASK_PHONE =2131427341;

    public static final int ENABLE_CALC_WAIT_TIME_GPS =2131427342;

    public static final int ENABLE_CALL_DIRECT =2131427343;

    public static final int ENABLE_CALL_HOTLINE =2131427344;

    public static final int ENABLE_CALL_USER =2131427345;

    public static final int ENABLE_CAPTURE_DRIVER_PHOTO =2131427346;

    public static final int ENABLE_COMPANY_INFO =2131427347;

    public static final int ENABLE_COUNT_ARTICLE =2131427348;

    public static final int ENABLE_CREATE_DRIVER_TRIP =2131427349;

    public static final int ENABLE_DRAW_TRIP_ON_MAP =2131427350;

    public static final int ENABLE_EDIT_PAYMENT_MONEY =2131427351;

    public static final int ENABLE_FAKE_LOCATION =2131427352;

    /**
     * Worked check of that run: 2131427331 plus 22 steps of one gives 2131427353, the value here.
     */
    public static final int ENABLE_INVITE_AND_CALL_WITH_OPERATOR =2131427353;

    public static final int ENABLE_KEEP_USER =2131427354;

    public static final int ENABLE_LOCK_DRIVER =2131427355;

    public static final int ENABLE_ON_OFF_POWER_CHARGING =2131427356;

    public static final int ENABLE_OPR_INVITE =2131427357;

    public static final int ENABLE_PAYMENT_CLOCK_LAYOUT =2131427358;

    public static final int ENABLE_PLAYSOUND_WHEN_TURNOF_BLACKBOX =2131427359;

    public static final int ENABLE_ROTATION_MAP_BY_VEHICLE =2131427360;

    public static final int ENABLE_ROTATION_VEHICLE_MARKER =2131427361;

    public static final int ENABLE_SETTING_ADVANCE =2131427362;

    public static final int ENABLE_SETTING_TEXT_TO_SPEECH =2131427363;

    public static final int ENABLE_SHOW_AROUND_TRIP =2131427364;

    public static final int ENABLE_SHOW_DISTANCE_LAYOUT =2131427365;

    public static final int ENABLE_SHOW_NODE_LEAVED =2131427366;

    public static final int ENABLE_STAXI_SERVICE =2131427367;

    public static final int ENABLE_SURVEY =2131427368;

    public static final int ENABLE_WALLET =2131427369;

    public static final int FAR_VEHICLE_FROM_BLACKBOX =2131427370;

    public static final int FINISH_BOOK_WHEN_MISS =2131427371;

    public static final int INDEX_WATCH =2131427372;

    public static final int REMOVE_CALL_LOG =2131427373;

    public static final int SHOW_ALERT_NET_LOCATION =2131427374;

    public static final int SHOW_MY_LOCATION =2131427375;

    public static final int SPEAK_ADDRESS_AFTER_RECEIVED_TRIP =2131427376;

    public static final int UPDATE_SOFTWARE_ALLOW_UPDATE_STORE =2131427377;

    /**
     * This field takes 2131427330, which fills the only gap left between IS_TABLET and
     * ALERT_DISCONNECT_NETWORK_GPS.
     */
    public static final int abc_allow_stacked_button_bar =2131427330;

    /**
     * The last three constants continue after 2131427377, so the highest value is 2131427380 and
     * the next number above the block is 2131427381.
     */
    public static final int abc_config_actionMenuItemAllCaps =2131427378;

    public static final int abc_config_closeDialogWhenTouchOutside =2131427379;

    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent =2131427380;
}
