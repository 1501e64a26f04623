/*
 * Holds int constants for use wherever a drawable resource id is expected. Each value must stay
 * equal to the number that public.xml pins for the drawable of the same name, or lookups get the
 * wrong image.
 */
package unnamed;

/**
 * Drawable resource ids (type 0x02). The ids continue after the support-library notification
 * drawables of unnamed.NotificationDrawables (the highest is 0x7f020172); res/values/public.xml pins
 * each drawable to the number given here.
 */
public final class DrawableResources {
    /**
     * Names are in alphabetical order and ids rise by one from here to the end of the block. A new
     * drawable needs a number not used here or in NotificationDrawables, and its public.xml entry
     * must carry that same number.
     */
    public static final int btn_gray_bkg = 0x7f020173;
    public static final int btn_passenger_finish_bkg = 0x7f020174;
    public static final int btn_received_invite_disable_bkg = 0x7f020175;
    public static final int btn_received_invite_enable_bkg = 0x7f020176;
    public static final int btn_received_take_phone_disable_bkg = 0x7f020177;
    public static final int btn_received_take_phone_enable_bkg = 0x7f020178;
    public static final int button_icon_text_vehicle_bkg = 0x7f020179;
    public static final int error_view_cloud = 0x7f02017a;
    public static final int error_view_retry_button_background = 0x7f02017b;
    public static final int ic_arrow_back = 0x7f02017c;
    public static final int ic_bluetooth_white_36dp = 0x7f02017d;
    public static final int ic_btn_radio_off = 0x7f02017e;
    public static final int ic_btn_radio_on = 0x7f02017f;
    public static final int ic_busy_moto = 0x7f020180;
    public static final int ic_car = 0x7f020181;
    public static final int ic_check_box = 0x7f020182;
    public static final int ic_checked = 0x7f020183;
    public static final int ic_connect = 0x7f020184;
    public static final int ic_connect_disable = 0x7f020185;
    public static final int ic_done = 0x7f020186;
    public static final int ic_estimation_large = 0x7f020187;
    public static final int ic_image_bkg = 0x7f020188;
    public static final int ic_keep_user = 0x7f020189;
    public static final int ic_launcher = 0x7f02018a;
    public static final int ic_location_off_white_36dp = 0x7f02018b;
    public static final int ic_location_on_white_36dp = 0x7f02018c;
    public static final int ic_lock = 0x7f02018d;
    public static final int ic_map_start_marker = 0x7f02018e;
    public static final int ic_marker_blue_car = 0x7f02018f;
    public static final int ic_marker_blue_taxi = 0x7f020190;
    public static final int ic_marker_loss_gps = 0x7f020191;
    public static final int ic_marker_motobike = 0x7f020192;
    public static final int ic_menu = 0x7f020193;
    public static final int ic_menu_about = 0x7f020194;
    public static final int ic_menu_book = 0x7f020195;
    public static final int ic_menu_book_moto = 0x7f020196;
    public static final int ic_remove = 0x7f020197;
    public static final int ic_sale = 0x7f020198;
    public static final int ic_unlock = 0x7f020199;
    public static final int ic_user_menu = 0x7f02019a;
    public static final int notification_icon = 0x7f02019b;
    public static final int progress_waiting = 0x7f02019c;
    public static final int selection_divider = 0x7f02019d;
    public static final int selector_item_bkg = 0x7f02019e;
    public static final int show_toast_command_bkg = 0x7f02019f;
    public static final int status_bottom_bkg = 0x7f0201a0;
    public static final int status_bottom_un_active_bkg = 0x7f0201a1;
    /**
     * Last id of this block; any new entry takes a number above it.
     */
    public static final int transperent = 0x7f0201a2;
}
