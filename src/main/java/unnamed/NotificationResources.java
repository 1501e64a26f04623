package unnamed;

/**
 * Holds one integer resource identifier, assigned once in a static initializer.
 */
public final class NotificationResources {

    public final static int status_bar_notification_info_maxnum;

    static {
        status_bar_notification_info_maxnum = 2131492922;
    }
}
