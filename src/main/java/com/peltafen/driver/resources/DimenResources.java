package com.peltafen.driver.resources;

/**
 * Holds only public static final int constants, listed alphabetically by name rather than by
 * value, so a new entry's place in the file says nothing about its number. Every value shares the
 * upper half 0x7f09 and no two names share a value. The javadoc above each field repeats that
 * field's value, so a changed value has to be changed in both places. Because the fields are
 * compile-time constants, the Java compiler copies their values into the classes that read them. A
 * changed number therefore reaches callers only when those callers are recompiled too.
 */
public final class DimenResources {

    /**
     * The class has no instance fields, so an instance created here carries no state of its own.
     * Every constant can be read through the class name, with no object needed.
     */
    public DimenResources() {
    }

    /** {@code 0x7f09005a} */
    public final static int ExtendedTextViewValueWidget_icon = 0x7f09005a;

    /** {@code 0x7f09005b} */
    public final static int ExtendedTextViewValueWidget_title = 0x7f09005b;

    /** {@code 0x7f09005c} */
    public final static int ExtendedTextViewValueWidget_value = 0x7f09005c;

    /** {@code 0x7f090019} */
    public final static int ReceivedFragment_call_phone_btn = 0x7f090019;

    /** {@code 0x7f09002c} */
    public final static int ReceivedFragment_invite_btn = 0x7f09002c;

    /** {@code 0x7f09002d} */
    public final static int ReceivedFragment_keep_user_btn = 0x7f09002d;

    /** {@code 0x7f090031} */
    public final static int abc_action_bar_content_inset_material = 0x7f090031;

    /** {@code 0x7f090032} */
    public final static int abc_action_bar_content_inset_with_nav = 0x7f090032;

    /** {@code 0x7f090001} */
    public final static int abc_action_bar_default_height_material = 0x7f090001;

    /** {@code 0x7f090033} */
    public final static int abc_action_bar_default_padding_end_material = 0x7f090033;

    /** {@code 0x7f090034} */
    public final static int abc_action_bar_default_padding_start_material = 0x7f090034;

    /** {@code 0x7f09005d} */
    public final static int abc_action_bar_elevation_material = 0x7f09005d;

    /** {@code 0x7f09005e} */
    public final static int abc_action_bar_icon_vertical_padding_material = 0x7f09005e;

    /** {@code 0x7f09005f} */
    public final static int abc_action_bar_overflow_padding_end_material = 0x7f09005f;

    /** {@code 0x7f090060} */
    public final static int abc_action_bar_overflow_padding_start_material = 0x7f090060;

    /** {@code 0x7f090002} */
    public final static int abc_action_bar_progress_bar_size = 0x7f090002;

    /** {@code 0x7f090061} */
    public final static int abc_action_bar_stacked_max_height = 0x7f090061;

    /** {@code 0x7f090062} */
    public final static int abc_action_bar_stacked_tab_max_width = 0x7f090062;

    /** {@code 0x7f090063} */
    public final static int abc_action_bar_subtitle_bottom_margin_material = 0x7f090063;

    /** {@code 0x7f090064} */
    public final static int abc_action_bar_subtitle_top_margin_material = 0x7f090064;

    /** {@code 0x7f090065} */
    public final static int abc_action_button_min_height_material = 0x7f090065;

    /** {@code 0x7f090066} */
    public final static int abc_action_button_min_width_material = 0x7f090066;

    /** {@code 0x7f090067} */
    public final static int abc_action_button_min_width_overflow_material = 0x7f090067;

    /** {@code 0x7f090000} */
    public final static int abc_alert_dialog_button_bar_height = 0x7f090000;

    /** {@code 0x7f090068} */
    public final static int abc_button_inset_horizontal_material = 0x7f090068;

    /** {@code 0x7f090069} */
    public final static int abc_button_inset_vertical_material = 0x7f090069;

    /** {@code 0x7f09006a} */
    public final static int abc_button_padding_horizontal_material = 0x7f09006a;

    /** {@code 0x7f09006b} */
    public final static int abc_button_padding_vertical_material = 0x7f09006b;

    /** {@code 0x7f09006c} */
    public final static int abc_cascading_menus_min_smallest_width = 0x7f09006c;

    /** {@code 0x7f090012} */
    public final static int abc_config_prefDialogWidth = 0x7f090012;

    /** {@code 0x7f09006d} */
    public final static int abc_control_corner_material = 0x7f09006d;

    /** {@code 0x7f09006e} */
    public final static int abc_control_inset_material = 0x7f09006e;

    /** {@code 0x7f09006f} */
    public final static int abc_control_padding_material = 0x7f09006f;

    /** {@code 0x7f090013} */
    public final static int abc_dialog_fixed_height_major = 0x7f090013;

    /** {@code 0x7f090014} */
    public final static int abc_dialog_fixed_height_minor = 0x7f090014;

    /** {@code 0x7f090015} */
    public final static int abc_dialog_fixed_width_major = 0x7f090015;

    /** {@code 0x7f090016} */
    public final static int abc_dialog_fixed_width_minor = 0x7f090016;

    /** {@code 0x7f090070} */
    public final static int abc_dialog_list_padding_bottom_no_buttons = 0x7f090070;

    /** {@code 0x7f090071} */
    public final static int abc_dialog_list_padding_top_no_title = 0x7f090071;

