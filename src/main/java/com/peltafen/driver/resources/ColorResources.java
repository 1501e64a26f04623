/*
 * Defines 630 named int constants and nothing else, so there are no methods, no instance fields
 * and no state that changes at run time. Every field is public static final with a literal
 * initializer, which makes each one a compile-time constant that javac copies into every class
 * that reads it. Changing a value here therefore has no effect on classes that are already
 * compiled until they are rebuilt. The values fill two unbroken runs, 2131558400 to 2131558998 and
 * 2131558999 to 2131559029, with one value per field. Except for a single field near
 * notification_, each run rises by one in the byte-wise order of the field names.
 */
package com.peltafen.driver.resources;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies an
 * implicit public no-argument one, and `new ColorResources()` compiles but yields an object that
 * carries nothing. All use goes through the static fields. Because the fields are constant
 * expressions, they can also serve as case labels in a switch or as annotation arguments.
 */
public final class ColorResources {
  /**
   * The low run starts here at 2131558401. Fields whose names begin with an uppercase letter come
   * first because uppercase ASCII letters sort before lowercase ones. The block from
   * ChangePasswordFragment_bkg down to VerifyFragment_text_color holds 61 fields and takes exactly
   * the 61 values 2131558401 through 2131558461. The value 2131558400, one below this field,
   * belongs to notification_action_color_filter much further down.
   */
  public static final int ChangePasswordFragment_bkg = 2131558401;

  public static final int ChangePasswordFragment_button = 2131558402;

  public static final int ChangePasswordFragment_edittext = 2131558403;

  public static final int ChangePasswordFragment_edittext_hint = 2131558404;

  /**
   * Fields that share a prefix get neighbouring values because the numbering follows name order.
   * For example, the four ChangePasswordFragment_ fields end at 2131558404, and the two
   * CompanyFragment_ fields take 2131558405 and 2131558406. Inserting a field into the middle of a
   * prefix group while keeping this pattern would mean shifting the values of every later field in
   * the same run.
   */
  public static final int CompanyFragment_btn_bkg = 2131558405;

  public static final int CompanyFragment_text_color_dark = 2131558406;

  public static final int FeedBackFragment_btn_hotline_bg = 2131558407;

  public static final int FeedBackFragment_btn_sent_bg = 2131558408;

  public static final int FeedBackFragment_icon_tint = 2131558409;

  public static final int FeedBackFragment_text_color = 2131558410;

  /**
   * This name has no Fragment_ prefix, yet it sits between the FeedBackFragment_ and ManualTrip
   * fields. The order is decided by the whole name character by character, and "L" falls between
   * "F" and "M". It still takes the next value in sequence, 2131558411, one above
   * FeedBackFragment_text_color at 2131558410.
   */
  public static final int ListViewDividerColor = 2131558411;

  /**
   * The two names beginning ManualTripFragemnt_ sort before every ManualTripFragment_ name because
   * at the first differing letter "e" comes before "m". That is why they hold 2131558412 and
   * 2131558413, ahead of ManualTripFragment_btn_text_color at 2131558414. Renaming either field to
   * another spelling would move it in name order, so its value would no longer follow the order of
   * its neighbours.
   */
  public static final int ManualTripFragemnt_btn_negative_bkg = 2131558412;

  public static final int ManualTripFragemnt_btn_positive_bkg = 2131558413;

  public static final int ManualTripFragment_btn_text_color = 2131558414;

  public static final int ManualTripFragment_cost_header_text = 2131558415;

  public static final int ManualTripFragment_cost_hint = 2131558416;

  public static final int ManualTripFragment_cost_icon_tint = 2131558417;

  public static final int ManualTripFragment_create_btn = 2131558418;

  public static final int ManualTripFragment_layout_item_top = 2131558419;

  public static final int ManualTripFragment_layout_top = 2131558420;

  public static final int ManualTripFragment_note_header_text = 2131558421;

  public static final int ManualTripFragment_note_hint = 2131558422;

  public static final int ManualTripFragment_note_icon_tint = 2131558423;

  public static final int ManualTripFragment_note_text = 2131558424;

  public static final int NoteFragment_bkg = 2131558425;

  public static final int NoteFragment_text = 2131558426;

  public static final int NoteFragment_text_button = 2131558427;

  public static final int NoteFragment_text_hint = 2131558428;

  public static final int ProfileFragment_bkg = 2131558429;

  public static final int ProfileFragment_bkg_sub = 2131558430;

  public static final int ProfileFragment_change_pw_button = 2131558431;

  public static final int ProfileFragment_company_info_button = 2131558432;

  public static final int ProfileFragment_icon_tint = 2131558433;

  public static final int ProfileFragment_infomation = 2131558434;

  public static final int ProfileFragment_infomation_hint = 2131558435;

  public static final int ProfileFragment_text_dark = 2131558436;

  public static final int ProfileFragment_text_white = 2131558437;

  /**
   * The three StateViewOnMap_ values, 2131558438 to 2131558440, are distinct. Code can therefore
   * tell them apart with == or use them as separate case labels. If two fields ever held the same
   * value, a switch listing both would fail to compile with a duplicate case label.
   */
  public static final int StateViewOnMap_connected_color = 2131558438;

  public static final int StateViewOnMap_connecting_color = 2131558439;

  public static final int StateViewOnMap_disconnect_color = 2131558440;

  public static final int TripWaitFragment_bg = 2131558441;

  public static final int TripWaitFragment_divider_bg = 2131558442;

  public static final int TripWaitFragment_hottline = 2131558443;

  public static final int TripWaitFragment_hottline_bg = 2131558444;

  public static final int TripWaitFragment_name = 2131558445;

  public static final int TripWaitFragment_rating = 2131558446;

  public static final int TripWaitFragment_status_bg = 2131558447;

  public static final int TripWaitFragment_status_bg_light = 2131558448;

