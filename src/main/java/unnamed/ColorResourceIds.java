/*
 * Integer ids for color resources, held as compile-time constants that get inlined into callers.
 */
package unnamed;

public final class ColorResourceIds {
   public static final int notification_action_color_filter = 2131558400;
   public static final int notification_icon_bg_color = 2131558803;
   public static final int ripple_material_light = 2131558928;
   public static final int secondary_text_default_material_light = 2131558932;
}