    /** {@code 0x7f090017} */
    public final static int abc_dialog_min_width_major = 0x7f090017;

    /** {@code 0x7f090018} */
    public final static int abc_dialog_min_width_minor = 0x7f090018;

    /** {@code 0x7f090072} */
    public final static int abc_dialog_padding_material = 0x7f090072;

    /** {@code 0x7f090073} */
    public final static int abc_dialog_padding_top_material = 0x7f090073;

    /** {@code 0x7f090074} */
    public final static int abc_dialog_title_divider_material = 0x7f090074;

    /** {@code 0x7f090075} */
    public final static int abc_disabled_alpha_material_dark = 0x7f090075;

    /** {@code 0x7f090076} */
    public final static int abc_disabled_alpha_material_light = 0x7f090076;

    /** {@code 0x7f090077} */
    public final static int abc_dropdownitem_icon_width = 0x7f090077;

    /** {@code 0x7f090078} */
    public final static int abc_dropdownitem_text_padding_left = 0x7f090078;

    /** {@code 0x7f090079} */
    public final static int abc_dropdownitem_text_padding_right = 0x7f090079;

    /** {@code 0x7f09007a} */
    public final static int abc_edit_text_inset_bottom_material = 0x7f09007a;

    /** {@code 0x7f09007b} */
    public final static int abc_edit_text_inset_horizontal_material = 0x7f09007b;

    /** {@code 0x7f09007c} */
    public final static int abc_edit_text_inset_top_material = 0x7f09007c;

    /** {@code 0x7f09007d} */
    public final static int abc_floating_window_z = 0x7f09007d;

    /** {@code 0x7f09007e} */
    public final static int abc_list_item_padding_horizontal_material = 0x7f09007e;

    /** {@code 0x7f09007f} */
    public final static int abc_panel_menu_list_width = 0x7f09007f;

    /** {@code 0x7f090080} */
    public final static int abc_progress_bar_height_material = 0x7f090080;

    /** {@code 0x7f090081} */
    public final static int abc_search_view_preferred_height = 0x7f090081;

    /** {@code 0x7f090082} */
    public final static int abc_search_view_preferred_width = 0x7f090082;

    /** {@code 0x7f090083} */
    public final static int abc_seekbar_track_background_height_material = 0x7f090083;

    /** {@code 0x7f090084} */
    public final static int abc_seekbar_track_progress_height_material = 0x7f090084;

    /** {@code 0x7f090085} */
    public final static int abc_select_dialog_padding_start_material = 0x7f090085;

    /** {@code 0x7f090056} */
    public final static int abc_switch_padding = 0x7f090056;

    /** {@code 0x7f090086} */
    public final static int abc_text_size_body_1_material = 0x7f090086;

    /** {@code 0x7f090087} */
    public final static int abc_text_size_body_2_material = 0x7f090087;

    /** {@code 0x7f090088} */
    public final static int abc_text_size_button_material = 0x7f090088;

    /** {@code 0x7f090089} */
    public final static int abc_text_size_caption_material = 0x7f090089;

    /** {@code 0x7f09008a} */
    public final static int abc_text_size_display_1_material = 0x7f09008a;

    /** {@code 0x7f09008b} */
    public final static int abc_text_size_display_2_material = 0x7f09008b;

    /** {@code 0x7f09008c} */
    public final static int abc_text_size_display_3_material = 0x7f09008c;

    /** {@code 0x7f09008d} */
    public final static int abc_text_size_display_4_material = 0x7f09008d;

    /** {@code 0x7f09008e} */
    public final static int abc_text_size_headline_material = 0x7f09008e;

    /** {@code 0x7f09008f} */
    public final static int abc_text_size_large_material = 0x7f09008f;

    /** {@code 0x7f090090} */
    public final static int abc_text_size_medium_material = 0x7f090090;

    /** {@code 0x7f090091} */
    public final static int abc_text_size_menu_header_material = 0x7f090091;

    /** {@code 0x7f090092} */
    public final static int abc_text_size_menu_material = 0x7f090092;

    /** {@code 0x7f090093} */
    public final static int abc_text_size_small_material = 0x7f090093;

    /** {@code 0x7f090094} */
    public final static int abc_text_size_subhead_material = 0x7f090094;

    /** {@code 0x7f090003} */
    public final static int abc_text_size_subtitle_material_toolbar = 0x7f090003;

    /** {@code 0x7f090095} */
    public final static int abc_text_size_title_material = 0x7f090095;

    /** {@code 0x7f090004} */
    public final static int abc_text_size_title_material_toolbar = 0x7f090004;

    /** {@code 0x7f090096} */
    public final static int account_avatar_size = 0x7f090096;

    /** {@code 0x7f090097} */
    public final static int account_avatar_stroke_size = 0x7f090097;

    /** {@code 0x7f090098} */
    public final static int account_change_pw_title = 0x7f090098;

    /** {@code 0x7f090099} */
    public final static int account_change_pw_width = 0x7f090099;

    /** {@code 0x7f09009a} */
    public final static int account_item_height = 0x7f09009a;

    /** {@code 0x7f09009b} */
    public final static int account_name = 0x7f09009b;

    /** {@code 0x7f09009c} */
    public final static int activity_horizontal_margin = 0x7f09009c;

    /** {@code 0x7f09009d} */
    public final static int activity_vertical_margin = 0x7f09009d;

