/*
 * Holds named int constants, one per animation entry, numbered one apart from 0x7f040000 through
 * 0x7f04001b in declaration order. As static final ints, their values are copied into the classes
 * that use them at compile time, so changing a value means recompiling every user.
 */
package unnamed;

public final class ResAnimIds {

  public static final int abc_fade_in = 0x7f040000;
  public static final int abc_fade_out = 0x7f040001;
  public static final int abc_grow_fade_in_from_bottom = 0x7f040002;
  public static final int abc_popup_enter = 0x7f040003;
  public static final int abc_popup_exit = 0x7f040004;
  public static final int abc_shrink_fade_out_from_bottom = 0x7f040005;
  public static final int abc_slide_in_bottom = 0x7f040006;
  public static final int abc_slide_in_top = 0x7f040007;
  public static final int abc_slide_out_bottom = 0x7f040008;
  public static final int abc_slide_out_top = 0x7f040009;
  public static final int design_bottom_sheet_slide_in = 0x7f04000a;
  public static final int design_bottom_sheet_slide_out = 0x7f04000b;
  public static final int design_fab_in = 0x7f04000c;
  public static final int design_fab_out = 0x7f04000d;
  public static final int design_snackbar_in = 0x7f04000e;
  public static final int design_snackbar_out = 0x7f04000f;
  /**
   * The app's own names carry on the abc_ and design_ sequence with no gap, so every value in the
   * class stays distinct.
   */
  public static final int fade_anim = 0x7f040010;
  public static final int image_animation = 0x7f040011;
  public static final int item_slide_in = 0x7f040012;
  public static final int layout_item_slide_in = 0x7f040013;
  public static final int text_move_right_to_left = 0x7f040014;
  public static final int view_anim_hide = 0x7f040015;
  public static final int view_anim_scale_left_to_right = 0x7f040016;
  public static final int view_anim_show = 0x7f040017;
  public static final int view_bottom_to_top = 0x7f040018;
  public static final int view_move_down = 0x7f040019;
  public static final int view_move_top = 0x7f04001a;
  public static final int view_top_to_bottom = 0x7f04001b;
}