  public static final int TripWaitFragment_status_bottom = 2131558449;

  public static final int TripWaitFragment_status_bottom_un_active = 2131558450;

  public static final int TripWaitFragment_trip_number = 2131558451;

  public static final int TripWaitFragment_vehicle_plate = 2131558452;

  public static final int TripWaitFragment_vehicle_type = 2131558453;

  public static final int VerifyFragment_bkg = 2131558454;

  public static final int VerifyFragment_button_try = 2131558455;

  public static final int VerifyFragment_button_verify = 2131558456;

  public static final int VerifyFragment_button_verify_text = 2131558457;

  public static final int VerifyFragment_cancel_button = 2131558458;

  public static final int VerifyFragment_input_icon_tint = 2131558459;

  public static final int VerifyFragment_notify = 2131558460;

  public static final int VerifyFragment_text_color = 2131558461;

  /**
   * The lowercase names begin here. This field holds 2131558999, the first value of the high run,
   * and the next six fields continue that run up to 2131559005. Fields from the high run are
   * scattered by name among fields from the low run instead of forming one block. So a field's
   * position in the file does not tell which run its value came from.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131558999;

  public static final int abc_background_cache_hint_selector_material_light = 2131559000;

  public static final int abc_btn_colored_borderless_text_material = 2131559001;

  public static final int abc_btn_colored_text_material = 2131559002;

  public static final int abc_color_highlight_material = 2131559003;

  public static final int abc_hint_foreground_material_dark = 2131559004;

  public static final int abc_hint_foreground_material_light = 2131559005;

  /**
   * The low run resumes here at 2131558462, one above VerifyFragment_text_color at 2131558461.
   * None of the seven abc_ fields listed just above took a low value in between. The low run
   * therefore has no hole at this point even though fields from the high run sit in the file
   * between the two neighbours.
   */
  public static final int abc_input_method_navigation_guard = 2131558462;

  public static final int abc_primary_text_disable_only_material_dark = 2131559006;

  public static final int abc_primary_text_disable_only_material_light = 2131559007;

  public static final int abc_primary_text_material_dark = 2131559008;

  public static final int abc_primary_text_material_light = 2131559009;

  /**
   * A shared prefix does not decide the run. abc_search_url_text holds the high value 2131559010,
   * while the three fields that extend its name with _normal, _pressed and _selected hold the low
   * values 2131558463 to 2131558465. A shorter name sorts before any longer name that starts with
   * it, which is why the field without a suffix comes first.
   */
  public static final int abc_search_url_text = 2131559010;

  public static final int abc_search_url_text_normal = 2131558463;

  public static final int abc_search_url_text_pressed = 2131558464;

  public static final int abc_search_url_text_selected = 2131558465;

  public static final int abc_secondary_text_material_dark = 2131559011;

  public static final int abc_secondary_text_material_light = 2131559012;

  /**
   * These seven abc_tint_ fields take the consecutive high values 2131559013 through 2131559019.
   * Right after them, accent_material_dark drops back to the low run at 2131558466, continuing
   * from abc_search_url_text_selected at 2131558465.
   */
  public static final int abc_tint_btn_checkable = 2131559013;

  public static final int abc_tint_default = 2131559014;

  public static final int abc_tint_edittext = 2131559015;

  public static final int abc_tint_seek_thumb = 2131559016;

  public static final int abc_tint_spinner = 2131559017;

  public static final int abc_tint_switch_thumb = 2131559018;

  public static final int abc_tint_switch_track = 2131559019;

  /**
   * In this pair the _dark name sorts before the _light name because "d" comes before "l". It
   * therefore gets the smaller value, 2131558466 against 2131558467. The same ordering gives the
   * _dark member the lower number in the other _dark/_light pairs listed further down whose
   * members sit next to each other.
   */
  public static final int accent_material_dark = 2131558466;

  public static final int accent_material_light = 2131558467;

  /**
   * The ten add_fee_ fields run without a gap from 2131558468 to 2131558477. add_fee_label_header
   * comes before add_fee_label_header_blue, again because a name sorts before any longer name that
   * starts with it.
   */
  public static final int add_fee_add_btn_bkg = 2131558468;

  public static final int add_fee_bkg = 2131558469;

  public static final int add_fee_complete_btn = 2131558470;

  public static final int add_fee_header_bkg = 2131558471;

  public static final int add_fee_icon_active_tint = 2131558472;

  public static final int add_fee_icon_tint = 2131558473;

  public static final int add_fee_label_header = 2131558474;

  public static final int add_fee_label_header_blue = 2131558475;

  public static final int add_fee_text_input_hint_text = 2131558476;

  public static final int add_fee_text_input_text = 2131558477;

  public static final int advert_progress_background = 2131558478;

  public static final int advert_progress_process = 2131558479;

  public static final int alert_layout_bg = 2131558480;

  public static final int alert_layout_connecting = 2131558481;

  public static final int alert_layout_inactive = 2131558482;

  public static final int alert_layout_text_color = 2131558483;

  public static final int around_trip_divider = 2131558484;

  public static final int around_trip_header_bkg = 2131558485;

  public static final int around_trip_header_text_color = 2131558486;

  public static final int around_trip_item_address_text_color = 2131558487;

  public static final int around_trip_item_bkg = 2131558488;

  public static final int around_trip_item_distance_text_bkg = 2131558489;

  public static final int around_trip_item_distance_text_color = 2131558490;

  public static final int around_trip_item_time_text_color = 2131558491;

  public static final int article_back_bkg_btn = 2131558492;

  public static final int article_back_text_color_btn = 2131558493;

  public static final int article_bg = 2131558494;

  public static final int article_item_bg = 2131558495;

  public static final int article_item_content = 2131558496;

  public static final int article_item_detail = 2131558497;

  public static final int article_item_time = 2131558498;