    /** {@code 0x7f09009e} */
    public final static int address_height = 0x7f09009e;

    /** {@code 0x7f09009f} */
    public final static int address_icon_width = 0x7f09009f;

    /** {@code 0x7f0900a0} */
    public final static int alert_view_status_min_height = 0x7f0900a0;

    /** {@code 0x7f0900a1} */
    public final static int article_text = 0x7f0900a1;

    /** {@code 0x7f0900a2} */
    public final static int article_time = 0x7f0900a2;

    /** {@code 0x7f0900a3} */
    public final static int btn_border_padding = 0x7f0900a3;

    /** {@code 0x7f0900a4} */
    public final static int btn_conner_radius = 0x7f0900a4;

    /** {@code 0x7f0900a5} */
    public final static int btn_fs = 0x7f0900a5;

    /** {@code 0x7f090035} */
    public final static int button_height = 0x7f090035;

    /** {@code 0x7f0900a6} */
    public final static int button_width = 0x7f0900a6;

    /** {@code 0x7f0900a7} */
    public final static int button_width_max = 0x7f0900a7;

    /** {@code 0x7f0900a8} */
    public final static int button_width_small = 0x7f0900a8;

    /** {@code 0x7f0900a9} */
    public final static int cardview_compat_inset_shadow = 0x7f0900a9;

    /** {@code 0x7f0900aa} */
    public final static int cardview_default_elevation = 0x7f0900aa;

    /** {@code 0x7f0900ab} */
    public final static int cardview_default_radius = 0x7f0900ab;

    /** {@code 0x7f090036} */
    public final static int change_password_layout_width = 0x7f090036;

    /** {@code 0x7f0900ac} */
    public final static int company_logo_image_size = 0x7f0900ac;

    /** {@code 0x7f0900ad} */
    public final static int compat_button_inset_horizontal_material = 0x7f0900ad;

    /** {@code 0x7f0900ae} */
    public final static int compat_button_inset_vertical_material = 0x7f0900ae;

    /** {@code 0x7f0900af} */
    public final static int compat_button_padding_horizontal_material = 0x7f0900af;

    /** {@code 0x7f0900b0} */
    public final static int compat_button_padding_vertical_material = 0x7f0900b0;

    /** {@code 0x7f0900b1} */
    public final static int compat_control_corner_material = 0x7f0900b1;

    /** {@code 0x7f090037} */
    public final static int date_picker_material_day_month_size = 0x7f090037;

    /** {@code 0x7f090005} */
    public final static int date_picker_material_padding_day_month_year = 0x7f090005;

    /** {@code 0x7f090006} */
    public final static int date_picker_material_text_width = 0x7f090006;

    /** {@code 0x7f0900b2} */
    public final static int design_appbar_elevation = 0x7f0900b2;

    /** {@code 0x7f0900b3} */
    public final static int design_bottom_navigation_active_item_max_width = 0x7f0900b3;

    /** {@code 0x7f0900b4} */
    public final static int design_bottom_navigation_active_text_size = 0x7f0900b4;

    /** {@code 0x7f0900b5} */
    public final static int design_bottom_navigation_elevation = 0x7f0900b5;

    /** {@code 0x7f0900b6} */
    public final static int design_bottom_navigation_height = 0x7f0900b6;

    /** {@code 0x7f0900b7} */
    public final static int design_bottom_navigation_item_max_width = 0x7f0900b7;

    /** {@code 0x7f0900b8} */
    public final static int design_bottom_navigation_item_min_width = 0x7f0900b8;

    /** {@code 0x7f0900b9} */
    public final static int design_bottom_navigation_margin = 0x7f0900b9;

    /** {@code 0x7f0900ba} */
    public final static int design_bottom_navigation_shadow_height = 0x7f0900ba;

    /** {@code 0x7f0900bb} */
    public final static int design_bottom_navigation_text_size = 0x7f0900bb;

    /** {@code 0x7f0900bc} */
    public final static int design_bottom_sheet_modal_elevation = 0x7f0900bc;

    /** {@code 0x7f0900bd} */
    public final static int design_bottom_sheet_peek_height_min = 0x7f0900bd;

    /** {@code 0x7f0900be} */
    public final static int design_fab_border_width = 0x7f0900be;

    /** {@code 0x7f0900bf} */
    public final static int design_fab_elevation = 0x7f0900bf;

    /** {@code 0x7f0900c0} */
    public final static int design_fab_image_size = 0x7f0900c0;

    /** {@code 0x7f0900c1} */
    public final static int design_fab_size_mini = 0x7f0900c1;

    /** {@code 0x7f0900c2} */
    public final static int design_fab_size_normal = 0x7f0900c2;

    /** {@code 0x7f0900c3} */
    public final static int design_fab_translation_z_pressed = 0x7f0900c3;

    /** {@code 0x7f0900c4} */
    public final static int design_navigation_elevation = 0x7f0900c4;

    /** {@code 0x7f0900c5} */
    public final static int design_navigation_icon_padding = 0x7f0900c5;

    /** {@code 0x7f0900c6} */
    public final static int design_navigation_icon_size = 0x7f0900c6;

    /** {@code 0x7f090038} */
    public final static int design_navigation_max_width = 0x7f090038;

    /** {@code 0x7f0900c7} */
    public final static int design_navigation_padding_bottom = 0x7f0900c7;

