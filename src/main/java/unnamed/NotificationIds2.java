/*
 * Holds a single public static final int constant, which Java inlines at compile time wherever it
 * is used.
 */
package unnamed;

public final class NotificationIds2 {
    public static final int status_bar_notification_info_overflow = 2131230760;
}
