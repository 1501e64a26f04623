/*
 * Holds integer constants that identify layouts by name, with values that rise by one in the
 * alphabetical order of the names from 2130903040 to 2130903342, plus PassengerFragment_layout at
 * 2130903343. Fields given a value where they are declared are compile-time constants, so their
 * numbers are copied into any class that reads them. The remaining fields are blank finals that
 * get their values in the static block when the class is first initialized. Adding or renumbering
 * an entry means keeping the one-step sequence intact and, for a blank final, writing exactly one
 * matching assignment in that block.
 */
package unnamed;

/**
 * The class is final and has only static members, so it carries no state beyond these constants,
 * which are fixed once class initialization ends.
 */
public final class LayoutIds {
    /**
     * Declared first but assigned the highest value, 2130903343, one above zdebug_value_one_item's
     * 2130903342, so it stands outside the alphabetical run. As a blank final, its value comes
     * only from the static block.
     */
    public static final int PassengerFragment_layout;
    /**
     * Lowest value in the table and the start of the run, and each following name takes the next
     * integer. Because it is initialized here it is a constant expression, so a class that reads
     * it keeps 2130903040 compiled in until that class is itself recompiled.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_button_bar_material = 2130903049;
    public static final int abc_alert_dialog_material = 2130903050;
    public static final int abc_alert_dialog_title_material = 2130903051;
    public static final int abc_dialog_title_material = 2130903052;
    public static final int abc_expanded_menu_layout = 2130903053;
    public static final int abc_list_menu_item_checkbox = 2130903054;
    public static final int abc_list_menu_item_icon = 2130903055;
    public static final int abc_list_menu_item_layout = 2130903056;
    public static final int abc_list_menu_item_radio = 2130903057;
    public static final int abc_popup_menu_header_item_layout = 2130903058;
    public static final int abc_popup_menu_item_layout = 2130903059;
    public static final int abc_screen_content_include = 2130903060;
    public static final int abc_screen_simple = 2130903061;
    public static final int abc_screen_simple_overlay_action_mode = 2130903062;
    public static final int abc_screen_toolbar = 2130903063;
    public static final int abc_search_dropdown_item_icons_2line = 2130903064;
    public static final int abc_search_view = 2130903065;
    /**
     * Ends the first block of values set at declaration: abc_action_bar_title_item through here
     * covers 2130903040 to 2130903066, 27 fields for 27 numbers.
     */
    public static final int abc_select_dialog_material = 2130903066;
    /**
     * First blank final. Java's definite-assignment rules require the static block to assign it
     * exactly once, so deleting its assignment or adding a second one is a compile error. It takes
     * 2130903067, the slot right after abc_select_dialog_material.
     */
    public static final int addfee_dialog_input;
    public static final int addfee_fragment;
    public static final int addfee_list_value_item;
    public static final int addfee_spinner_dropdown_item;
    public static final int addfee_spinner_item;
    public static final int advertisement_activity;
    public static final int advertisement_item;
    public static final int advertisement_layout;
    public static final int advertisement_video_player_controls;
    /**
     * Closes the gap in the sequence: the ten blank finals from addfee_dialog_input to here take
     * 2130903067 through 2130903076, so amu_info_window can continue at 2130903077 with no missing
     * or repeated number.
     */
    public static final int alert_layout;
    public static final int amu_info_window = 2130903077;
    public static final int amu_text_bubble = 2130903078;
    public static final int amu_webview = 2130903079;
    public static final int around_on_map_layout;
    public static final int article_detail_webview_layout;
    public static final int article_list_manager;
    public static final int article_recycler_item;
    /**
     * Shows that both forms share one sequence: this field is set here to 2130903084, while its
     * neighbours article_recycler_item (2130903083) and choice_clock_item (2130903085) are set in
     * the static block.
     */
    public static final int button_pick_color_item = 2130903084;
    public static final int choice_clock_item;
    public static final int command_item;
    public static final int command_layout;
    /**
     * The only declaration-time value between command_layout (2130903087) and
     * company_info_dialog_fragment (2130903089), so it must stay at 2130903088 to keep the step of
     * one.
     */
    public static final int command_other_item = 2130903088;
    public static final int company_info_dialog_fragment;
    public static final int custom_progressbar_dialog;
    public static final int date_dialog;
    public static final int date_picker_dialog;
    public static final int date_time_picker_dialog;
    /**
     * Starts fourteen consecutive declaration-time constants, 2130903094 through 2130903107,
     * ending at design_text_input_password_icon.
     */
    public static final int design_bottom_navigation_item = 2130903094;
    public static final int design_bottom_sheet_dialog = 2130903095;
    public static final int design_layout_snackbar = 2130903096;
    public static final int design_layout_snackbar_include = 2130903097;
    public static final int design_layout_tab_icon = 2130903098;
    public static final int design_layout_tab_text = 2130903099;
    public static final int design_menu_item_action_area = 2130903100;
    public static final int design_navigation_item = 2130903101;
    public static final int design_navigation_item_header = 2130903102;
    public static final int design_navigation_item_separator = 2130903103;
    public static final int design_navigation_item_subheader = 2130903104;
    public static final int design_navigation_menu = 2130903105;
    public static final int design_navigation_menu_item = 2130903106;
    public static final int design_text_input_password_icon = 2130903107;
    /**
     * A blank final is not a constant expression, so it cannot be a switch case label. Any read of
     * it goes through this class, which starts class initialization if it has not happened yet.
     */
    public static final int dialog_abstract_layout;
    public static final int dialog_action_bar;
    /**
     * These two constants, 2130903110 and 2130903111, sit between dialog_action_bar (2130903109)
     * and dialog_date_history (2130903112), both of which are assigned in the static block.
     */
    public static final int dialog_connecting_result = 2130903110;
    public static final int dialog_connection_checking = 2130903111;
    public static final int dialog_date_history;
    public static final int dialog_input;
    public static final int dialog_one_button;
    public static final int dialog_password;
    public static final int dialog_select_image;
    public static final int dialog_three_button;
    public static final int dialog_two_button;
    public static final int dialog_waiting_request;
    public static final int dialog_waiting_request_retry;
    public static final int dialog_wrong_version_app;
    public static final int expanded_list_group;
    public static final int feedback_fragment;
    public static final int fragment_date_picker;
    public static final int history_book_taxi_item;
    public static final int history_detail_dialog_fragment;
    public static final int history_detail_tabview;
    public static final int history_filter_item;
    public static final int history_filter_layout;
    /**
     * Set here to 2130903130, between history_filter_layout (2130903129) and
     * history_statistical_item (2130903131), which both get their values in the static block.
     */
    public static final int history_menu_total_layout = 2130903130;
    public static final int history_statistical_item;
    public static final int history_statistical_trip_tabview;
    public static final int history_viewpager_layout;
    public static final int home_activity;
    public static final int image_marker;
    public static final int loadscreen_activity;
    public static final int loadscreen_update_google_sevices;
    public static final int lock_history_item;
    public static final int lock_history_pager_layout;
    public static final int lock_history_tabview;
    public static final int lock_violate_history_tabview;
    public static final int lock_violate_item;
    public static final int lock_violate_statistic;
    public static final int lock_violate_statistic_adapter;
    public static final int lock_violate_statistical_item;
    public static final int login_activity;
    public static final int login_faked_app_item;
    public static final int login_faked_app_layout;
    public static final int logout_fragment;
    public static final int manual_trip_in_car_layout;
    public static final int manual_trip_layout;
    public static final int manual_trip_note;
    public static final int marker_custom_text;
    public static final int marker_infowindow_custom;
    public static final int marker_layout_custom = 2130903155;
    /**
     * Nine declaration-time constants follow, 2130903156 to 2130903164, right after
     * marker_layout_custom at 2130903155.
     */
    public static final int mdtp_date_picker_header_view = 2130903156;
    public static final int mdtp_date_picker_selected_date = 2130903157;
    public static final int mdtp_date_picker_selected_date_end = 2130903158;
    public static final int mdtp_date_picker_view_animator = 2130903159;
    public static final int mdtp_date_picker_view_animator_end = 2130903160;
    public static final int mdtp_done_button = 2130903161;
    public static final int mdtp_time_header_label = 2130903162;
    public static final int mdtp_time_header_label_end = 2130903163;
    public static final int mdtp_year_label_text_view = 2130903164;
    /**
     * The two forms alternate through this stretch: 2130903165 is assigned in the block,
     * 2130903166 and 2130903167 here, 2130903168 in the block, 2130903169 here, 2130903170 in the
     * block, and 2130903171 here.
     */
    public static final int navigation_back;
    public static final int navigation_list_footer = 2130903166;
    public static final int navigation_list_header = 2130903167;
    public static final int navigation_list_item;
    public static final int navigation_list_language = 2130903169;
    public static final int navigation_main;
    public static final int navigation_toolbar = 2130903171;
    public static final int node_action_dialog;
    public static final int node_add_region_item;
    public static final int node_add_region_layout;
    public static final int node_detail_list_region_layout;
    public static final int node_detail_on_map_item;
    public static final int node_detail_region_item;
    public static final int node_on_map_layout;
    public static final int notice_horizontal_layout;
    public static final int notice_verticle_layout;
    /**
     * Begins fifteen declaration-time constants, 2130903181 through 2130903195, after
     * notice_verticle_layout (2130903180) from the static block.
     */
    public static final int notification_action = 2130903181;
    public static final int notification_action_tombstone = 2130903182;
    public static final int notification_media_action = 2130903183;
    public static final int notification_media_cancel_action = 2130903184;
    public static final int notification_template_big_media = 2130903185;
    public static final int notification_template_big_media_custom = 2130903186;
    public static final int notification_template_big_media_narrow = 2130903187;
    public static final int notification_template_big_media_narrow_custom = 2130903188;
    public static final int notification_template_custom_big = 2130903189;
    public static final int notification_template_icon_group = 2130903190;
    public static final int notification_template_lines_media = 2130903191;
    public static final int notification_template_media = 2130903192;
    public static final int notification_template_media_custom = 2130903193;
    public static final int notification_template_part_chronometer = 2130903194;
    public static final int notification_template_part_time = 2130903195;
    public static final int notify_command_layout;
    public static final int notify_item;
    /**
     * Fixed at 2130903198 between notify_item (2130903197) and notify_webview_layout (2130903199),
     * both block-assigned.
     */
    public static final int notify_menu_layout = 2130903198;
    public static final int notify_webview_layout;
    public static final int payment_add_fee_listview_item;
    public static final int payment_dialog_layout;
    public static final int payment_edit_money_dialog;
    /**
     * Declaration-time value 2130903203. The next field, payment_fragment_in_taxi, is a blank
     * final that takes 2130903204 in the static block, so the two forms can only be told apart by
     * how they are declared.
     */
    public static final int payment_fragment = 2130903203;
    public static final int payment_fragment_in_taxi;
    public static final int payment_fragment_not_ba_clock;
    public static final int payment_item;
    /**
     * Set here to 2130903208, after payment_item (2130903206) and before picker_date_custom
     * (2130903209). The number between them, 2130903207, falls within this stretch and does not
     * appear among the shown assignments.
     */
    public static final int payment_item_selected_layout = 2130903208;
    public static final int picker_date_custom;
    public static final int picker_date_view;
    public static final int picker_slide_view;
    public static final int picker_tab_view;
    public static final int picker_time_custom;
    public static final int picker_time_view;
    /**
     * Five declaration-time constants, 2130903215 to 2130903219, followed by progress_layout at
     * 2130903220 from the block.
     */
    public static final int place_address_search_item = 2130903215;
    public static final int place_autocomplete_fragment = 2130903216;
    public static final int place_autocomplete_item_powered_by_google = 2130903217;
    public static final int place_autocomplete_item_prediction = 2130903218;
    public static final int place_autocomplete_progress = 2130903219;
    public static final int progress_layout;
    /**
     * 2130903221 and 2130903222 are fixed here, and register_activity continues at 2130903223 in
     * the static block.
     */
    public static final int range_date_picker_dialog = 2130903221;
    public static final int range_time_picker_dialog = 2130903222;
    public static final int register_activity;
    public static final int revival_layout = 2130903224;
    public static final int search_address_activity;
    public static final int search_address_activity_item;
    public static final int select_dialog_item_material = 2130903227;
    public static final int select_dialog_multichoice_material = 2130903228;
    public static final int select_dialog_singlechoice_material = 2130903229;
    public static final int setting_advance_fragment;
    public static final int setting_bluetooth_device_item;
    public static final int setting_bluetooth_devices;
    public static final int setting_change_password_fragment;
    public static final int setting_choice_clock_dialog;
    public static final int setting_fragment;
    public static final int setting_ip_fragment;
    public static final int setting_restricted_app_item;
    public static final int setting_restricted_app_layout;
    /**
     * Two declaration-time values, 2130903239 and 2130903240, inside a stretch of setting fields
     * that the static block otherwise assigns from 2130903230 to 2130903243.
     */
    public static final int setting_show_config_color_fragment = 2130903239;
    public static final int setting_show_config_color_item = 2130903240;
    public static final int setting_show_config_value_fragment;
    public static final int setting_show_config_value_item;
    public static final int setting_text_to_speech_fragment;
    /**
     * The only declaration-time value between setting_text_to_speech_fragment (2130903243) and
     * support_fragment (2130903245). Changing this value alone would leave a gap or a repeated
     * number.
     */
    public static final int status_manager = 2130903244;
    public static final int support_fragment;
    public static final int support_simple_spinner_dropdown_item = 2130903246;
    public static final int support_survey_fragment;
    public static final int support_view_item;
    public static final int survey_detail_fragment;
    public static final int survey_fragment = 2130903250;
    public static final int survey_item;
    public static final int survey_support_fragment;
    public static final int tab_content_view;
    public static final int tab_content_view_expanded;
    public static final int toast_custom_layout;
    public static final int trip_confirm_layout;
    public static final int trip_confirm_layout_in_car;
    public static final int trip_operator_confirm_layout;
    public static final int trip_operator_confirm_layout_in_car;
    public static final int trip_passenger_has_map_layout;
    /**
     * Set here to 2130903261, between trip_passenger_has_map_layout (2130903260) and
     * trip_passenger_layout (2130903262), which are both assigned in the static block.
     */
    public static final int trip_passenger_info_popup = 2130903261;
    public static final int trip_passenger_layout;
    /**
     * This field and the next are fixed here at 2130903263 and 2130903264. The three trip_received
     * fields after them continue at 2130903265 through 2130903267 in the block.
     */
    public static final int trip_passenger_layout_in_car = 2130903263;
    public static final int trip_passenger_layout_in_car_sw320dp = 2130903264;
    public static final int trip_received_has_map_layout;
    public static final int trip_received_layout;
    public static final int trip_received_layout_has_map_in_car;
    public static final int trip_received_promotion_code = 2130903268;
    public static final int trip_wait_around_trip;
    public static final int trip_wait_around_trip_item;
    /**
     * Fixed at 2130903272 after trip_wait_around_trip_item (2130903270). Together with
     * trip_wait_new_status_layout below (2130903278), it brackets five block-assigned values,
     * 2130903273 to 2130903277.
     */
    public static final int trip_wait_layout = 2130903272;
    public static final int trip_wait_layout_node;
    public static final int trip_wait_layout_old;
    public static final int trip_wait_map_layout;
    public static final int trip_wait_new_layout;
    public static final int trip_wait_new_layout_v2;
    public static final int trip_wait_new_status_layout = 2130903278;
    public static final int trip_wait_node_info;
    public static final int trip_wait_node_item;
    public static final int user_profile_fragment;
    public static final int view_on_map_layout;
    /**
     * Three declaration-time constants, 2130903283 to 2130903285, between view_on_map_layout
     * (2130903282) and wallet_money_fragment (2130903286).
     */
    public static final int viewpager_listview_layout = 2130903283;
    public static final int viewpager_sliding_tab_layout = 2130903284;
    public static final int wallet_home_fragment = 2130903285;
    public static final int wallet_money_fragment;
    public static final int wallet_money_item;
    public static final int wallet_search_fragment;
    public static final int widget_answer_choice;
    public static final int widget_answer_comment;
    public static final int widget_answer_layout;
    /**
     * One of three lone declaration-time values in this widget stretch, at 2130903292, 2130903304
     * and 2130903311. The block supplies every number around them from 2130903289 to 2130903322.
     */
    public static final int widget_btn_vertical_text_icon = 2130903292;
    public static final int widget_button_on_map;
    public static final int widget_cost_estimate;
    public static final int widget_cost_estimate_highlight;
    public static final int widget_date_picker_material;
    public static final int widget_error_view_layout;
    public static final int widget_expandable_row_layout;
    public static final int widget_extended_recyclerview;
    public static final int widget_extended_recyclerview_loading;
    public static final int widget_extended_textview_value;
    public static final int widget_footer_button;
    public static final int widget_from_address;
    public static final int widget_icon_text_button = 2130903304;
    public static final int widget_icon_text_button_horizontal;
    public static final int widget_icon_text_button_vertical;
    public static final int widget_image_edittext;
    public static final int widget_image_textview;
    public static final int widget_image_with_remove;
    public static final int widget_list_review;
    public static final int widget_note_layout = 2130903311;
    public static final int widget_ping_info;
    public static final int widget_price_layout;
    public static final int widget_review_item;
    public static final int widget_review_item_choice;
    public static final int widget_setting_item_view;
    public static final int widget_show_blackbox_log;
    public static final int widget_slide_left_view;
    public static final int widget_state_on_map;
    public static final int widget_textview_verticle;
    public static final int widget_to_address;
    public static final int widget_webview_layout;
    public static final int z_show_landmark_fragment;
    public static final int z_show_version_data_fragment;
    public static final int zdebug_bit_status_fragment;
    public static final int zdebug_blackbox_message;
    public static final int zdebug_calc_gps_fragment;
    public static final int zdebug_calc_location_fragment;
    /**
     * Fixed at 2130903329, between zdebug_calc_location_fragment (2130903328) and zdebug_fragment
     * (2130903330), which are both block-assigned.
     */
    public static final int zdebug_check_vehicle_state_fragment = 2130903329;
    public static final int zdebug_fragment;
    public static final int zdebug_list_item;
    public static final int zdebug_listview_fragment;
    public static final int zdebug_load_logfile_fragment;
    public static final int zdebug_manual_trip_layout;
    /**
     * This field and the next are fixed at 2130903335 and 2130903336, after
     * zdebug_manual_trip_layout (2130903334) from the block.
     */
    public static final int zdebug_mock_layout = 2130903335;
    public static final int zdebug_mocklocation_fragment = 2130903336;
    public static final int zdebug_quotation_detail_fragment;
    public static final int zdebug_show_alert_status;
    public static final int zdebug_state_manager_dialog;
    public static final int zdebug_statisti_tracking;
    public static final int zdebug_value_item;
    /**
     * Last field in the alphabetical run, at 2130903342. Only PassengerFragment_layout lies above
     * it, at 2130903343.
     */
    public static final int zdebug_value_one_item;