    /** {@code 0x7f0900c8} */
    public final static int design_navigation_separator_vertical_padding = 0x7f0900c8;

    /** {@code 0x7f090039} */
    public final static int design_snackbar_action_inline_max_width = 0x7f090039;

    /** {@code 0x7f09003a} */
    public final static int design_snackbar_background_corner_radius = 0x7f09003a;

    /** {@code 0x7f0900c9} */
    public final static int design_snackbar_elevation = 0x7f0900c9;

    /** {@code 0x7f09003b} */
    public final static int design_snackbar_extra_spacing_horizontal = 0x7f09003b;

    /** {@code 0x7f09003c} */
    public final static int design_snackbar_max_width = 0x7f09003c;

    /** {@code 0x7f09003d} */
    public final static int design_snackbar_min_width = 0x7f09003d;

    /** {@code 0x7f0900ca} */
    public final static int design_snackbar_padding_horizontal = 0x7f0900ca;

    /** {@code 0x7f0900cb} */
    public final static int design_snackbar_padding_vertical = 0x7f0900cb;

    /** {@code 0x7f09003e} */
    public final static int design_snackbar_padding_vertical_2lines = 0x7f09003e;

    /** {@code 0x7f0900cc} */
    public final static int design_snackbar_text_size = 0x7f0900cc;

    /** {@code 0x7f0900cd} */
    public final static int design_tab_max_width = 0x7f0900cd;

    /** {@code 0x7f09003f} */
    public final static int design_tab_scrollable_min_width = 0x7f09003f;

    /** {@code 0x7f0900ce} */
    public final static int design_tab_text_size = 0x7f0900ce;

    /** {@code 0x7f0900cf} */
    public final static int design_tab_text_size_2line = 0x7f0900cf;

    /** {@code 0x7f0900d0} */
    public final static int dialog_alert = 0x7f0900d0;

    /** {@code 0x7f0900d1} */
    public final static int dialog_btn = 0x7f0900d1;

    /** {@code 0x7f09001a} */
    public final static int dialog_payment_item_text_size = 0x7f09001a;

    /** {@code 0x7f0900d2} */
    public final static int dialog_title = 0x7f0900d2;

    /** {@code 0x7f0900d3} */
    public final static int disabled_alpha_material_dark = 0x7f0900d3;

    /** {@code 0x7f0900d4} */
    public final static int disabled_alpha_material_light = 0x7f0900d4;

    /** {@code 0x7f0900d5} */
    public final static int distance_eight_dp = 0x7f0900d5;

    /** {@code 0x7f0900d6} */
    public final static int distance_fifty_six_dp = 0x7f0900d6;

    /** {@code 0x7f0900d7} */
    public final static int distance_five_dp = 0x7f0900d7;

    /** {@code 0x7f0900d8} */
    public final static int distance_forty_dp = 0x7f0900d8;

    /** {@code 0x7f0900d9} */
    public final static int distance_forty_eight_dp = 0x7f0900d9;

    /** {@code 0x7f0900da} */
    public final static int distance_forty_four_dp = 0x7f0900da;

    /** {@code 0x7f0900db} */
    public final static int distance_four_dp = 0x7f0900db;

    /** {@code 0x7f0900dc} */
    public final static int distance_max = 0x7f0900dc;

    /** {@code 0x7f0900dd} */
    public final static int distance_six_dp = 0x7f0900dd;

    /** {@code 0x7f0900de} */
    public final static int distance_sixteen_dp = 0x7f0900de;

    /** {@code 0x7f0900df} */
    public final static int distance_sixty_four = 0x7f0900df;

    /** {@code 0x7f0900e0} */
    public final static int distance_ten_dp = 0x7f0900e0;

    /** {@code 0x7f0900e1} */
    public final static int distance_thirty_six_dp = 0x7f0900e1;

    /** {@code 0x7f0900e2} */
    public final static int distance_thirty_two_dp = 0x7f0900e2;

    /** {@code 0x7f0900e3} */
    public final static int distance_three_dp = 0x7f0900e3;

    /** {@code 0x7f0900e4} */
    public final static int distance_twelve_dp = 0x7f0900e4;

    /** {@code 0x7f0900e5} */
    public final static int distance_twenty_four_dp = 0x7f0900e5;

    /** {@code 0x7f0900e6} */
    public final static int distance_two_dp = 0x7f0900e6;

    /** {@code 0x7f0900e7} */
    public final static int divider_height = 0x7f0900e7;

    /** {@code 0x7f0900e8} */
    public final static int divider_main_height = 0x7f0900e8;

    /** {@code 0x7f090007} */
    public final static int drawer_layout_width = 0x7f090007;

    /** {@code 0x7f0900e9} */
    public final static int fab_mini_shadow_size = 0x7f0900e9;

    /** {@code 0x7f0900ea} */
    public final static int fab_shadow_size = 0x7f0900ea;

    /** {@code 0x7f0900eb} */
    public final static int fab_size_mini = 0x7f0900eb;

    /** {@code 0x7f0900ec} */
    public final static int fab_size_normal = 0x7f0900ec;

    /** {@code 0x7f09001b} */
    public final static int font_body_one = 0x7f09001b;

    /** {@code 0x7f09001c} */
    public final static int font_body_three = 0x7f09001c;

    /** {@code 0x7f09001d} */
    public final static int font_body_two = 0x7f09001d;

