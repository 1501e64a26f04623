/*
 * Holds named int constants whose 53 values are all distinct and cover 0x7f0b0000 through
 * 0x7f0b0034 without a gap. Declaration order and value order differ in places, so the largest
 * value cannot be read off the last line. As static final ints, the values are copied into the
 * classes that use them at compile time.
 */
package unnamed;

public final class ResConfigIds {

  /**
   * Same value as ResBoolIds.abc_action_bar_embed_tabs, so both constants name one identifier, and
   * changing only one of them would split them apart.
   */
  public static final int abc_action_bar_embed_tabs = 0x7f0b0000;
  public static final int IS_TABLET = 0x7f0b0001;
  public static final int abc_allow_stacked_button_bar = 0x7f0b0002;
  public static final int ALERT_DISCONNECT_NETWORK_GPS = 0x7f0b0003;
  public static final int ALERT_FAR_VEHICLE = 0x7f0b0004;
  public static final int ALLOW_DISLAY_CUSTOMER_PHONE = 0x7f0b0005;
  public static final int ALLOW_LEAVE_BY_REMOVE_NODE = 0x7f0b0006;
  public static final int ALLOW_PRINT_LOG_PING_BB = 0x7f0b0007;
  public static final int ALLOW_PRINT_LOG_UPDATE_STATUS = 0x7f0b0008;
  public static final int ALLOW_SEND_MOBILE_DATA_USAGE = 0x7f0b0009;
  public static final int CONFIRM_ENABLE_SHOW_NOTE = 0x7f0b000a;
  public static final int ENABLE_ALERT_USER_TRIP = 0x7f0b000b;
  public static final int ENABLE_API_SERVICE = 0x7f0b000c;
  public static final int ENABLE_ASK_PHONE = 0x7f0b000d;
  public static final int ENABLE_CALC_WAIT_TIME_GPS = 0x7f0b000e;
  public static final int ENABLE_CALL_DIRECT = 0x7f0b000f;
  public static final int ENABLE_CALL_HOTLINE = 0x7f0b0010;
  public static final int ENABLE_CALL_USER = 0x7f0b0011;
  public static final int ENABLE_CAPTURE_DRIVER_PHOTO = 0x7f0b0012;
  public static final int ENABLE_COMPANY_INFO = 0x7f0b0013;
  public static final int ENABLE_COUNT_ARTICLE = 0x7f0b0014;
  public static final int ENABLE_CREATE_DRIVER_TRIP = 0x7f0b0015;
  public static final int ENABLE_DRAW_TRIP_ON_MAP = 0x7f0b0016;
  public static final int ENABLE_EDIT_PAYMENT_MONEY = 0x7f0b0017;
  public static final int ENABLE_FAKE_LOCATION = 0x7f0b0018;
  public static final int ENABLE_INVITE_AND_CALL_WITH_OPERATOR = 0x7f0b0019;
  public static final int ENABLE_KEEP_USER = 0x7f0b001a;
  public static final int ENABLE_LOCK_DRIVER = 0x7f0b001b;
  public static final int ENABLE_ON_OFF_POWER_CHARGING = 0x7f0b001c;
  public static final int ENABLE_OPR_INVITE = 0x7f0b001d;
  public static final int ENABLE_PAYMENT_CLOCK_LAYOUT = 0x7f0b001e;
  /**
   * These two sit out of numeric order: 0x7f0b0027 fills the slot between ENABLE_SHOW_NODE_LEAVED
   * at 0x7f0b0026 and ENABLE_SURVEY at 0x7f0b0028, and 0x7f0b002c the slot between
   * FINISH_BOOK_WHEN_MISS at 0x7f0b002b and REMOVE_CALL_LOG at 0x7f0b002d.
   */
  public static final int ENABLE_STAXI_SERVICE = 0x7f0b0027;
  public static final int INDEX_WATCH = 0x7f0b002c;
  /**
   * The run picks up at 0x7f0b001f, right after ENABLE_PAYMENT_CLOCK_LAYOUT at 0x7f0b001e. Before
   * a value is reused, check it against the whole class, not just the neighbouring lines.
   */
  public static final int ENABLE_PLAYSOUND_WHEN_TURNOF_BLACKBOX = 0x7f0b001f;
  public static final int ENABLE_ROTATION_MAP_BY_VEHICLE = 0x7f0b0020;
  public static final int ENABLE_ROTATION_VEHICLE_MARKER = 0x7f0b0021;
  public static final int ENABLE_SETTING_ADVANCE = 0x7f0b0022;
  public static final int ENABLE_SETTING_TEXT_TO_SPEECH = 0x7f0b0023;
  public static final int ENABLE_SHOW_AROUND_TRIP = 0x7f0b0024;
  public static final int ENABLE_SHOW_DISTANCE_LAYOUT = 0x7f0b0025;
  public static final int ENABLE_SHOW_NODE_LEAVED = 0x7f0b0026;
  public static final int ENABLE_SURVEY = 0x7f0b0028;
  public static final int ENABLE_WALLET = 0x7f0b0029;
  public static final int FAR_VEHICLE_FROM_BLACKBOX = 0x7f0b002a;
  public static final int FINISH_BOOK_WHEN_MISS = 0x7f0b002b;
  public static final int REMOVE_CALL_LOG = 0x7f0b002d;
  public static final int SHOW_ALERT_NET_LOCATION = 0x7f0b002e;
  public static final int SHOW_MY_LOCATION = 0x7f0b002f;
  public static final int SPEAK_ADDRESS_AFTER_RECEIVED_TRIP = 0x7f0b0030;
  public static final int UPDATE_SOFTWARE_ALLOW_UPDATE_STORE = 0x7f0b0031;
  /**
   * These three abc_ entries close the range, ending at 0x7f0b0034, the highest value in the
   * class.
   */
  public static final int abc_config_actionMenuItemAllCaps = 0x7f0b0032;
  public static final int abc_config_closeDialogWhenTouchOutside = 0x7f0b0033;
  public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f0b0034;
}
