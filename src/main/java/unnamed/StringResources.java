/*
 * Names integer identifiers for text entries, so code can refer to each one by a constant instead
 * of a raw number.
 */
package unnamed;

public final class StringResources {
    /**
     * These are static final ints with literal values, so the compiler inlines them at each use
     * site; a changed value only reaches classes that are recompiled against it.
     */
    public static final int app_name = 2131230895;
    /**
     * Each name is its own field, and its value must stay equal to the identifier it stands for,
     * because lookups compare the numbers, not the names.
     */
    public static final int common_google_play_services_enable_button = 2131230739;
    public static final int common_google_play_services_enable_text = 2131230740;
    public static final int common_google_play_services_enable_title = 2131230741;
    public static final int common_google_play_services_install_button = 2131230742;
    public static final int common_google_play_services_install_text = 2131230743;
    public static final int common_google_play_services_install_title = 2131230744;
    public static final int common_google_play_services_notification_channel_name = 2131230745;
    public static final int common_google_play_services_notification_ticker = 2131230746;
    public static final int common_google_play_services_unknown_issue = 2131230747;
    public static final int common_google_play_services_unsupported_text = 2131230748;
    public static final int common_google_play_services_update_button = 2131230749;
    public static final int common_google_play_services_update_text = 2131230750;
    public static final int common_google_play_services_update_title = 2131230751;
    public static final int common_google_play_services_updating_text = 2131230752;
    public static final int common_google_play_services_wear_update_text = 2131230753;
    public static final int common_open_on_phone = 2131230754;
    public static final int common_signin_button_text = 2131230755;
    public static final int common_signin_button_text_long = 2131230756;
    /**
     * Shares its name stem with the constant in NotificationResources, but it is a separate field
     * with a different value.
     */
    public static final int status_bar_notification_info_overflow = 2131230760;
}