  public static final int article_retry_btn_bkg = 2131558499;

  public static final int article_seen_bkg_btn = 2131558500;

  public static final int article_seen_text_color_btn = 2131558501;

  public static final int background_floating_material_dark = 2131558502;

  public static final int background_floating_material_light = 2131558503;

  public static final int background_material_dark = 2131558504;

  public static final int background_material_light = 2131558505;

  public static final int bg_light = 2131558506;

  public static final int black_full = 2131558507;

  public static final int blue_light = 2131558508;

  public static final int bright_foreground_disabled_material_dark = 2131558509;

  public static final int bright_foreground_disabled_material_light = 2131558510;

  public static final int bright_foreground_inverse_material_dark = 2131558511;

  public static final int bright_foreground_inverse_material_light = 2131558512;

  public static final int bright_foreground_material_dark = 2131558513;

  public static final int bright_foreground_material_light = 2131558514;

  public static final int button_material_dark = 2131558515;

  public static final int button_material_light = 2131558516;

  public static final int cardview_dark_background = 2131558517;

  public static final int cardview_light_background = 2131558518;

  public static final int cardview_shadow_end_color = 2131558519;

  public static final int cardview_shadow_start_color = 2131558520;

  public static final int change_password_bkg = 2131558521;

  public static final int change_password_text_header = 2131558522;

  public static final int color_not_recv = 2131558523;

  public static final int color_recv = 2131558524;

  public static final int command_back_btn = 2131558525;

  public static final int command_item_bkg = 2131558526;

  public static final int command_item_divider = 2131558527;

  public static final int command_item_icon_tint = 2131558528;

  public static final int command_item_text = 2131558529;

  /**
   * Here the runs alternate inside one prefix. common_google_signin_btn_text_dark holds the high
   * value 2131559020, and the four fields extending its name take the low values 2131558530 to
   * 2131558533. The _light field then jumps to 2131559021, its four extensions continue the low
   * run at 2131558534 to 2131558537, and common_google_signin_btn_tint takes 2131559022.
   */
  public static final int common_google_signin_btn_text_dark = 2131559020;

  public static final int common_google_signin_btn_text_dark_default = 2131558530;

  public static final int common_google_signin_btn_text_dark_disabled = 2131558531;

  public static final int common_google_signin_btn_text_dark_focused = 2131558532;

  public static final int common_google_signin_btn_text_dark_pressed = 2131558533;

  public static final int common_google_signin_btn_text_light = 2131559021;

  public static final int common_google_signin_btn_text_light_default = 2131558534;

  public static final int common_google_signin_btn_text_light_disabled = 2131558535;

  public static final int common_google_signin_btn_text_light_focused = 2131558536;

  public static final int common_google_signin_btn_text_light_pressed = 2131558537;

  public static final int common_google_signin_btn_tint = 2131559022;

  /**
   * The confirm_ fields take 2131558538 through 2131558546. This continues directly from
   * common_google_signin_btn_text_light_pressed at 2131558537, because
   * common_google_signin_btn_tint drew its value from the high run and used no low value.
   */
  public static final int confirm_accept_button = 2131558538;

  public static final int confirm_cancel_button = 2131558539;

  public static final int confirm_circle_color = 2131558540;

  public static final int confirm_circle_progress_color = 2131558541;

  public static final int confirm_circle_time = 2131558542;

  public static final int confirm_progress_bar_drawable_dark = 2131558543;

  public static final int confirm_progress_bar_drawable_light = 2131558544;

  public static final int confirm_progress_bkg_dark = 2131558545;

  public static final int confirm_progress_bkg_light = 2131558546;

  public static final int dark_main = 2131558547;

  public static final int date_picker_color = 2131558548;

  public static final int design_bottom_navigation_shadow_color = 2131558549;

  /**
   * design_error holds the high value 2131559023, so it sits between
   * design_bottom_navigation_shadow_color at 2131558549 and design_fab_shadow_end_color at
   * 2131558550. Those two neighbours differ by exactly one, which shows the low run skips no
   * number for it.
   */
  public static final int design_error = 2131559023;

  public static final int design_fab_shadow_end_color = 2131558550;

  public static final int design_fab_shadow_mid_color = 2131558551;

  public static final int design_fab_shadow_start_color = 2131558552;

  public static final int design_fab_stroke_end_inner_color = 2131558553;

  public static final int design_fab_stroke_end_outer_color = 2131558554;

  public static final int design_fab_stroke_top_inner_color = 2131558555;

  public static final int design_fab_stroke_top_outer_color = 2131558556;

  public static final int design_snackbar_background_color = 2131558557;

  public static final int design_textinput_error_color_dark = 2131558558;

  public static final int design_textinput_error_color_light = 2131558559;

  /**
   * design_tint_password_toggle takes 2131559024, the next high value after design_error. The
   * surrounding fields keep counting in the low run: design_textinput_error_color_light is
   * 2131558559 and dialog_date_material_bkg is 2131558560.
   */
  public static final int design_tint_password_toggle = 2131559024;

  public static final int dialog_date_material_bkg = 2131558560;

  public static final int dialog_date_material_content_bkg = 2131558561;

  public static final int dialog_date_material_indicator_line = 2131558562;

  public static final int dialog_date_material_picker = 2131558563;

  public static final int dialog_input_navigation_text = 2131558564;

  public static final int dialog_input_positive_text = 2131558565;

  public static final int dialog_input_text = 2131558566;

  public static final int dialog_input_text_header = 2131558567;

  public static final int dialog_input_text_hint = 2131558568;

  public static final int dialog_title = 2131558569;

  public static final int dim_foreground_disabled_material_dark = 2131558570;

  public static final int dim_foreground_disabled_material_light = 2131558571;

  public static final int dim_foreground_material_dark = 2131558572;

  public static final int dim_foreground_material_light = 2131558573;