    /** {@code 0x7f09001e} */
    public final static int font_button_allcap = 0x7f09001e;

    /** {@code 0x7f09001f} */
    public final static int font_caption = 0x7f09001f;

    /** {@code 0x7f090020} */
    public final static int font_caption_sub = 0x7f090020;

    /** {@code 0x7f090021} */
    public final static int font_display_1 = 0x7f090021;

    /** {@code 0x7f090022} */
    public final static int font_headline = 0x7f090022;

    /** {@code 0x7f09002b} */
    public final static int font_size_text = 0x7f09002b;

    /** {@code 0x7f090023} */
    public final static int font_subhead = 0x7f090023;

    /** {@code 0x7f0900ed} */
    public final static int font_taxi_marker_title_size = 0x7f0900ed;

    /** {@code 0x7f090024} */
    public final static int font_title = 0x7f090024;

    /** {@code 0x7f0900ee} */
    public final static int footer_height = 0x7f0900ee;

    /** {@code 0x7f0900ef} */
    public final static int from_address_border_padding = 0x7f0900ef;

    /** {@code 0x7f0900f0} */
    public final static int from_address_conner_radius = 0x7f0900f0;

    /** {@code 0x7f090040} */
    public final static int guest_book_horizontal_min_width = 0x7f090040;

    /** {@code 0x7f0900f1} */
    public final static int header_height = 0x7f0900f1;

    /** {@code 0x7f0900f2} */
    public final static int help_text = 0x7f0900f2;

    /** {@code 0x7f0900f3} */
    public final static int highlight_alpha_material_colored = 0x7f0900f3;

    /** {@code 0x7f0900f4} */
    public final static int highlight_alpha_material_dark = 0x7f0900f4;

    /** {@code 0x7f0900f5} */
    public final static int highlight_alpha_material_light = 0x7f0900f5;

    /** {@code 0x7f0900f6} */
    public final static int hint_alpha_material_dark = 0x7f0900f6;

    /** {@code 0x7f0900f7} */
    public final static int hint_alpha_material_light = 0x7f0900f7;

    /** {@code 0x7f0900f8} */
    public final static int hint_pressed_alpha_material_dark = 0x7f0900f8;

    /** {@code 0x7f0900f9} */
    public final static int hint_pressed_alpha_material_light = 0x7f0900f9;

    /** {@code 0x7f0900fa} */
    public final static int history_alert = 0x7f0900fa;

    /** {@code 0x7f0900fb} */
    public final static int history_date = 0x7f0900fb;

    /** {@code 0x7f0900fc} */
    public final static int history_date_layout_bottom_padding = 0x7f0900fc;

    /** {@code 0x7f0900fd} */
    public final static int history_detail_money = 0x7f0900fd;

    /** {@code 0x7f0900fe} */
    public final static int history_detail_subheader = 0x7f0900fe;

    /** {@code 0x7f0900ff} */
    public final static int history_detail_text = 0x7f0900ff;

    /** {@code 0x7f090041} */
    public final static int history_filter_dialog_from_date_text_width = 0x7f090041;

    /** {@code 0x7f090100} */
    public final static int history_menu_total = 0x7f090100;

    /** {@code 0x7f090101} */
    public final static int history_text = 0x7f090101;

    /** {@code 0x7f090102} */
    public final static int ic_car_type = 0x7f090102;

    /** {@code 0x7f090103} */
    public final static int ic_header_size = 0x7f090103;

    /** {@code 0x7f090104} */
    public final static int ic_logo_app = 0x7f090104;

    /** {@code 0x7f090105} */
    public final static int ic_logo_app_default = 0x7f090105;

    /** {@code 0x7f090106} */
    public final static int ic_marker = 0x7f090106;

    /** {@code 0x7f090107} */
    public final static int ic_over_control = 0x7f090107;

    /** {@code 0x7f090108} */
    public final static int ic_over_control_layout = 0x7f090108;

    /** {@code 0x7f090109} */
    public final static int ic_person_waiting = 0x7f090109;

    /** {@code 0x7f09010a} */
    public final static int ic_size = 0x7f09010a;

    /** {@code 0x7f09010b} */
    public final static int ic_size_button = 0x7f09010b;

    /** {@code 0x7f09010c} */
    public final static int ic_size_large = 0x7f09010c;

    /** {@code 0x7f09010d} */
    public final static int ic_size_max = 0x7f09010d;

    /** {@code 0x7f09010e} */
    public final static int ic_size_medium = 0x7f09010e;

    /** {@code 0x7f09010f} */
    public final static int ic_size_medium_plus = 0x7f09010f;

    /** {@code 0x7f090110} */
    public final static int ic_size_small = 0x7f090110;

    /** {@code 0x7f090111} */
    public final static int ic_taxi_marker_height_size = 0x7f090111;

    /** {@code 0x7f090112} */
    public final static int ic_taxi_marker_size = 0x7f090112;

    /** {@code 0x7f090113} */
    public final static int ic_time_out = 0x7f090113;

    /** {@code 0x7f090025} */
    public final static int icon_button = 0x7f090025;

    /** {@code 0x7f090026} */
    public final static int icon_item = 0x7f090026;

    /** {@code 0x7f090027} */
    public final static int icon_rating_height = 0x7f090027;

    /** {@code 0x7f090028} */
    public final static int icon_rating_view_height = 0x7f090028;

