/*
 * Exposes one compile-time int constant for other code to use.
 */
package unnamed;

public final class NotificationResources2 {
    public static final int status_bar_notification_info_maxnum = 2131492922;

}