  /**
   * This name and the next several, such as draw_polyline and edittext_color, are single fields
   * with no shared prefix group. They still take one consecutive value each in name order, here
   * 2131558574 onward, so their position in the file fixes their number as much as it does for any
   * grouped field.
   */
  public static final int dividerColor = 2131558574;

  public static final int draw_polyline = 2131558575;

  public static final int edittext_color = 2131558576;

  public static final int edittext_hint = 2131558577;

  public static final int error_view_bg = 2131558578;

  public static final int error_view_retry_button_background = 2131558579;

  public static final int error_view_retry_button_background_stroke = 2131558580;

  public static final int error_view_text = 2131558581;

  public static final int error_view_text_button_retry = 2131558582;

  public static final int error_view_text_light = 2131558583;

  public static final int et_hint = 2131558584;

  public static final int expanded_group = 2131558585;

  public static final int expanded_group_1 = 2131558586;

  public static final int foreground_material_dark = 2131558587;

  public static final int foreground_material_light = 2131558588;

  public static final int from_address = 2131558589;

  public static final int from_address_layout_bg = 2131558590;

  public static final int from_address_layout_border = 2131558591;

  public static final int from_address_name = 2131558592;

  public static final int from_address_see_location = 2131558593;

  public static final int full_transperent = 2131558594;

  public static final int getstart_bg = 2131558595;

  public static final int gps_btn_icon_tint = 2131558596;

  public static final int gray_dark = 2131558597;

  public static final int gray_dark_sub = 2131558598;

  public static final int gray_darkness = 2131558599;

  public static final int gray_light = 2131558600;

  public static final int gray_light_alpha_forty = 2131558601;

  public static final int gray_main = 2131558602;

  public static final int gray_medium = 2131558603;

  public static final int gray_medium_main = 2131558604;

  public static final int gray_sub = 2131558605;

  public static final int green = 2131558606;

  public static final int green_main = 2131558607;

  public static final int highlighted_text_material_dark = 2131558608;

  public static final int highlighted_text_material_light = 2131558609;

  /**
   * The history_ block is the largest single prefix group. Its 42 fields run from
   * history_active_tab at 2131558610 to history_text_sub_color_light at 2131558651, with no gap
   * and no value from the high run. Fields named history_detail_ sort before history_footer_ and
   * history_inactive_tab because "d" comes before "f" and "i".
   */
  public static final int history_active_tab = 2131558610;

  public static final int history_bkg = 2131558611;

  public static final int history_date_btn = 2131558612;

  public static final int history_date_text = 2131558613;

  public static final int history_detail_bkg = 2131558614;

  public static final int history_detail_dialog_icon_tint = 2131558615;

  public static final int history_detail_dialog_text = 2131558616;

  public static final int history_detail_header_bkg = 2131558617;

  public static final int history_detail_icon_tint = 2131558618;

  public static final int history_detail_item_bkg = 2131558619;

  public static final int history_detail_item_devider = 2131558620;

  public static final int history_detail_item_from_address = 2131558621;

  public static final int history_detail_item_from_address_tint = 2131558622;

  public static final int history_detail_item_money = 2131558623;

  public static final int history_detail_item_promotion_money_tint = 2131558624;

  public static final int history_detail_item_status = 2131558625;

  public static final int history_detail_item_status_cancel = 2131558626;

  public static final int history_detail_item_status_done = 2131558627;

  public static final int history_detail_item_time = 2131558628;

  public static final int history_detail_item_time_tint = 2131558629;

  public static final int history_detail_item_to_address = 2131558630;

  public static final int history_detail_item_to_address_tint = 2131558631;

  public static final int history_detail_item_total_money_tint = 2131558632;

  public static final int history_detail_subheader_bg = 2131558633;

  public static final int history_detail_subheader_label = 2131558634;

  public static final int history_detail_text_color = 2131558635;

  public static final int history_footer_bg = 2131558636;

  public static final int history_footer_bkg_dark = 2131558637;

  public static final int history_footer_bkg_light = 2131558638;

  public static final int history_footer_text = 2131558639;

  public static final int history_inactive_tab = 2131558640;

  public static final int history_money_detail_left_text = 2131558641;

  public static final int history_money_detail_pay_bkg = 2131558642;

  public static final int history_money_detail_right_text = 2131558643;

  public static final int history_statistical_bkg = 2131558644;

  public static final int history_statistical_devider = 2131558645;

  public static final int history_statistical_text = 2131558646;

  public static final int history_tab_bg = 2131558647;

  public static final int history_text_color_dark = 2131558648;

  public static final int history_text_color_light = 2131558649;

  public static final int history_text_sub_color_dark = 2131558650;

  public static final int history_text_sub_color_light = 2131558651;

  public static final int intrip_bg = 2131558652;

  /**
   * The ten lock_ fields take 2131558653 through 2131558662. lock_detail_item_time comes before
   * lock_detail_subheader_bg because "i" comes before "s" in the fourth part of the name, even
   * though both share the lock_detail_ stem.
   */
  public static final int lock_detail_item_time = 2131558653;

  public static final int lock_detail_subheader_bg = 2131558654;

  public static final int lock_divider_color = 2131558655;

  public static final int lock_history_header_bkg = 2131558656;

  public static final int lock_history_icon_tint_negative = 2131558657;

  public static final int lock_history_icon_tint_positive = 2131558658;

  public static final int lock_item_devider = 2131558659;

  public static final int lock_statistic_text_color = 2131558660;

  public static final int lock_statistic_text_item_adapter_color = 2131558661;

  public static final int lock_text_color = 2131558662;

  public static final int login_bg = 2131558663;

  public static final int login_button = 2131558664;

  public static final int login_form_bg = 2131558665;

  public static final int login_hint_text = 2131558666;

  public static final int login_hotline_bg = 2131558667;

