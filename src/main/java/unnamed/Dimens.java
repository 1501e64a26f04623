/*
 * Defines 384 named int constants, one per field and each fixed at compile time, with no methods
 * and no other state. Fields are sorted by name in ASCII order, so the one uppercase name comes
 * first. Their values follow no such order: neighbouring names often hold distant numbers. Because
 * every field is a static final int set from a literal, it is a Java constant variable. The
 * compiler copies its number straight into any class that reads it, so changing a value here has
 * no effect until those readers are recompiled.
 */
package unnamed;

/** Resource IDs of the app's dimension values. */
public final class Dimens {
  /**
   * These three fields hold consecutive values: 2131296346, 2131296347 and 2131296348. Since each
   * is a compile-time constant, a reader such as `int id =
   * Dimens.ExtendedTextViewValueWidget_title;` compiles to the literal 2131296347, not to a field
   * read. Such constants may also be used as case labels in a switch.
   */
  public static final int ExtendedTextViewValueWidget_icon = 2131296346;
  public static final int ExtendedTextViewValueWidget_title = 2131296347;
  public static final int ExtendedTextViewValueWidget_value = 2131296348;
  /**
   * Name order and value order differ. This field and the next hold 2131296305 and 2131296306, the
   * following one drops to 2131296257, and the two after it resume at 2131296307 and 2131296308.
   * Never compute one field's value from another's by adding an offset; always read the named
   * field.
   */
  public static final int abc_action_bar_content_inset_material = 2131296305;
  public static final int abc_action_bar_content_inset_with_nav = 2131296306;
  public static final int abc_action_bar_default_height_material = 2131296257;
  public static final int abc_action_bar_default_padding_end_material = 2131296307;
  public static final int abc_action_bar_default_padding_start_material = 2131296308;
  /**
   * These four fields run 2131296349 through 2131296352, one apart. Sorting by name splits this
   * run from the 2131296305 to 2131296308 run just above.
   */
  public static final int abc_action_bar_elevation_material = 2131296349;
  public static final int abc_action_bar_icon_vertical_padding_material = 2131296350;
  public static final int abc_action_bar_overflow_padding_end_material = 2131296351;
  public static final int abc_action_bar_overflow_padding_start_material = 2131296352;
  public static final int abc_action_bar_progress_bar_size = 2131296258;
  public static final int abc_action_bar_stacked_max_height = 2131296353;
  public static final int abc_action_bar_stacked_tab_max_width = 2131296354;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296355;
  public static final int abc_action_bar_subtitle_top_margin_material = 2131296356;
  public static final int abc_action_button_min_height_material = 2131296357;
  public static final int abc_action_button_min_width_material = 2131296358;
  public static final int abc_action_button_min_width_overflow_material = 2131296359;
  /**
   * At 2131296256 this holds the smallest value in the class. It is still placed by its name, well
   * after fields with larger values, so the lowest number cannot be found by position in the file.
   */
  public static final int abc_alert_dialog_button_bar_height = 2131296256;
  public static final int abc_button_inset_horizontal_material = 2131296360;
  public static final int abc_button_inset_vertical_material = 2131296361;
  public static final int abc_button_padding_horizontal_material = 2131296362;
  public static final int abc_button_padding_vertical_material = 2131296363;
  public static final int abc_cascading_menus_min_smallest_width = 2131296364;
  /**
   * This field (2131296274) starts a run of seven values, 2131296274 through 2131296280, spread
   * over this field, the four fixed-size fields below and the two min-width fields further down.
   * Between them sit fields with values near 2131296365 to 2131296372, so the run is scattered in
   * the file.
   */
  public static final int abc_config_prefDialogWidth = 2131296274;
  public static final int abc_control_corner_material = 2131296365;
  public static final int abc_control_inset_material = 2131296366;
  public static final int abc_control_padding_material = 2131296367;
  public static final int abc_dialog_fixed_height_major = 2131296275;
  public static final int abc_dialog_fixed_height_minor = 2131296276;
  public static final int abc_dialog_fixed_width_major = 2131296277;
  public static final int abc_dialog_fixed_width_minor = 2131296278;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131296368;
  public static final int abc_dialog_list_padding_top_no_title = 2131296369;
  public static final int abc_dialog_min_width_major = 2131296279;
  public static final int abc_dialog_min_width_minor = 2131296280;
  public static final int abc_dialog_padding_material = 2131296370;
  public static final int abc_dialog_padding_top_material = 2131296371;
  public static final int abc_dialog_title_divider_material = 2131296372;
  public static final int abc_disabled_alpha_material_dark = 2131296373;
  public static final int abc_disabled_alpha_material_light = 2131296374;
  public static final int abc_dropdownitem_icon_width = 2131296375;
  public static final int abc_dropdownitem_text_padding_left = 2131296376;
  public static final int abc_dropdownitem_text_padding_right = 2131296377;
  public static final int abc_edit_text_inset_bottom_material = 2131296378;
  public static final int abc_edit_text_inset_horizontal_material = 2131296379;
  public static final int abc_edit_text_inset_top_material = 2131296380;
  /**
   * From here to the end of the abc_text_size group, most values rise by one per field in name
   * order, from 2131296381 upward. Exceptions are the toolbar entries, which hold 2131296259 and
   * 2131296260, and this group's switch padding field, which holds 2131296342.
   */
  public static final int abc_floating_window_z = 2131296381;
  public static final int abc_list_item_padding_horizontal_material = 2131296382;
  public static final int abc_panel_menu_list_width = 2131296383;
  public static final int abc_progress_bar_height_material = 2131296384;
  public static final int abc_search_view_preferred_height = 2131296385;
  public static final int abc_search_view_preferred_width = 2131296386;
  public static final int abc_seekbar_track_background_height_material = 2131296387;
  public static final int abc_seekbar_track_progress_height_material = 2131296388;
  public static final int abc_select_dialog_padding_start_material = 2131296389;
  /**
   * The value 2131296342 falls within 2131296341 to 2131296345, the span otherwise held by four
   * notification fields near the end of the file. Their name prefixes differ, yet their values sit
   * side by side.
   */
  public static final int abc_switch_padding = 2131296342;
  public static final int abc_text_size_body_1_material = 2131296390;
  public static final int abc_text_size_body_2_material = 2131296391;
  public static final int abc_text_size_button_material = 2131296392;
  public static final int abc_text_size_caption_material = 2131296393;
  public static final int abc_text_size_display_1_material = 2131296394;
  public static final int abc_text_size_display_2_material = 2131296395;
  public static final int abc_text_size_display_3_material = 2131296396;
  public static final int abc_text_size_display_4_material = 2131296397;
  public static final int abc_text_size_headline_material = 2131296398;
  public static final int abc_text_size_large_material = 2131296399;
  public static final int abc_text_size_medium_material = 2131296400;
  public static final int abc_text_size_menu_header_material = 2131296401;
  public static final int abc_text_size_menu_material = 2131296402;
  public static final int abc_text_size_small_material = 2131296403;
  public static final int abc_text_size_subhead_material = 2131296404;
  /**
   * This field (2131296259) and the title toolbar field two lines down (2131296260) hold
   * consecutive values. The field between them holds 2131296405, so value adjacency can skip over
   * an unrelated field.
   */
  public static final int abc_text_size_subtitle_material_toolbar = 2131296259;
  public static final int abc_text_size_title_material = 2131296405;
  public static final int abc_text_size_title_material_toolbar = 2131296260;
  /**
   * From the account fields on, fields that hold values near 2131296406 and up mostly rise by one
   * per field in name order. Fields with smaller values, like button_height at 2131296309, break
   * that pattern.
   */
  public static final int account_avatar_size = 2131296406;
  public static final int account_avatar_stroke_size = 2131296407;
  public static final int account_change_pw_title = 2131296408;
  public static final int account_change_pw_width = 2131296409;
  public static final int account_item_height = 2131296410;
  public static final int account_name = 2131296411;
  public static final int activity_horizontal_margin = 2131296412;
  public static final int activity_vertical_margin = 2131296413;
  public static final int address_height = 2131296414;
  public static final int address_icon_width = 2131296415;
  public static final int alert_view_status_min_height = 2131296416;
  public static final int article_text = 2131296417;
  public static final int article_time = 2131296418;
  public static final int btn_border_padding = 2131296419;
  public static final int btn_conner_radius = 2131296420;
  public static final int btn_fs = 2131296421;
  /**
   * Fields with the same name prefix can hold distant values. button_height is 2131296309 while
   * button_width on the next line is 2131296422, a gap of 113.
   */
  public static final int button_height = 2131296309;
  public static final int button_width = 2131296422;
  public static final int button_width_max = 2131296423;
  public static final int button_width_small = 2131296424;
  public static final int cardview_compat_inset_shadow = 2131296425;
  public static final int cardview_default_elevation = 2131296426;
  public static final int cardview_default_radius = 2131296427;
  public static final int change_password_layout_width = 2131296310;
  public static final int company_logo_image_size = 2131296428;
  public static final int compat_button_inset_horizontal_material = 2131296429;
  public static final int compat_button_inset_vertical_material = 2131296430;
  public static final int compat_button_padding_horizontal_material = 2131296431;
  public static final int compat_button_padding_vertical_material = 2131296432;
  public static final int compat_control_corner_material = 2131296433;
  /**
   * The three date picker fields hold 2131296311, 2131296261 and 2131296262. The last two are
   * consecutive, but the first belongs to the 2131296309 to 2131296340 band seen elsewhere.
   */
  public static final int date_picker_material_day_month_size = 2131296311;
  public static final int date_picker_material_padding_day_month_year = 2131296261;
  public static final int date_picker_material_text_width = 2131296262;
  /**
   * The design group mostly rises by one per field from 2131296434 upward. Fields holding values
   * from 2131296312 to 2131296319 are interleaved with it and follow their own ascending order.
   */
  public static final int design_appbar_elevation = 2131296434;
  public static final int design_bottom_navigation_active_item_max_width = 2131296435;
  public static final int design_bottom_navigation_active_text_size = 2131296436;
  public static final int design_bottom_navigation_elevation = 2131296437;
  public static final int design_bottom_navigation_height = 2131296438;
  public static final int design_bottom_navigation_item_max_width = 2131296439;
  public static final int design_bottom_navigation_item_min_width = 2131296440;
  public static final int design_bottom_navigation_margin = 2131296441;
  public static final int design_bottom_navigation_shadow_height = 2131296442;
  public static final int design_bottom_navigation_text_size = 2131296443;
  public static final int design_bottom_sheet_modal_elevation = 2131296444;
  public static final int design_bottom_sheet_peek_height_min = 2131296445;
  public static final int design_fab_border_width = 2131296446;
  public static final int design_fab_elevation = 2131296447;
  public static final int design_fab_image_size = 2131296448;
  public static final int design_fab_size_mini = 2131296449;
  public static final int design_fab_size_normal = 2131296450;
  public static final int design_fab_translation_z_pressed = 2131296451;
  public static final int design_navigation_elevation = 2131296452;
  public static final int design_navigation_icon_padding = 2131296453;
  public static final int design_navigation_icon_size = 2131296454;
  public static final int design_navigation_max_width = 2131296312;
  public static final int design_navigation_padding_bottom = 2131296455;
  public static final int design_navigation_separator_vertical_padding = 2131296456;
  public static final int design_snackbar_action_inline_max_width = 2131296313;
  public static final int design_snackbar_background_corner_radius = 2131296314;
  public static final int design_snackbar_elevation = 2131296457;
  public static final int design_snackbar_extra_spacing_horizontal = 2131296315;
  public static final int design_snackbar_max_width = 2131296316;
  public static final int design_snackbar_min_width = 2131296317;
  public static final int design_snackbar_padding_horizontal = 2131296458;
  public static final int design_snackbar_padding_vertical = 2131296459;
  public static final int design_snackbar_padding_vertical_2lines = 2131296318;
  public static final int design_snackbar_text_size = 2131296460;
  public static final int design_tab_max_width = 2131296461;
  public static final int design_tab_scrollable_min_width = 2131296319;
  public static final int design_tab_text_size = 2131296462;
  public static final int design_tab_text_size_2line = 2131296463;
  public static final int dialog_alert = 2131296464;
  public static final int dialog_btn = 2131296465;
  /**
   * dialog_payment_item_text_size holds 2131296282, far from the 2131296464 to 2131296466 held by
   * the other dialog fields around it.
   */
  public static final int dialog_payment_item_text_size = 2131296282;
  public static final int dialog_title = 2131296466;
  public static final int disabled_alpha_material_dark = 2131296467;
  public static final int disabled_alpha_material_light = 2131296468;
  /**
   * These eighteen fields hold 2131296469 through 2131296486, one apart in name order. The number
   * spelled in each name plays no part in its value. For example, distance_eight_dp is 2131296469
   * and distance_two_dp is 2131296486, because "eight" sorts before "two".
   */
  public static final int distance_eight_dp = 2131296469;
  public static final int distance_fifty_six_dp = 2131296470;
  public static final int distance_five_dp = 2131296471;
  public static final int distance_forty_dp = 2131296472;
  public static final int distance_forty_eight_dp = 2131296473;
  public static final int distance_forty_four_dp = 2131296474;
  public static final int distance_four_dp = 2131296475;
  public static final int distance_max = 2131296476;
  public static final int distance_six_dp = 2131296477;
  public static final int distance_sixteen_dp = 2131296478;
  public static final int distance_sixty_four = 2131296479;
  public static final int distance_ten_dp = 2131296480;
  public static final int distance_thirty_six_dp = 2131296481;
  public static final int distance_thirty_two_dp = 2131296482;
  public static final int distance_three_dp = 2131296483;
  public static final int distance_twelve_dp = 2131296484;
  public static final int distance_twenty_four_dp = 2131296485;
  public static final int distance_two_dp = 2131296486;
  public static final int divider_height = 2131296487;
  public static final int divider_main_height = 2131296488;
  public static final int drawer_layout_width = 2131296263;
  public static final int fab_mini_shadow_size = 2131296489;
  public static final int fab_shadow_size = 2131296490;
  public static final int fab_size_mini = 2131296491;
  public static final int fab_size_normal = 2131296492;
  /**
   * The eleven font fields hold 2131296283 through 2131296292 in name order, except font_size_text
   * four lines down, which holds 2131296299. A field added to this group by name may therefore sit
   * next to values unrelated to its own.
   */
  public static final int font_body_one = 2131296283;
  public static final int font_body_three = 2131296284;
  public static final int font_body_two = 2131296285;
  public static final int font_button_allcap = 2131296286;
  public static final int font_caption = 2131296287;
  public static final int font_caption_sub = 2131296288;
  public static final int font_display_1 = 2131296289;
  public static final int font_headline = 2131296290;
  public static final int font_size_text = 2131296299;
  public static final int font_subhead = 2131296291;
  public static final int font_title = 2131296292;
  public static final int footer_height = 2131296494;
  public static final int from_address_border_padding = 2131296495;
  public static final int from_address_conner_radius = 2131296496;
  public static final int guest_book_horizontal_min_width = 2131296320;
  public static final int header_height = 2131296497;
  public static final int help_text = 2131296498;
  public static final int highlight_alpha_material_colored = 2131296499;
  public static final int highlight_alpha_material_dark = 2131296500;
  public static final int highlight_alpha_material_light = 2131296501;
  public static final int hint_alpha_material_dark = 2131296502;
  public static final int hint_alpha_material_light = 2131296503;
  public static final int hint_pressed_alpha_material_dark = 2131296504;
  public static final int hint_pressed_alpha_material_light = 2131296505;
  public static final int history_alert = 2131296506;
  public static final int history_date = 2131296507;
  public static final int history_date_layout_bottom_padding = 2131296508;
  public static final int history_detail_money = 2131296509;
  public static final int history_detail_subheader = 2131296510;
  public static final int history_detail_text = 2131296511;
  public static final int history_filter_dialog_from_date_text_width = 2131296321;
  public static final int history_menu_total = 2131296512;
  public static final int history_text = 2131296513;
  /**
   * The ic fields run one apart from 2131296514 to 2131296531. The icon fields that follow use a
   * separate run, 2131296293 to 2131296296. The shared start of the names says nothing about their
   * values.
   */
  public static final int ic_car_type = 2131296514;
  public static final int ic_header_size = 2131296515;
  public static final int ic_logo_app = 2131296516;
  public static final int ic_logo_app_default = 2131296517;
  public static final int ic_marker = 2131296518;
  public static final int ic_over_control = 2131296519;
  public static final int ic_over_control_layout = 2131296520;
  public static final int ic_person_waiting = 2131296521;
  public static final int ic_size = 2131296522;
  public static final int ic_size_button = 2131296523;
  public static final int ic_size_large = 2131296524;
  public static final int ic_size_max = 2131296525;
  public static final int ic_size_medium = 2131296526;
  public static final int ic_size_medium_plus = 2131296527;
  public static final int ic_size_small = 2131296528;
  public static final int ic_taxi_marker_height_size = 2131296529;
  public static final int ic_taxi_marker_size = 2131296530;
  public static final int ic_time_out = 2131296531;
  public static final int icon_button = 2131296293;
  public static final int icon_item = 2131296294;
  public static final int icon_rating_height = 2131296295;
  public static final int icon_rating_view_height = 2131296296;
  public static final int item_address = 2131296532;
  /**
   * item_height holds 2131296297, while the four sized item_height fields after it hold 2131296533
   * through 2131296536. The plain name and its variants are not adjacent in value.
   */
  public static final int item_height = 2131296297;
  public static final int item_height_large = 2131296533;
  public static final int item_height_max = 2131296534;
  public static final int item_height_medium = 2131296535;
  public static final int item_height_small = 2131296536;
  public static final int item_navigation_drawer = 2131296537;
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296538;
  public static final int item_touch_helper_swipe_escape_max_velocity = 2131296539;
  public static final int item_touch_helper_swipe_escape_velocity = 2131296540;
  public static final int lock_statistic_header_max_width = 2131296541;
  public static final int login_alert = 2131296542;
  public static final int login_edit = 2131296543;
  public static final int login_edit_height = 2131296544;
  /**
   * login_logo holds 2131296298, outside the 2131296542 to 2131296545 span of the other login
   * fields on either side of it.
   */
  public static final int login_logo = 2131296298;
  public static final int login_title = 2131296545;
  public static final int logo_circle_size = 2131296546;
  public static final int logo_circle_size_bkg = 2131296547;
  public static final int map_directions_from_server_width = 2131296548;
  public static final int map_directions_width = 2131296549;
  public static final int mdtp_ampm_label_size = 2131296550;
  public static final int mdtp_ampm_left_padding = 2131296551;
  /**
   * The mdtp fields draw from three bands: about 2131296264 to 2131296273, 2131296322 to
   * 2131296326, and 2131296550 to 2131296571. Within each band, values rise in name order, but the
   * bands alternate through the group.
   */
  public static final int mdtp_date_picker_component_width = 2131296264;
  public static final int mdtp_date_picker_header_height = 2131296552;
  public static final int mdtp_date_picker_header_text_size = 2131296553;
  public static final int mdtp_date_picker_view_animator_height = 2131296322;
  public static final int mdtp_day_number_select_circle_radius = 2131296323;
  public static final int mdtp_day_number_size = 2131296324;
  public static final int mdtp_dialog_height = 2131296265;
  public static final int mdtp_done_button_height = 2131296554;
  public static final int mdtp_done_label_size = 2131296555;
  public static final int mdtp_extra_time_label_margin = 2131296556;
  public static final int mdtp_footer_height = 2131296557;
  public static final int mdtp_header_height = 2131296266;
  public static final int mdtp_left_side_width = 2131296267;
  public static final int mdtp_material_button_height = 2131296558;
  public static final int mdtp_material_button_minwidth = 2131296559;
  public static final int mdtp_material_button_textpadding_horizontal = 2131296560;
  public static final int mdtp_material_button_textsize = 2131296268;
  public static final int mdtp_minimum_margin_sides = 2131296561;
  public static final int mdtp_minimum_margin_top_bottom = 2131296562;
  public static final int mdtp_month_day_label_text_size = 2131296325;
  public static final int mdtp_month_label_size = 2131296326;
  public static final int mdtp_month_list_item_header_height = 2131296563;
  public static final int mdtp_month_select_circle_radius = 2131296564;
  public static final int mdtp_picker_dimen = 2131296269;
  public static final int mdtp_selected_calendar_layout_height = 2131296565;
  public static final int mdtp_selected_date_day_size = 2131296270;
  public static final int mdtp_selected_date_height = 2131296566;
  public static final int mdtp_selected_date_month_size = 2131296271;
  public static final int mdtp_selected_date_year_size = 2131296272;
  public static final int mdtp_separator_padding = 2131296567;
  public static final int mdtp_time_label_size = 2131296568;
  public static final int mdtp_time_picker_header_text_size = 2131296569;
  public static final int mdtp_time_picker_height = 2131296273;
  public static final int mdtp_year_label_height = 2131296570;
  public static final int mdtp_year_label_text_size = 2131296571;
  public static final int nav_avatar_height = 2131296572;
  public static final int nav_avatar_size = 2131296573;
  public static final int nav_avatar_stroke_size = 2131296574;
  public static final int nav_item_text = 2131296575;
  public static final int nav_width = 2131296576;
  public static final int navigation_item_divider_height = 2131296577;
  public static final int navigation_item_height = 2131296578;
  public static final int navigation_item_ic_height = 2131296579;
  public static final int navigation_item_margin_left_size = 2131296580;
  public static final int navigation_item_margin_right_size = 2131296581;
  public static final int note_border_padding = 2131296582;
  public static final int note_conner_radius = 2131296583;
  public static final int notice_float_button_size = 2131296584;
  /**
   * Like the other horizontal min-width fields (guest book, traffic jam), this one holds a value
   * in the 2131296320 to 2131296333 band. Its neighbours by name hold values near 2131296584 and
   * up.
   */
  public static final int notice_sos_horizontal_min_width = 2131296327;
  public static final int notification_action_icon_size = 2131296585;
  public static final int notification_action_text_size = 2131296586;
  public static final int notification_big_circle_margin = 2131296587;
  /**
   * The notification fields mix two bands. Four of them hold 2131296341 and 2131296343 through
   * 2131296345, and the rest rise from 2131296585 to 2131296595. Keep this in mind when matching a
   * printed number back to a field name.
   */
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
  public static final int notify_item_height = 2131296596;
  public static final int overlay_button_size = 2131296597;
  public static final int padding_bottom_create_trip = 2131296598;
  public static final int padding_bottom_on_map = 2131296599;
  public static final int padding_top_on_map_more = 2131296600;
  public static final int padding_zoom_map = 2131296601;
  /**
   * The passenger trip fields and payment_money_unit_text_size hold 2131296328 through 2131296331,
   * consecutive in name order. The payment list field between them holds 2131296602.
   */
  public static final int passenger_trip_fee_value_text_size = 2131296328;
  public static final int passenger_trip_info_popup_item_height = 2131296329;
  public static final int passenger_trip_postage_text_size = 2131296330;
  public static final int payment_list_hieght = 2131296602;
  public static final int payment_money_unit_text_size = 2131296331;
  public static final int pinginfo_footer_margin = 2131296603;
  public static final int pinginfo_footer_text_size = 2131296604;
  public static final int pinginfo_header_padding = 2131296605;
  public static final int pinginfo_header_text_size = 2131296606;
  public static final int place_autocomplete_button_padding = 2131296607;
  public static final int place_autocomplete_powered_by_google_height = 2131296608;
  public static final int place_autocomplete_powered_by_google_start = 2131296609;
  public static final int place_autocomplete_prediction_height = 2131296610;
  public static final int place_autocomplete_prediction_horizontal_margin = 2131296611;
  public static final int place_autocomplete_prediction_primary_text = 2131296612;
  public static final int place_autocomplete_prediction_secondary_text = 2131296613;
  public static final int place_autocomplete_progress_horizontal_margin = 2131296614;
  public static final int place_autocomplete_progress_size = 2131296615;
  public static final int place_autocomplete_separator_start = 2131296616;
  public static final int register_alert = 2131296617;
  public static final int register_btn = 2131296618;
  public static final int register_edit = 2131296619;
  public static final int register_text = 2131296620;
  public static final int search_address_text = 2131296621;
  public static final int setting_desc = 2131296622;
  public static final int setting_icon = 2131296623;
  public static final int setting_subheader = 2131296624;
  /**
   * setting_subheader_height (2131296332) and setting_subheader on the line above (2131296624)
   * differ by 292 despite their shared prefix.
   */
  public static final int setting_subheader_height = 2131296332;
  public static final int setting_title = 2131296625;
  public static final int tab_text = 2131296626;
  public static final int text_fs = 2131296627;
  public static final int text_view_height = 2131296628;
  public static final int toast_msg = 2131296629;
  public static final int tool_bar_top_padding = 2131296630;
  public static final int traffic_jam_horizontal_min_width = 2131296333;
  /**
   * The trip fields mix the 2131296334 to 2131296340 band with values from 2131296631 to
   * 2131296639, alternating by name. For example, trip_btn is 2131296631 while trip_address just
   * above is 2131296334.
   */
  public static final int trip_address = 2131296334;
  public static final int trip_address_name = 2131296335;
  public static final int trip_btn = 2131296631;
  public static final int trip_btn_icon = 2131296632;
  public static final int trip_command_item = 2131296633;
  public static final int trip_finish_layout_bottom_heigth = 2131296336;
  public static final int trip_note = 2131296634;
  public static final int trip_payment_text = 2131296635;
  public static final int trip_price = 2131296337;
  public static final int trip_price_header = 2131296338;
  public static final int trip_show_location = 2131296636;
  public static final int trip_wait_alert_layout = 2131296339;
  public static final int trip_wait_name = 2131296637;
  public static final int trip_wait_ready_state_wsize = 2131296340;
  public static final int trip_wait_status = 2131296638;
  public static final int trip_wait_text = 2131296639;
  public static final int video_player_height_small = 2131296640;
  public static final int video_player_ic_close_size = 2131296641;
  public static final int video_player_ic_play_size = 2131296642;
  public static final int video_player_width_small = 2131296643;
  public static final int webview_icon_back_size = 2131296644;
  public static final int widget_textvalue_content_size = 2131296645;
  /**
   * The last field by name also holds the largest value, 2131296646, yet fields are still ordered
   * by name, not number. Each value fits in an int, whose maximum is 2147483647. A new field
   * placed here by name should take a number not already held by another field. Two fields with
   * equal values could not be told apart by their int, and using both as case labels in one switch
   * would not compile.
   */
  public static final int widget_textvalue_header_size = 2131296646;
}
