/*
 * Declares six int constants named after notification actions and templates; as static final
 * literals, they are inlined wherever they are used.
 */
package unnamed;

public final class ResourceIds {
    public static final int notification_action = 2130903181;
    public static final int notification_action_tombstone = 2130903182;
    public static final int notification_template_custom_big = 2130903189;
    public static final int notification_template_icon_group = 2130903190;
    public static final int notification_template_part_chronometer = 2130903194;
    public static final int notification_template_part_time = 2130903195;
}