  public static final int login_hotline_border = 2131558668;

  public static final int login_hotline_text = 2131558669;

  public static final int login_logo_bg = 2131558670;

  public static final int login_text = 2131558671;

  public static final int logout_hint_text = 2131558672;

  public static final int logout_outwork_button = 2131558673;

  public static final int logout_text_alert = 2131558674;

  public static final int main_bg = 2131558675;

  public static final int main_sub_bg = 2131558676;

  public static final int map_back_button = 2131558677;

  public static final int map_navigation_to_google_map_button = 2131558678;

  public static final int marker_end = 2131558679;

  public static final int marker_start = 2131558680;

  public static final int marker_vehicle = 2131558681;

  /**
   * The numeric suffixes here are compared as text, not as numbers. material_grey_100 is
   * 2131558687, material_grey_300 is 2131558688, material_grey_50 is 2131558689 and
   * material_grey_600 is 2131558690. "50" lands after "300" because the character "5" sorts after
   * "3", so a suffix's numeric size says nothing about the field's value.
   */
  public static final int material_blue_grey_800 = 2131558682;

  public static final int material_blue_grey_900 = 2131558683;

  public static final int material_blue_grey_950 = 2131558684;

  public static final int material_deep_teal_200 = 2131558685;

  public static final int material_deep_teal_500 = 2131558686;

  public static final int material_grey_100 = 2131558687;

  public static final int material_grey_300 = 2131558688;

  public static final int material_grey_50 = 2131558689;

  public static final int material_grey_600 = 2131558690;

  public static final int material_grey_800 = 2131558691;

  public static final int material_grey_850 = 2131558692;

  public static final int material_grey_900 = 2131558693;

  /**
   * The mdtp_ group has 41 fields. Thirty-eight of them fill the low values 2131558694 to
   * 2131558731, and three take the high values 2131559025 to 2131559027. Inside the group, each
   * _dark_theme name directly follows the name it extends and is numbered one above it, for
   * example 2131558707 and 2131558708 for the month_day pair.
   */
  public static final int mdtp_accent_color = 2131558694;

  public static final int mdtp_accent_color_dark = 2131558695;

  public static final int mdtp_accent_color_focused = 2131558696;

  public static final int mdtp_ampm_text_color = 2131558697;

  public static final int mdtp_background_color = 2131558698;

  public static final int mdtp_button_color = 2131558699;

  public static final int mdtp_button_selected = 2131558700;

  public static final int mdtp_calendar_header = 2131558701;

  public static final int mdtp_calendar_selected_date_text = 2131558702;

  public static final int mdtp_circle_background = 2131558703;

  public static final int mdtp_circle_background_dark_theme = 2131558704;

  public static final int mdtp_circle_color = 2131558705;

  public static final int mdtp_dark_gray = 2131558706;

  public static final int mdtp_date_picker_month_day = 2131558707;

  public static final int mdtp_date_picker_month_day_dark_theme = 2131558708;

  public static final int mdtp_date_picker_selector = 2131558709;

  public static final int mdtp_date_picker_text_disabled = 2131558710;

  public static final int mdtp_date_picker_text_disabled_dark_theme = 2131558711;

  public static final int mdtp_date_picker_text_highlighted = 2131558712;

  public static final int mdtp_date_picker_text_highlighted_dark_theme = 2131558713;

  public static final int mdtp_date_picker_text_normal = 2131558714;

  public static final int mdtp_date_picker_text_normal_dark_theme = 2131558715;

  public static final int mdtp_date_picker_view_animator = 2131558716;

  public static final int mdtp_date_picker_view_animator_dark_theme = 2131558717;

  /**
   * mdtp_date_picker_year_selector takes the high value 2131559025. Its neighbours
   * mdtp_date_picker_view_animator_dark_theme at 2131558717 and mdtp_done_disabled_dark at
   * 2131558718 stay consecutive in the low run.
   */
  public static final int mdtp_date_picker_year_selector = 2131559025;

  public static final int mdtp_done_disabled_dark = 2131558718;

  /**
   * mdtp_done_text_color at 2131559026 and mdtp_done_text_color_dark at 2131559027 are in the high
   * run. Meanwhile _dark_disabled, _dark_normal, _disabled and _normal take the low values
   * 2131558719 to 2131558722. Because of the prefix rule, _dark comes before _dark_disabled in
   * name order, but their values are about four hundred apart.
   */
  public static final int mdtp_done_text_color = 2131559026;

  public static final int mdtp_done_text_color_dark = 2131559027;

  public static final int mdtp_done_text_color_dark_disabled = 2131558719;

  public static final int mdtp_done_text_color_dark_normal = 2131558720;

  public static final int mdtp_done_text_color_disabled = 2131558721;

  public static final int mdtp_done_text_color_normal = 2131558722;

  public static final int mdtp_light_gray = 2131558723;

  public static final int mdtp_line_background = 2131558724;

  public static final int mdtp_line_dark = 2131558725;

  public static final int mdtp_neutral_pressed = 2131558726;

  public static final int mdtp_numbers_text_color = 2131558727;

  public static final int mdtp_red = 2131558728;

  public static final int mdtp_red_focused = 2131558729;

  public static final int mdtp_transparent_black = 2131558730;

  public static final int mdtp_white = 2131558731;

  public static final int menu_blackbox_active = 2131558732;

  public static final int menu_blackbox_activing = 2131558733;

  public static final int menu_blackbox_inactive = 2131558734;

  public static final int menu_gps_active = 2131558735;

  public static final int menu_gps_inactive = 2131558736;

  public static final int menu_net_active = 2131558737;

  public static final int menu_net_inactive = 2131558738;

  /**
   * The fifteen nav_ fields run from 2131558739 to 2131558753. nav_divider comes before
   * nav_divider_bottom_color and nav_divider_top_color, and nav_stroke_avatar_color comes before
   * nav_stroke_avatar_color_in_car, each following the rule that a name precedes its own
   * extensions.
   */
  public static final int nav_active_item = 2131558739;