    /** {@code 0x7f090114} */
    public final static int item_address = 0x7f090114;

    /** {@code 0x7f090029} */
    public final static int item_height = 0x7f090029;

    /** {@code 0x7f090115} */
    public final static int item_height_large = 0x7f090115;

    /** {@code 0x7f090116} */
    public final static int item_height_max = 0x7f090116;

    /** {@code 0x7f090117} */
    public final static int item_height_medium = 0x7f090117;

    /** {@code 0x7f090118} */
    public final static int item_height_small = 0x7f090118;

    /** {@code 0x7f090119} */
    public final static int item_navigation_drawer = 0x7f090119;

    /** {@code 0x7f09011a} */
    public final static int item_touch_helper_max_drag_scroll_per_frame = 0x7f09011a;

    /** {@code 0x7f09011b} */
    public final static int item_touch_helper_swipe_escape_max_velocity = 0x7f09011b;

    /** {@code 0x7f09011c} */
    public final static int item_touch_helper_swipe_escape_velocity = 0x7f09011c;

    /** {@code 0x7f09011d} */
    public final static int lock_statistic_header_max_width = 0x7f09011d;

    /** {@code 0x7f09011e} */
    public final static int login_alert = 0x7f09011e;

    /** {@code 0x7f09011f} */
    public final static int login_edit = 0x7f09011f;

    /** {@code 0x7f090120} */
    public final static int login_edit_height = 0x7f090120;

    /** {@code 0x7f09002a} */
    public final static int login_logo = 0x7f09002a;

    /** {@code 0x7f090121} */
    public final static int login_title = 0x7f090121;

    /** {@code 0x7f090122} */
    public final static int logo_circle_size = 0x7f090122;

    /** {@code 0x7f090123} */
    public final static int logo_circle_size_bkg = 0x7f090123;

    /** {@code 0x7f090124} */
    public final static int map_directions_from_server_width = 0x7f090124;

    /** {@code 0x7f090125} */
    public final static int map_directions_width = 0x7f090125;

    /** {@code 0x7f090126} */
    public final static int mdtp_ampm_label_size = 0x7f090126;

    /** {@code 0x7f090127} */
    public final static int mdtp_ampm_left_padding = 0x7f090127;

    /** {@code 0x7f090008} */
    public final static int mdtp_date_picker_component_width = 0x7f090008;

    /** {@code 0x7f090128} */
    public final static int mdtp_date_picker_header_height = 0x7f090128;

    /** {@code 0x7f090129} */
    public final static int mdtp_date_picker_header_text_size = 0x7f090129;

    /** {@code 0x7f090042} */
    public final static int mdtp_date_picker_view_animator_height = 0x7f090042;

    /** {@code 0x7f090043} */
    public final static int mdtp_day_number_select_circle_radius = 0x7f090043;

    /** {@code 0x7f090044} */
    public final static int mdtp_day_number_size = 0x7f090044;

    /** {@code 0x7f090009} */
    public final static int mdtp_dialog_height = 0x7f090009;

    /** {@code 0x7f09012a} */
    public final static int mdtp_done_button_height = 0x7f09012a;

    /** {@code 0x7f09012b} */
    public final static int mdtp_done_label_size = 0x7f09012b;

    /** {@code 0x7f09012c} */
    public final static int mdtp_extra_time_label_margin = 0x7f09012c;

    /** {@code 0x7f09012d} */
    public final static int mdtp_footer_height = 0x7f09012d;

    /** {@code 0x7f09000a} */
    public final static int mdtp_header_height = 0x7f09000a;

    /** {@code 0x7f09000b} */
    public final static int mdtp_left_side_width = 0x7f09000b;

    /** {@code 0x7f09012e} */
    public final static int mdtp_material_button_height = 0x7f09012e;

    /** {@code 0x7f09012f} */
    public final static int mdtp_material_button_minwidth = 0x7f09012f;

    /** {@code 0x7f090130} */
    public final static int mdtp_material_button_textpadding_horizontal = 0x7f090130;

    /** {@code 0x7f09000c} */
    public final static int mdtp_material_button_textsize = 0x7f09000c;

    /** {@code 0x7f090131} */
    public final static int mdtp_minimum_margin_sides = 0x7f090131;

    /** {@code 0x7f090132} */
    public final static int mdtp_minimum_margin_top_bottom = 0x7f090132;

    /** {@code 0x7f090045} */
    public final static int mdtp_month_day_label_text_size = 0x7f090045;

    /** {@code 0x7f090046} */
    public final static int mdtp_month_label_size = 0x7f090046;

    /** {@code 0x7f090133} */
    public final static int mdtp_month_list_item_header_height = 0x7f090133;

    /** {@code 0x7f090134} */
    public final static int mdtp_month_select_circle_radius = 0x7f090134;

    /** {@code 0x7f09000d} */
    public final static int mdtp_picker_dimen = 0x7f09000d;

    /** {@code 0x7f090135} */
    public final static int mdtp_selected_calendar_layout_height = 0x7f090135;

    /** {@code 0x7f09000e} */
    public final static int mdtp_selected_date_day_size = 0x7f09000e;

    /** {@code 0x7f090136} */
    public final static int mdtp_selected_date_height = 0x7f090136;

    /** {@code 0x7f09000f} */
    public final static int mdtp_selected_date_month_size = 0x7f09000f;

