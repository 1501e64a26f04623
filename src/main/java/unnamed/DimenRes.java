/*
 * Fixed int constants named after dimension resources for compat buttons and notification layouts.
 * As static final primitives they are compile-time constants that Java inlines into calling
 * classes, so a changed value here only reaches classes compiled again against it.
 */
package unnamed;

public final class DimenRes {

	public static final int compat_button_inset_horizontal_material = 2131296429;
	public static final int compat_button_inset_vertical_material = 2131296430;
	public static final int compat_button_padding_horizontal_material = 2131296431;
	public static final int compat_button_padding_vertical_material = 2131296432;
	public static final int compat_control_corner_material = 2131296433;
	public static final int notification_action_icon_size = 2131296585;
	public static final int notification_action_text_size = 2131296586;
	public static final int notification_big_circle_margin = 2131296587;
	public static final int notification_content_margin_start = 2131296343;
	public static final int notification_large_icon_height = 2131296588;
	public static final int notification_large_icon_width = 2131296589;
	public static final int notification_main_column_padding_top = 2131296344;
	public static final int notification_media_narrow_margin = 2131296345;
	public static final int notification_right_icon_size = 2131296590;
	public static final int notification_right_side_padding_top = 2131296341;
	public static final int notification_small_icon_background_padding = 2131296591;
	public static final int notification_small_icon_size_as_large = 2131296592;
	public static final int notification_subtext_size = 2131296593;
	public static final int notification_top_pad = 2131296594;
	public static final int notification_top_pad_large_text = 2131296595;

}