  public static final int nav_active_item_bg = 2131558740;

  public static final int nav_bg = 2131558741;

  public static final int nav_divider = 2131558742;

  public static final int nav_divider_bottom_color = 2131558743;

  public static final int nav_divider_top_color = 2131558744;

  public static final int nav_footer_bkg = 2131558745;

  public static final int nav_header_color = 2131558746;

  public static final int nav_inactive_item = 2131558747;

  public static final int nav_inactive_item_bg = 2131558748;

  public static final int nav_list_color = 2131558749;

  public static final int nav_screen_rotation_active_icon = 2131558750;

  public static final int nav_screen_rotation_icon = 2131558751;

  public static final int nav_stroke_avatar_color = 2131558752;

  public static final int nav_stroke_avatar_color_in_car = 2131558753;

  public static final int negative_btn_bg = 2131558754;

  public static final int negative_btn_bg_light = 2131558755;

  public static final int node_action_item_bkg = 2131558756;

  public static final int node_action_item_border = 2131558757;

  public static final int node_action_item_press_bkg = 2131558758;

  public static final int node_add_btn_bkg = 2131558759;

  public static final int node_allow_btn_bkg = 2131558760;

  public static final int node_detail_btn_bkg = 2131558761;

  public static final int node_detail_on_map_position_bkg = 2131558762;

  public static final int node_detail_on_map_position_text_color = 2131558763;

  public static final int node_detail_on_map_vehicle_plate_text_color = 2131558764;

  public static final int node_detail_on_map_your_car_text_color = 2131558765;

  public static final int node_detail_status_text_color = 2131558766;

  public static final int node_dialog_back_btn_bkg = 2131558767;

  public static final int node_header_image_tint = 2131558768;

  public static final int node_header_joined_bkg = 2131558769;

  public static final int node_header_kept_bkg = 2131558770;

  public static final int node_header_leaved_bkg = 2131558771;

  public static final int node_header_normal_bkg = 2131558772;

  public static final int node_header_text_color = 2131558773;

  public static final int node_item_add_note_text = 2131558774;

  public static final int node_item_bkg = 2131558775;

  public static final int node_item_delete_node_text = 2131558776;

  public static final int node_item_disable_bkg = 2131558777;

  public static final int node_item_divider_bkg = 2131558778;

  public static final int node_item_icon_tint = 2131558779;

  public static final int node_item_join_node_text = 2131558780;

  public static final int node_item_keep_node_text = 2131558781;

  public static final int node_item_name_node_text = 2131558782;

  public static final int node_item_notification = 2131558783;

  public static final int node_item_out_node_text = 2131558784;

  public static final int node_item_position_node_text = 2131558785;

  public static final int node_not_allow_btn_bkg = 2131558786;

  public static final int node_on_map_circle_fill_color = 2131558787;

  public static final int node_on_map_circle_stroke_color = 2131558788;

  public static final int node_on_map_fill_color = 2131558789;

  public static final int node_on_map_item_viewonmap_text = 2131558790;

  public static final int node_on_map_stroke_color = 2131558791;

  public static final int note_from_app = 2131558792;

  public static final int note_layout_bg = 2131558793;

  public static final int note_layout_border = 2131558794;

  public static final int note_text_color = 2131558795;

  public static final int notice_has_customer_bg = 2131558796;

  public static final int notice_has_customer_text = 2131558797;

  public static final int notice_icon_tint = 2131558798;

  public static final int notice_sos_bg = 2131558799;

  public static final int notice_sos_text = 2131558800;

  public static final int notice_traffic_jam_bg = 2131558801;

  public static final int notice_traffic_jam_text = 2131558802;

  /**
   * This field holds 2131558400, the lowest value in the class, below ChangePasswordFragment_bkg
   * at 2131558401. It is the one field whose value does not follow name order.
   * notice_traffic_jam_text at 2131558802 and notification_icon_bg_color at 2131558803, its two
   * neighbours, still differ by exactly one.
   */
  public static final int notification_action_color_filter = 2131558400;

  public static final int notification_icon_bg_color = 2131558803;

  public static final int notification_material_background_media_default_color = 2131558804;

  public static final int notify_bg = 2131558805;

  public static final int notify_font_color = 2131558806;

  public static final int notify_time_color = 2131558807;

  public static final int opr_confirm_accept_button = 2131558808;

  public static final int opr_confirm_cancel_button = 2131558809;

  public static final int orange_main = 2131558810;

  /**
   * The 23 passenger_ fields take 2131558811 through 2131558833. Names with _in_car come directly
   * after the name they extend, as with passenger_from_address_bg at 2131558815 and
   * passenger_from_address_bg_in_car at 2131558816.
   */
  public static final int passenger_active_button = 2131558811;

  public static final int passenger_divider = 2131558812;

  public static final int passenger_fee_btn_bg = 2131558813;

  public static final int passenger_finish_button = 2131558814;

  public static final int passenger_from_address_bg = 2131558815;

  public static final int passenger_from_address_bg_in_car = 2131558816;

  public static final int passenger_inactive_button = 2131558817;

  public static final int passenger_sale_off = 2131558818;

  public static final int passenger_to_address_bg = 2131558819;

  public static final int passenger_to_address_bg_in_car = 2131558820;

  public static final int passenger_trip_fee_bg = 2131558821;

  public static final int passenger_trip_fee_header = 2131558822;

  public static final int passenger_trip_fee_value = 2131558823;

  public static final int passenger_trip_layout_top_left_bkg = 2131558824;

  public static final int passenger_trip_price_layout = 2131558825;

  public static final int passenger_trip_price_text = 2131558826;

  public static final int passenger_trip_price_text_value = 2131558827;

