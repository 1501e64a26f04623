/*
 * Groups fixed integer constants named after the compat notification text appearances and action
 * widgets, so code can refer to them by name; the class is final and holds no state.
 */
package unnamed;

public final class NotificationResourceIds {

    public static final int TextAppearance_Compat_Notification = 2131361940;
    public static final int TextAppearance_Compat_Notification_Info = 2131361941;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131362082;
    public static final int TextAppearance_Compat_Notification_Time = 2131361944;
    public static final int TextAppearance_Compat_Notification_Title = 2131361946;
    public static final int Widget_Compat_NotificationActionContainer = 2131361950;
    public static final int Widget_Compat_NotificationActionText = 2131361951;
}
