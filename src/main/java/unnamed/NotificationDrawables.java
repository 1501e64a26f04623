/*
 * Groups fixed int constants named after notification backgrounds and icon backgrounds. Nothing
 * here computes them, so each value must match what the code reading it expects. The values are
 * not consecutive, so none can be derived from another by an offset.
 */
package unnamed;

public final class NotificationDrawables {
    public static final int notification_action_background = 2130837813;
    public static final int notification_bg = 2130837814;
    public static final int notification_bg_low = 2130837815;
    public static final int notification_bg_low_normal = 2130837816;
    public static final int notification_bg_low_pressed = 2130837817;
    public static final int notification_bg_normal = 2130837818;
    public static final int notification_bg_normal_pressed = 2130837819;
    public static final int notification_icon_background = 2130837821;
    public static final int notification_tile_bg = 2130837822;
    public static final int notify_panel_notification_icon_bg = 2130837823;
    /**
     * The numbering jumps here, another sign that each constant must be kept exactly as written.
     */
    public static final int notification_template_icon_bg = 2130837873;
    public static final int notification_template_icon_low_bg = 2130837874;
}