  public static final int passenger_trip_rating = 2131558828;

  public static final int passenger_trip_user_name_text = 2131558829;

  public static final int passenger_trip_vehicle_type_text = 2131558830;

  public static final int passenger_user_bkg = 2131558831;

  public static final int passenger_wait_time_gps = 2131558832;

  public static final int passenger_wrong_trip_button = 2131558833;

  /**
   * The 25 payment_ fields run from 2131558834 to 2131558858. payment_label_header precedes
   * payment_label_header_horizontal, and payment_text_header_lable precedes
   * payment_text_input_hint_text because "h" comes before "i".
   */
  public static final int payment_add_fee_bkg = 2131558834;

  public static final int payment_bkg = 2131558835;

  public static final int payment_border_blue = 2131558836;

  public static final int payment_btn = 2131558837;

  public static final int payment_dialog_label_header = 2131558838;

  public static final int payment_distance_detail_btn = 2131558839;

  public static final int payment_distance_value = 2131558840;

  public static final int payment_divider = 2131558841;

  public static final int payment_divider_bkg = 2131558842;

  public static final int payment_edittext_color = 2131558843;

  public static final int payment_finish_btn = 2131558844;

  public static final int payment_font_color = 2131558845;

  public static final int payment_header_bottom_bkg = 2131558846;

  public static final int payment_header_top_bkg = 2131558847;

  public static final int payment_label_header = 2131558848;

  public static final int payment_label_header_horizontal = 2131558849;

  public static final int payment_moca_btn = 2131558850;

  public static final int payment_real_user_pay = 2131558851;

  public static final int payment_text_header_lable = 2131558852;

  public static final int payment_text_input_hint_text = 2131558853;

  public static final int payment_text_input_text = 2131558854;

  public static final int payment_tint_icon = 2131558855;

  public static final int payment_total_price = 2131558856;

  public static final int payment_value_text_color = 2131558857;

  public static final int payment_vtcpos_btn = 2131558858;

  public static final int pinginfo_bkg = 2131558859;

  public static final int pinginfo_distance_textview = 2131558860;

  public static final int pinginfo_divider_color = 2131558861;

  public static final int pinginfo_money_textview_connect = 2131558862;

  public static final int pinginfo_money_textview_disconnect = 2131558863;

  public static final int pinginfo_text_color = 2131558864;

  public static final int pinginfo_text_red_color = 2131558865;

  public static final int pinginfo_waittime_textview = 2131558866;

  public static final int place_autocomplete_prediction_primary_text = 2131558867;

  public static final int place_autocomplete_prediction_primary_text_highlight = 2131558868;

  public static final int place_autocomplete_prediction_secondary_text = 2131558869;

  public static final int place_autocomplete_search_hint = 2131558870;

  public static final int place_autocomplete_search_text = 2131558871;

  public static final int place_autocomplete_separator = 2131558872;

  public static final int positive_btn_bg = 2131558873;

  public static final int positive_btn_bg_light = 2131558874;

  public static final int price_layout_bg = 2131558875;

  public static final int price_text_color = 2131558876;

  public static final int price_text_icon = 2131558877;

  public static final int price_value_text_color = 2131558878;

  /**
   * Every primary name written in camel case sorts before primary_color. This is because the
   * uppercase letter after "primary" sorts below the underscore. The twenty camel-case fields
   * therefore take 2131558879 to 2131558898, and primary_color follows at 2131558899 ahead of the
   * primary_dark_material and primary_material fields.
   */
  public static final int primaryAccent_dark = 2131558879;

  public static final int primaryAccent_light = 2131558880;

  public static final int primaryColorContentItem_dark = 2131558881;

  public static final int primaryColorContentItem_light = 2131558882;

  public static final int primaryColorDark_dark = 2131558883;

  public static final int primaryColorLight_light = 2131558884;

  public static final int primaryColorSubDark_dark = 2131558885;

  public static final int primaryColorSubLight_light = 2131558886;

  public static final int primaryColor_dark = 2131558887;

  public static final int primaryColor_light = 2131558888;

  public static final int primaryDividerMain_dark = 2131558889;

  public static final int primaryDividerMain_light = 2131558890;

  public static final int primaryDivider_dark = 2131558891;

  public static final int primaryDivider_light = 2131558892;

  public static final int primaryTextHeader_dark = 2131558893;

  public static final int primaryTextHeader_light = 2131558894;

  public static final int primaryTextSub_dark = 2131558895;

  public static final int primaryTextSub_light = 2131558896;

  public static final int primaryText_dark = 2131558897;

  public static final int primaryText_light = 2131558898;

  public static final int primary_color = 2131558899;

  public static final int primary_dark_material_dark = 2131558900;

  public static final int primary_dark_material_light = 2131558901;

  public static final int primary_material_dark = 2131558902;

  public static final int primary_material_light = 2131558903;

  public static final int primary_text_default_material_dark = 2131558904;

  public static final int primary_text_default_material_light = 2131558905;

  public static final int primary_text_disabled_material_dark = 2131558906;

  public static final int primary_text_disabled_material_light = 2131558907;

  public static final int received_bg = 2131558908;

  public static final int received_border = 2131558909;

  public static final int received_cancel_back_button = 2131558910;

  public static final int received_cancel_button = 2131558911;

  public static final int received_catched_user_button = 2131558912;

  public static final int received_invite_button = 2131558913;

  public static final int received_invite_button_bg = 2131558914;

  public static final int received_invite_button_border = 2131558915;

  public static final int received_invite_button_text = 2131558916;

  public static final int received_keep_user_bg = 2131558917;

  public static final int received_keep_user_textcolor = 2131558918;

  public static final int red_main = 2131558919;

  public static final int register_bg = 2131558920;

  public static final int register_button = 2131558921;

  public static final int register_error_alert = 2131558922;

