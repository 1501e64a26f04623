/*
 * Integer style identifiers, one constant per named appearance, with Media-suffixed twins for
 * several base names.
 */
package unnamed;

public final class StyleResources {
    public static final int TextAppearance_Compat_Notification = 2131361940;
    public static final int TextAppearance_Compat_Notification_Info = 2131361941;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131361942;
    /**
     * Field order does not follow value order here, since the Line2 pair holds larger values than
     * its neighbours; never infer an identifier from its position.
     */
    public static final int TextAppearance_Compat_Notification_Line2 = 2131362082;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131362083;
    public static final int TextAppearance_Compat_Notification_Media = 2131361943;
    public static final int TextAppearance_Compat_Notification_Time = 2131361944;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131361945;
    public static final int TextAppearance_Compat_Notification_Title = 2131361946;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131361947;
    /**
     * Like the text appearances above, these literals are inlined into callers, so readers need
     * recompiling after any change.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2131361950;
    public static final int Widget_Compat_NotificationActionText = 2131361951;
}