    static {
        // Assigned first in the block though it holds the highest value. Where a statement sits
        // here changes nothing about the value it sets.
        PassengerFragment_layout = 2130903343;
        // From here on, assignments follow the declaration order of the blank finals, which makes
        // it easy to check the list line by line against the fields above.
        addfee_dialog_input = 2130903067;
        addfee_fragment = 2130903068;
        addfee_list_value_item = 2130903069;
        addfee_spinner_dropdown_item = 2130903070;
        addfee_spinner_item = 2130903071;
        advertisement_activity = 2130903072;
        advertisement_item = 2130903073;
        advertisement_layout = 2130903074;
        advertisement_video_player_controls = 2130903075;
        alert_layout = 2130903076;
        around_on_map_layout = 2130903080;
        article_detail_webview_layout = 2130903081;
        article_list_manager = 2130903082;
        article_recycler_item = 2130903083;
        choice_clock_item = 2130903085;
        command_item = 2130903086;
        command_layout = 2130903087;
        company_info_dialog_fragment = 2130903089;
        custom_progressbar_dialog = 2130903090;
        date_dialog = 2130903091;
        date_picker_dialog = 2130903092;
        date_time_picker_dialog = 2130903093;
        dialog_abstract_layout = 2130903108;
        dialog_action_bar = 2130903109;
        dialog_date_history = 2130903112;
        dialog_input = 2130903113;
        dialog_one_button = 2130903114;
        dialog_password = 2130903115;
        dialog_select_image = 2130903116;
        dialog_three_button = 2130903117;
        dialog_two_button = 2130903118;
        dialog_waiting_request = 2130903119;
        dialog_waiting_request_retry = 2130903120;
        dialog_wrong_version_app = 2130903121;
        expanded_list_group = 2130903122;
        feedback_fragment = 2130903123;
        fragment_date_picker = 2130903124;
        history_book_taxi_item = 2130903125;
        history_detail_dialog_fragment = 2130903126;
        history_detail_tabview = 2130903127;
        history_filter_item = 2130903128;
        history_filter_layout = 2130903129;
        history_statistical_item = 2130903131;
        history_statistical_trip_tabview = 2130903132;
        history_viewpager_layout = 2130903133;
        home_activity = 2130903134;
        image_marker = 2130903135;
        loadscreen_activity = 2130903136;
        loadscreen_update_google_sevices = 2130903137;
        lock_history_item = 2130903138;
        lock_history_pager_layout = 2130903139;
        lock_history_tabview = 2130903140;
        lock_violate_history_tabview = 2130903141;
        lock_violate_item = 2130903142;
        lock_violate_statistic = 2130903143;
        lock_violate_statistic_adapter = 2130903144;
        lock_violate_statistical_item = 2130903145;
        login_activity = 2130903146;
        login_faked_app_item = 2130903147;
        login_faked_app_layout = 2130903148;
        logout_fragment = 2130903149;
        manual_trip_in_car_layout = 2130903150;
        manual_trip_layout = 2130903151;
        manual_trip_note = 2130903152;
        marker_custom_text = 2130903153;
        marker_infowindow_custom = 2130903154;
        // This group fills 2130903165, 2130903168 and 2130903170, the numbers left open between
        // the declaration-time navigation values.
        navigation_back = 2130903165;
        navigation_list_item = 2130903168;
        navigation_main = 2130903170;
        node_action_dialog = 2130903172;
        node_add_region_item = 2130903173;
        node_add_region_layout = 2130903174;
        node_detail_list_region_layout = 2130903175;
        node_detail_on_map_item = 2130903176;
        node_detail_region_item = 2130903177;
        node_on_map_layout = 2130903178;
        notice_horizontal_layout = 2130903179;
        notice_verticle_layout = 2130903180;
        // The values jump from 2130903180 to 2130903196 because the fifteen declaration-time
        // constants from notification_action onward hold 2130903181 through 2130903195.
        notify_command_layout = 2130903196;
        notify_item = 2130903197;
        notify_webview_layout = 2130903199;
        payment_add_fee_listview_item = 2130903200;
        payment_dialog_layout = 2130903201;
        payment_edit_money_dialog = 2130903202;
        payment_fragment_in_taxi = 2130903204;
        payment_fragment_not_ba_clock = 2130903205;
        payment_item = 2130903206;
        picker_date_custom = 2130903209;
        picker_date_view = 2130903210;
        picker_slide_view = 2130903211;
        picker_tab_view = 2130903212;
        picker_time_custom = 2130903213;
        picker_time_view = 2130903214;
        progress_layout = 2130903220;
        register_activity = 2130903223;
        search_address_activity = 2130903225;
        search_address_activity_item = 2130903226;
        setting_advance_fragment = 2130903230;
        setting_bluetooth_device_item = 2130903231;
        setting_bluetooth_devices = 2130903232;
        setting_change_password_fragment = 2130903233;
        setting_choice_clock_dialog = 2130903234;
        setting_fragment = 2130903235;
        setting_ip_fragment = 2130903236;
        setting_restricted_app_item = 2130903237;
        setting_restricted_app_layout = 2130903238;
        setting_show_config_value_fragment = 2130903241;
        setting_show_config_value_item = 2130903242;
        setting_text_to_speech_fragment = 2130903243;
        support_fragment = 2130903245;
        support_survey_fragment = 2130903247;
        support_view_item = 2130903248;
        survey_detail_fragment = 2130903249;
        survey_item = 2130903251;
        survey_support_fragment = 2130903252;
        tab_content_view = 2130903253;
        tab_content_view_expanded = 2130903254;
        toast_custom_layout = 2130903255;
        trip_confirm_layout = 2130903256;
        trip_confirm_layout_in_car = 2130903257;
        trip_operator_confirm_layout = 2130903258;
        trip_operator_confirm_layout_in_car = 2130903259;
        trip_passenger_has_map_layout = 2130903260;
        trip_passenger_layout = 2130903262;
        trip_received_has_map_layout = 2130903265;
        trip_received_layout = 2130903266;
        trip_received_layout_has_map_in_car = 2130903267;
        trip_wait_around_trip = 2130903269;
        trip_wait_around_trip_item = 2130903270;
        trip_wait_layout_node = 2130903273;
        trip_wait_layout_old = 2130903274;
        trip_wait_map_layout = 2130903275;
        trip_wait_new_layout = 2130903276;
        trip_wait_new_layout_v2 = 2130903277;
        trip_wait_node_info = 2130903279;
        trip_wait_node_item = 2130903280;
        user_profile_fragment = 2130903281;
        view_on_map_layout = 2130903282;
        wallet_money_fragment = 2130903286;
        wallet_money_item = 2130903287;
        wallet_search_fragment = 2130903288;
        widget_answer_choice = 2130903289;
        widget_answer_comment = 2130903290;
        widget_answer_layout = 2130903291;
        widget_button_on_map = 2130903293;
        widget_cost_estimate = 2130903294;
        widget_cost_estimate_highlight = 2130903295;
        widget_date_picker_material = 2130903296;
        widget_error_view_layout = 2130903297;
        widget_expandable_row_layout = 2130903298;
        widget_extended_recyclerview = 2130903299;
        widget_extended_recyclerview_loading = 2130903300;
        widget_extended_textview_value = 2130903301;
        widget_footer_button = 2130903302;
        widget_from_address = 2130903303;
        widget_icon_text_button_horizontal = 2130903305;
        widget_icon_text_button_vertical = 2130903306;
        widget_image_edittext = 2130903307;
        widget_image_textview = 2130903308;
        widget_image_with_remove = 2130903309;
        widget_list_review = 2130903310;
        widget_ping_info = 2130903312;
        widget_price_layout = 2130903313;
        widget_review_item = 2130903314;
        widget_review_item_choice = 2130903315;
        widget_setting_item_view = 2130903316;
        widget_show_blackbox_log = 2130903317;
        widget_slide_left_view = 2130903318;
        widget_state_on_map = 2130903319;
        widget_textview_verticle = 2130903320;
        widget_to_address = 2130903321;
        widget_webview_layout = 2130903322;
        z_show_landmark_fragment = 2130903323;
        z_show_version_data_fragment = 2130903324;
        zdebug_bit_status_fragment = 2130903325;
        zdebug_blackbox_message = 2130903326;
        zdebug_calc_gps_fragment = 2130903327;
        zdebug_calc_location_fragment = 2130903328;
        zdebug_fragment = 2130903330;
        zdebug_list_item = 2130903331;
        zdebug_listview_fragment = 2130903332;
        zdebug_load_logfile_fragment = 2130903333;
        zdebug_manual_trip_layout = 2130903334;
        zdebug_quotation_detail_fragment = 2130903337;
        zdebug_show_alert_status = 2130903338;
        zdebug_state_manager_dialog = 2130903339;
        zdebug_statisti_tracking = 2130903340;
        zdebug_value_item = 2130903341;
        // Final assignment, 2130903342. After this every blank final has its value, which
        // completes class initialization for the table.
        zdebug_value_one_item = 2130903342;
    }
}
