/*
 * Holds six int constants named after notification layouts. Because they are compile-time
 * constants, their values are copied into any code that reads them.
 */
package unnamed;

public final class LayoutIds2 {
    public static final int notification_action = 0x7F03008D;
    public static final int notification_action_tombstone = 0x7F03008E;
    public static final int notification_template_custom_big = 0x7F030095;
    public static final int notification_template_icon_group = 0x7F030096;
    public static final int notification_template_part_chronometer = 0x7F03009A;
    public static final int notification_template_part_time = 0x7F03009B;
}