    /** {@code 0x7f090010} */
    public final static int mdtp_selected_date_year_size = 0x7f090010;

    /** {@code 0x7f090137} */
    public final static int mdtp_separator_padding = 0x7f090137;

    /** {@code 0x7f090138} */
    public final static int mdtp_time_label_size = 0x7f090138;

    /** {@code 0x7f090139} */
    public final static int mdtp_time_picker_header_text_size = 0x7f090139;

    /** {@code 0x7f090011} */
    public final static int mdtp_time_picker_height = 0x7f090011;

    /** {@code 0x7f09013a} */
    public final static int mdtp_year_label_height = 0x7f09013a;

    /** {@code 0x7f09013b} */
    public final static int mdtp_year_label_text_size = 0x7f09013b;

    /** {@code 0x7f09013c} */
    public final static int nav_avatar_height = 0x7f09013c;

    /** {@code 0x7f09013d} */
    public final static int nav_avatar_size = 0x7f09013d;

    /** {@code 0x7f09013e} */
    public final static int nav_avatar_stroke_size = 0x7f09013e;

    /** {@code 0x7f09013f} */
    public final static int nav_item_text = 0x7f09013f;

    /** {@code 0x7f090140} */
    public final static int nav_width = 0x7f090140;

    /** {@code 0x7f090141} */
    public final static int navigation_item_divider_height = 0x7f090141;

    /** {@code 0x7f090142} */
    public final static int navigation_item_height = 0x7f090142;

    /** {@code 0x7f090143} */
    public final static int navigation_item_ic_height = 0x7f090143;

    /** {@code 0x7f090144} */
    public final static int navigation_item_margin_left_size = 0x7f090144;

    /** {@code 0x7f090145} */
    public final static int navigation_item_margin_right_size = 0x7f090145;

    /** {@code 0x7f090146} */
    public final static int note_border_padding = 0x7f090146;

    /** {@code 0x7f090147} */
    public final static int note_conner_radius = 0x7f090147;

    /** {@code 0x7f090148} */
    public final static int notice_float_button_size = 0x7f090148;

    /** {@code 0x7f090047} */
    public final static int notice_sos_horizontal_min_width = 0x7f090047;

    /** {@code 0x7f090149} */
    public final static int notification_action_icon_size = 0x7f090149;

    /** {@code 0x7f09014a} */
    public final static int notification_action_text_size = 0x7f09014a;

    /** {@code 0x7f09014b} */
    public final static int notification_big_circle_margin = 0x7f09014b;

    /** {@code 0x7f090057} */
    public final static int notification_content_margin_start = 0x7f090057;

    /** {@code 0x7f09014c} */
    public final static int notification_large_icon_height = 0x7f09014c;

    /** {@code 0x7f09014d} */
    public final static int notification_large_icon_width = 0x7f09014d;

    /** {@code 0x7f090058} */
    public final static int notification_main_column_padding_top = 0x7f090058;

    /** {@code 0x7f090059} */
    public final static int notification_media_narrow_margin = 0x7f090059;

    /** {@code 0x7f09014e} */
    public final static int notification_right_icon_size = 0x7f09014e;

    /** {@code 0x7f090055} */
    public final static int notification_right_side_padding_top = 0x7f090055;

    /** {@code 0x7f09014f} */
    public final static int notification_small_icon_background_padding = 0x7f09014f;

    /** {@code 0x7f090150} */
    public final static int notification_small_icon_size_as_large = 0x7f090150;

    /** {@code 0x7f090151} */
    public final static int notification_subtext_size = 0x7f090151;

    /** {@code 0x7f090152} */
    public final static int notification_top_pad = 0x7f090152;

    /** {@code 0x7f090153} */
    public final static int notification_top_pad_large_text = 0x7f090153;

    /** {@code 0x7f090154} */
    public final static int notify_item_height = 0x7f090154;

    /** {@code 0x7f090155} */
    public final static int overlay_button_size = 0x7f090155;

    /** {@code 0x7f090156} */
    public final static int padding_bottom_create_trip = 0x7f090156;

    /** {@code 0x7f090157} */
    public final static int padding_bottom_on_map = 0x7f090157;

    /** {@code 0x7f090158} */
    public final static int padding_top_on_map_more = 0x7f090158;

    /** {@code 0x7f090159} */
    public final static int padding_zoom_map = 0x7f090159;

    /** {@code 0x7f090048} */
    public final static int passenger_trip_fee_value_text_size = 0x7f090048;

    /** {@code 0x7f090049} */
    public final static int passenger_trip_info_popup_item_height = 0x7f090049;

    /** {@code 0x7f09004a} */
    public final static int passenger_trip_postage_text_size = 0x7f09004a;

    /** {@code 0x7f09015a} */
    public final static int payment_list_hieght = 0x7f09015a;

    /** {@code 0x7f09004b} */
    public final static int payment_money_unit_text_size = 0x7f09004b;

    /** {@code 0x7f09015b} */
    public final static int pinginfo_footer_margin = 0x7f09015b;

    /** {@code 0x7f09015c} */
    public final static int pinginfo_footer_text_size = 0x7f09015c;

    /** {@code 0x7f09015d} */
    public final static int pinginfo_header_padding = 0x7f09015d;

    /** {@code 0x7f09015e} */
    public final static int pinginfo_header_text_size = 0x7f09015e;