  public static final int register_hint_text = 2131558923;

  public static final int register_logo_bg = 2131558924;

  public static final int register_restore_bg = 2131558925;

  public static final int register_text = 2131558926;

  /**
   * ripple_material_dark and ripple_material_light take 2131558927 and 2131558928, with the _dark
   * member below the _light one. The values then continue with scanner_background_button at
   * 2131558929 and the secondary_ fields up to 2131558934.
   */
  public static final int ripple_material_dark = 2131558927;

  public static final int ripple_material_light = 2131558928;

  public static final int scanner_background_button = 2131558929;

  public static final int secondary_color = 2131558930;

  public static final int secondary_text_default_material_dark = 2131558931;

  public static final int secondary_text_default_material_light = 2131558932;

  public static final int secondary_text_disabled_material_dark = 2131558933;

  public static final int secondary_text_disabled_material_light = 2131558934;

  public static final int setting_bg = 2131558935;

  public static final int setting_devider = 2131558936;

  public static final int setting_inactive_icon = 2131558937;

  public static final int setting_item_desc = 2131558938;

  public static final int setting_item_label = 2131558939;

  public static final int setting_item_label_sub = 2131558940;

  public static final int setting_subheader_bg = 2131558941;

  public static final int setting_subheader_font = 2131558942;

  public static final int show_log_bb_bkg = 2131558943;

  public static final int show_log_bb_textview_color = 2131558944;

  /**
   * The thirteen survey_ fields take 2131558945 through 2131558957. survey_background_item comes
   * before survey_bkg1 because "a" comes before "k" at the first differing character. survey_bkg1
   * precedes survey_bkg2 by the same character comparison.
   */
  public static final int survey_background_item = 2131558945;

  public static final int survey_bkg1 = 2131558946;

  public static final int survey_bkg2 = 2131558947;

  public static final int survey_btn_bkg = 2131558948;

  public static final int survey_item_answer_text_color = 2131558949;

  public static final int survey_item_error_background = 2131558950;

  public static final int survey_item_error_text_color = 2131558951;

  public static final int survey_item_not_picker = 2131558952;

  public static final int survey_item_picker = 2131558953;

  public static final int survey_item_time = 2131558954;

  public static final int survey_item_title_background = 2131558955;

  public static final int survey_item_title_text_color = 2131558956;

  public static final int survey_text_color = 2131558957;

  /**
   * The switch_ group mixes both runs. switch_active_thumb_color is 2131558958, and the two
   * _disabled fields are 2131558959 and 2131558960. switch_thumb_material_dark and
   * switch_thumb_material_light take 2131559028 and 2131559029, the two largest values in the
   * class. The two _normal fields then go back to the low run at 2131558961 and 2131558962.
   */
  public static final int switch_active_thumb_color = 2131558958;

  public static final int switch_thumb_disabled_material_dark = 2131558959;

  public static final int switch_thumb_disabled_material_light = 2131558960;

  public static final int switch_thumb_material_dark = 2131559028;

  public static final int switch_thumb_material_light = 2131559029;

  public static final int switch_thumb_normal_material_dark = 2131558961;

  public static final int switch_thumb_normal_material_light = 2131558962;

  public static final int tab_strip_active_text = 2131558963;

  public static final int tab_strip_inactive_text = 2131558964;

  /**
   * textColor, textColorDark and textColorSub take 2131558965 to 2131558967. They come before
   * textview_gray at 2131558968 because the uppercase "C" sorts before the lowercase "v".
   */
  public static final int textColor = 2131558965;

  public static final int textColorDark = 2131558966;

  public static final int textColorSub = 2131558967;

  public static final int textview_gray = 2131558968;

  public static final int to_address = 2131558969;

  public static final int to_address_layout_bg = 2131558970;

  public static final int to_address_name = 2131558971;

  public static final int toolbar_header_color = 2131558972;

  public static final int toolbar_header_light = 2131558973;

  public static final int tracking_polyline = 2131558974;

  public static final int trip_info_bkg = 2131558975;

  public static final int trip_info_text = 2131558976;

  public static final int trip_info_text_value = 2131558977;

  public static final int vehicle_image_tint = 2131558978;

  public static final int waiting_btn_create_trip = 2131558979;

  public static final int waiting_btn_create_trip_land = 2131558980;

  public static final int waiting_btn_create_trip_new_layout = 2131558981;

  public static final int waiting_dialog_notify_btn = 2131558982;

  public static final int waiting_dialog_notify_content = 2131558983;

  public static final int waiting_dialog_text_color = 2131558984;

  public static final int waiting_dialog_text_title_color = 2131558985;

  public static final int waiting_status_active_text_dark = 2131558986;

  public static final int waiting_status_active_text_light = 2131558987;

  public static final int waiting_status_divider_bg = 2131558988;

  public static final int waiting_status_inactive_text = 2131558989;

  public static final int white_full = 2131558990;

  public static final int white_medium = 2131558991;

  /**
   * The six widget_ fields take 2131558992 through 2131558997. widget_textview_value_text comes
   * before widget_textview_value_text_header by the prefix rule.
   */
  public static final int widget_cost_estimate_bkg = 2131558992;

  public static final int widget_cost_estimate_header_color = 2131558993;

  public static final int widget_cost_estimate_tint = 2131558994;

  public static final int widget_cost_estimate_value_color = 2131558995;

  public static final int widget_textview_value_text = 2131558996;

  public static final int widget_textview_value_text_header = 2131558997;

  /**
   * yellow_main is last by name and ends the low run at 2131558998. The next value, 2131558999, is
   * the start of the high run held by abc_background_cache_hint_selector_material_dark. The
   * highest value in the class, 2131559029, lies 15924618 below Integer.MAX_VALUE of 2147483647,
   * so every value here is a positive int.
   */
  public static final int yellow_main = 2131558998;
}
