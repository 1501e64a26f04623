/*
 * Gathers fixed int identifiers under names such as action_container, chronometer and
 * notification_main_column so code can refer to them by name. Every field is a static final int
 * set from a literal, so the compiler copies its value into each class that reads it. Changing a
 * number here only takes effect in callers that are recompiled.
 */
package unnamed;

public final class ViewIds2 {
  public static final int action_container = 2131690012;
  public static final int action_divider = 2131690019;
  public static final int action_image = 2131690013;
  public static final int action_text = 2131690014;
  public static final int actions = 2131690028;
  public static final int async = 2131689534;
  public static final int blocking = 2131689535;
  public static final int chronometer = 2131690024;
  public static final int forever = 2131689536;
  public static final int icon = 2131689565;
  public static final int icon_group = 2131690029;
  public static final int info = 2131690025;
  public static final int italic = 2131689537;
  public static final int line1 = 2131689479;
  public static final int line3 = 2131689480;
  public static final int normal = 2131689494;
  public static final int notification_background = 2131690027;
  public static final int notification_main_column = 2131690021;
  public static final int notification_main_column_container = 2131690020;
  public static final int right_icon = 2131690026;
  public static final int right_side = 2131690022;
  public static final int text = 2131689484;
  public static final int text2 = 2131689485;
  public static final int time = 2131690023;
  public static final int title = 2131689488;
}