    /** {@code 0x7f09015f} */
    public final static int place_autocomplete_button_padding = 0x7f09015f;

    /** {@code 0x7f090160} */
    public final static int place_autocomplete_powered_by_google_height = 0x7f090160;

    /** {@code 0x7f090161} */
    public final static int place_autocomplete_powered_by_google_start = 0x7f090161;

    /** {@code 0x7f090162} */
    public final static int place_autocomplete_prediction_height = 0x7f090162;

    /** {@code 0x7f090163} */
    public final static int place_autocomplete_prediction_horizontal_margin = 0x7f090163;

    /** {@code 0x7f090164} */
    public final static int place_autocomplete_prediction_primary_text = 0x7f090164;

    /** {@code 0x7f090165} */
    public final static int place_autocomplete_prediction_secondary_text = 0x7f090165;

    /** {@code 0x7f090166} */
    public final static int place_autocomplete_progress_horizontal_margin = 0x7f090166;

    /** {@code 0x7f090167} */
    public final static int place_autocomplete_progress_size = 0x7f090167;

    /** {@code 0x7f090168} */
    public final static int place_autocomplete_separator_start = 0x7f090168;

    /** {@code 0x7f090169} */
    public final static int register_alert = 0x7f090169;

    /** {@code 0x7f09016a} */
    public final static int register_btn = 0x7f09016a;

    /** {@code 0x7f09016b} */
    public final static int register_edit = 0x7f09016b;

    /** {@code 0x7f09016c} */
    public final static int register_text = 0x7f09016c;

    /** {@code 0x7f09016d} */
    public final static int search_address_text = 0x7f09016d;

    /** {@code 0x7f09016e} */
    public final static int setting_desc = 0x7f09016e;

    /** {@code 0x7f09016f} */
    public final static int setting_icon = 0x7f09016f;

    /** {@code 0x7f090170} */
    public final static int setting_subheader = 0x7f090170;

    /** {@code 0x7f09004c} */
    public final static int setting_subheader_height = 0x7f09004c;

    /** {@code 0x7f090171} */
    public final static int setting_title = 0x7f090171;

    /** {@code 0x7f090172} */
    public final static int tab_text = 0x7f090172;

    /** {@code 0x7f090173} */
    public final static int text_fs = 0x7f090173;

    /** {@code 0x7f090174} */
    public final static int text_view_height = 0x7f090174;

    /** {@code 0x7f090175} */
    public final static int toast_msg = 0x7f090175;

    /** {@code 0x7f090176} */
    public final static int tool_bar_top_padding = 0x7f090176;

    /** {@code 0x7f09004d} */
    public final static int traffic_jam_horizontal_min_width = 0x7f09004d;

    /** {@code 0x7f09004e} */
    public final static int trip_address = 0x7f09004e;

    /** {@code 0x7f09004f} */
    public final static int trip_address_name = 0x7f09004f;

    /** {@code 0x7f090177} */
    public final static int trip_btn = 0x7f090177;

    /** {@code 0x7f090178} */
    public final static int trip_btn_icon = 0x7f090178;

    /** {@code 0x7f090179} */
    public final static int trip_command_item = 0x7f090179;

    /** {@code 0x7f090050} */
    public final static int trip_finish_layout_bottom_heigth = 0x7f090050;

    /** {@code 0x7f09017a} */
    public final static int trip_note = 0x7f09017a;

    /** {@code 0x7f09017b} */
    public final static int trip_payment_text = 0x7f09017b;

    /** {@code 0x7f090051} */
    public final static int trip_price = 0x7f090051;

    /** {@code 0x7f090052} */
    public final static int trip_price_header = 0x7f090052;

    /** {@code 0x7f09017c} */
    public final static int trip_show_location = 0x7f09017c;

    /** {@code 0x7f090053} */
    public final static int trip_wait_alert_layout = 0x7f090053;

    /** {@code 0x7f09002e} */
    public final static int trip_wait_hotline_adapter_item = 0x7f09002e;

    /** {@code 0x7f09002f} */
    public final static int trip_wait_hotline_adapter_item_textleft = 0x7f09002f;

    /** {@code 0x7f090030} */
    public final static int trip_wait_hotline_adapter_item_textright = 0x7f090030;

    /** {@code 0x7f09017d} */
    public final static int trip_wait_name = 0x7f09017d;

    /** {@code 0x7f090054} */
    public final static int trip_wait_ready_state_wsize = 0x7f090054;

    /** {@code 0x7f09017e} */
    public final static int trip_wait_status = 0x7f09017e;

    /** {@code 0x7f09017f} */
    public final static int trip_wait_text = 0x7f09017f;

    /** {@code 0x7f090180} */
    public final static int video_player_height_small = 0x7f090180;

    /** {@code 0x7f090181} */
    public final static int video_player_ic_close_size = 0x7f090181;

    /** {@code 0x7f090182} */
    public final static int video_player_ic_play_size = 0x7f090182;

    /** {@code 0x7f090183} */
    public final static int video_player_width_small = 0x7f090183;

    /** {@code 0x7f090184} */
    public final static int webview_icon_back_size = 0x7f090184;

    /** {@code 0x7f090185} */
    public final static int widget_textvalue_content_size = 0x7f090185;

    /** {@code 0x7f090186} */
    public final static int widget_textvalue_header_size = 0x7f090186;

}
