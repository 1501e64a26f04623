/*
 * Holds a flat table of named int constants with no methods and no state that changes once the
 * class is initialized; other code reads a value by naming a field, such as AttrIds.colorPrimary,
 * and passes the int on. Most fields get their value in the declaration, which makes them
 * compile-time constants that Java copies into every class reading them. Twenty-two fields are
 * blank finals filled in by the static block at the end of the class. Those are read from this
 * class at run time, and a read from another class first runs that block. The values run from
 * 2130771968 to 2130772586, a spread of 618, and all stay below Integer.MAX_VALUE (2147483647).
 */
package unnamed;

/**
 * Final, with only static members, so nothing can subclass it and no member depends on an
 * instance. No constructor is written, so Java supplies a public no-argument one, and an object
 * made with it carries no data.
 */
public final class AttrIds {
    /**
     * The seven ImageEditText names take the consecutive values 2130772395 to 2130772401, but not
     * in name order: Icon is lowest (395) and AllCaps highest (401). Code must not assume that
     * sorting these names by text gives ascending values.
     */
    public static final int ImageEditTextAllCaps = 2130772401;
    public static final int ImageEditTextBkg = 2130772397;
    public static final int ImageEditTextColor = 2130772400;
    public static final int ImageEditTextHint = 2130772398;
    public static final int ImageEditTextIcon = 2130772395;
    public static final int ImageEditTextIconValue = 2130772396;
    public static final int ImageEditTextTint = 2130772399;
    /**
     * The six ImageTextView values run 2130772402 to 2130772407, starting one above
     * ImageEditTextAllCaps (401). Icon (402) is lowest and TextAllCaps (407) highest, so here too
     * value order differs from name order.
     */
    public static final int ImageTextViewBkg = 2130772403;
    public static final int ImageTextViewIcon = 2130772402;
    public static final int ImageTextViewText = 2130772405;
    public static final int ImageTextViewTextAllCaps = 2130772407;
    public static final int ImageTextViewTextColor = 2130772406;
    public static final int ImageTextViewTint = 2130772404;
    /**
     * This is the smallest value in the table. It opens a run up to 2130772102 (135 values) in
     * which ascending value follows name order, with capitalised names first: ListViewDividerColor
     * is 2130771968 and TripWaitFragment_bg is 2130771968 + 1.
     */
    public static final int ListViewDividerColor = 2130771968;
    /**
     * The eleven TripWaitFragment values are consecutive and in name order, from 2130771969 for
     * _bg to 2130771979 for _vehicle_type, which is 2130771969 + 10.
     */
    public static final int TripWaitFragment_bg = 2130771969;
    public static final int TripWaitFragment_divider_bg = 2130771970;
    public static final int TripWaitFragment_hottline = 2130771971;
    public static final int TripWaitFragment_hottline_bg = 2130771972;
    public static final int TripWaitFragment_name = 2130771973;
    public static final int TripWaitFragment_rating = 2130771974;
    public static final int TripWaitFragment_status_bg = 2130771975;
    public static final int TripWaitFragment_trip_number = 2130771976;
    public static final int TripWaitFragment_vehicle_detail_bkg = 2130771977;
    public static final int TripWaitFragment_vehicle_plate = 2130771978;
    public static final int TripWaitFragment_vehicle_type = 2130771979;
    /**
     * The actionBar names cover 2130772158 to 2130772170 except 161 and 162, which belong to
     * actionOverflowButtonStyle and actionOverflowMenuStyle. Within the group, actionBarTabStyle
     * (158) is lowest and actionBarItemBackground (170) highest.
     */
    public static final int actionBarDivider = 2130772169;
    public static final int actionBarItemBackground = 2130772170;
    public static final int actionBarPopupTheme = 2130772163;
    public static final int actionBarSize = 2130772168;
    public static final int actionBarSplitStyle = 2130772165;
    public static final int actionBarStyle = 2130772164;
    public static final int actionBarTabBarStyle = 2130772159;
    public static final int actionBarTabStyle = 2130772158;
    public static final int actionBarTabTextStyle = 2130772160;
    public static final int actionBarTheme = 2130772166;
    public static final int actionBarWidgetTheme = 2130772167;
    public static final int actionButtonStyle = 2130772196;
    public static final int actionDropDownStyle = 2130772192;
    /**
     * actionLayout (454) sits beside showAsAction (453), actionViewClass (455) and
     * actionProviderClass (456). Those four consecutive values are split between two distant
     * places in the name order.
     */
    public static final int actionLayout = 2130772454;
    /**
     * From actionMenuTextAppearance (171) through actionModePopupWindowStyle (185), fifteen values
     * run consecutively, directly after actionBarItemBackground (170). actionModeStyle is 173 and
     * actionModeCloseButtonStyle 174, so value order differs from name order here.
     */
    public static final int actionMenuTextAppearance = 2130772171;
    public static final int actionMenuTextColor = 2130772172;
    public static final int actionModeBackground = 2130772175;
    public static final int actionModeCloseButtonStyle = 2130772174;
    public static final int actionModeCloseDrawable = 2130772177;
    public static final int actionModeCopyDrawable = 2130772179;
    public static final int actionModeCutDrawable = 2130772178;
    public static final int actionModeFindDrawable = 2130772183;
    public static final int actionModePasteDrawable = 2130772180;
    public static final int actionModePopupWindowStyle = 2130772185;
    public static final int actionModeSelectAllDrawable = 2130772181;
    public static final int actionModeShareDrawable = 2130772182;
    public static final int actionModeSplitBackground = 2130772176;
    public static final int actionModeStyle = 2130772173;
    public static final int actionModeWebSearchDrawable = 2130772184;
    /**
     * These two values, 2130772161 and 2130772162, fill the gap inside the actionBar block,
     * between actionBarTabTextStyle (160) and actionBarPopupTheme (163).
     */
    public static final int actionOverflowButtonStyle = 2130772161;
    public static final int actionOverflowMenuStyle = 2130772162;
    public static final int actionProviderClass = 2130772456;
    public static final int actionViewClass = 2130772455;
    /**
     * active_icon is 2130772384, exactly one above inactive_icon (2130772383), although the two
     * names sit far apart in the list.
     */
    public static final int active_icon = 2130772384;
    public static final int activityChooserViewStyle = 2130772204;
    /**
     * The four alertDialog names run 2130772239 to 2130772242 with Style lowest (239).
     * textColorAlertDialogListItem follows at 243, and the buttonBar Positive, Negative and
     * Neutral styles follow at 244, 245 and 246.
     */
    public static final int alertDialogButtonGroupStyle = 2130772240;
    public static final int alertDialogCenterButtons = 2130772241;
    public static final int alertDialogStyle = 2130772239;
    public static final int alertDialogTheme = 2130772242;
    /**
     * alert_layout_bg belongs to the low name-ordered run at 2130771980, far from the alertDialog
     * values near 2130772240. A shared name prefix says nothing about closeness of values.
     */
    public static final int alert_layout_bg = 2130771980;
    public static final int allowStacking = 2130772264;
    public static final int alpha = 2130772321;
    public static final int ambientEnabled = 2130772446;
    public static final int arrowHeadLength = 2130772342;
    public static final int arrowIcon = 2130772487;
    public static final int arrowShaftLength = 2130772343;
    public static final int autoCompleteTextViewStyle = 2130772247;
    public static final int ba_foreground = 2130772492;
    /**
     * background (111), backgroundStacked (112) and backgroundSplit (113) are adjacent.
     * backgroundColor (981) lies in the low run, and backgroundTint (585) and backgroundTintMode
     * (586) are near the top; 586 is the largest value in the table.
     */
    public static final int background = 2130772111;
    public static final int backgroundColor = 2130771981;
    public static final int backgroundSplit = 2130772113;
    public static final int backgroundStacked = 2130772112;
    public static final int backgroundTint = 2130772585;
    public static final int backgroundTintMode = 2130772586;
    public static final int barLength = 2130772344;
    /**
     * The behavior_ values are scattered: peekHeight 261, hideable 262 and skipCollapsed 263 are
     * consecutive, while autoHide is 370 and overlapTop is 493.
     */
    public static final int behavior_autoHide = 2130772370;
    public static final int behavior_hideable = 2130772262;
    public static final int behavior_overlapTop = 2130772493;
    public static final int behavior_peekHeight = 2130772261;
    public static final int behavior_skipCollapsed = 2130772263;
    public static final int borderWidth = 2130772368;
    public static final int borderlessButtonStyle = 2130772201;
    public static final int bottomSheetDialogTheme = 2130772335;
    public static final int bottomSheetStyle = 2130772336;
    /**
     * The buttonBar values are split in two: buttonBarStyle (197) and buttonBarButtonStyle (198)
     * sit together, and Positive (244), Negative (245) and Neutral (246) sit together after the
     * alertDialog block.
     */
    public static final int buttonBarButtonStyle = 2130772198;
    public static final int buttonBarNegativeButtonStyle = 2130772245;
    public static final int buttonBarNeutralButtonStyle = 2130772246;
    public static final int buttonBarPositiveButtonStyle = 2130772244;
    public static final int buttonBarStyle = 2130772197;
    public static final int buttonGravity = 2130772568;
    public static final int buttonPanelSideLayout = 2130772132;
    public static final int buttonSize = 2130772508;
    public static final int buttonStyle = 2130772248;
    public static final int buttonStyleSmall = 2130772249;
    public static final int buttonTint = 2130772322;
    public static final int buttonTintMode = 2130772323;
    public static final int call_layout_bg = 2130771982;
    /**
     * The camera, map UI and bounds names form the run 2130772430 (mapType) to 2130772452
     * (latLngBoundsNorthEastLongitude). cameraMinZoomPreference (447) comes before
     * cameraMaxZoomPreference (448) in value, which is the reverse of name order.
     */
    public static final int cameraBearing = 2130772431;
    public static final int cameraMaxZoomPreference = 2130772448;
    public static final int cameraMinZoomPreference = 2130772447;
    public static final int cameraTargetLat = 2130772432;
    public static final int cameraTargetLng = 2130772433;
    public static final int cameraTilt = 2130772434;
    public static final int cameraZoom = 2130772435;
    /**
     * The card values run 2130772268 to 2130772273, with UseCompatPadding (272) before
     * PreventCornerOverlap (273). contentPadding continues at 274 to 278, and civ_ at 279 to 282.
     */
    public static final int cardBackgroundColor = 2130772268;
    public static final int cardCornerRadius = 2130772269;
    public static final int cardElevation = 2130772270;
    public static final int cardMaxElevation = 2130772271;
    public static final int cardPreventCornerOverlap = 2130772273;
    public static final int cardUseCompatPadding = 2130772272;
    public static final int ceHighLightState = 2130772332;
    public static final int checkboxStyle = 2130772250;
    public static final int checkedTextViewStyle = 2130772251;
    public static final int circleCrop = 2130772429;
    /**
     * The circle_ and pointer_ values interleave across 2130772289 to 2130772303: circle_x_radius
     * is 289, pointer_radius is 292 and circle_fill ends the run at 303. Just below, progress
     * (283) through lock_enabled (288) fill the gap from 283.
     */
    public static final int circle_color = 2130772295;
    public static final int circle_fill = 2130772303;
    public static final int circle_progress_color = 2130772296;
    public static final int circle_stroke_width = 2130772291;
    public static final int circle_x_radius = 2130772289;
    public static final int circle_y_radius = 2130772290;
    /**
     * This is a blank final, assigned 2130771983 in the static block, between call_layout_bg (982)
     * and command_back_btn (984). It is not a constant expression, so it cannot be a switch case
     * label, and a read from another class runs this class's static initializer first.
     */
    public static final int circularProgressBarStyle;
    public static final int civ_border_color = 2130772280;
    public static final int civ_border_overlay = 2130772281;
    public static final int civ_border_width = 2130772279;
    public static final int civ_fill_color = 2130772282;
    public static final int closeIcon = 2130772498;
    public static final int closeItemLayout = 2130772129;
    public static final int collapseContentDescription = 2130772570;
    public static final int collapseIcon = 2130772569;
    public static final int collapsedTitleGravity = 2130772316;
    public static final int collapsedTitleTextAppearance = 2130772310;
    public static final int color = 2130772338;
    /**
     * The eight blank color finals get consecutive values in the static block, from colorPrimary
     * (229) to colorSwitchThumbNormal (236). controlBackground (237) and colorBackgroundFloating
     * (238) are assigned in their declarations. They extend the same run but count as compile-time
     * constants.
     */
    public static final int colorAccent;
    public static final int colorBackgroundFloating = 2130772238;
    public static final int colorButtonNormal;
    public static final int colorControlActivated;
    public static final int colorControlHighlight;
    public static final int colorControlNormal;
    public static final int colorPrimary;
    public static final int colorPrimaryDark;
    /**
     * colorScheme (2130772509) shares a prefix with the color fields near 2130772230 but lies near
     * buttonSize (508) and scopeUris (510).
     */
    public static final int colorScheme = 2130772509;
    public static final int colorSwitchThumbNormal;
    /**
     * command_ takes 2130771984 to 2130771988 and confirm_ takes 2130771989 to 2130771995. Both
     * groups are in name order inside the low run.
     */
    public static final int command_back_btn = 2130771984;
    public static final int command_item_bkg = 2130771985;
    public static final int command_item_divider = 2130771986;
    public static final int command_item_icon_tint = 2130771987;
    public static final int command_item_text = 2130771988;
    public static final int commitIcon = 2130772503;
    public static final int confirm_accept_button = 2130771989;
    public static final int confirm_cancel_button = 2130771990;
    public static final int confirm_circle_color = 2130771991;
    public static final int confirm_circle_progress_color = 2130771992;
    public static final int confirm_circle_time = 2130771993;
    public static final int confirm_progress_bar_drawable = 2130771994;
    public static final int confirm_progress_bg = 2130771995;
    /**
     * The six contentInset values are consecutive but ordered Start (121), End (122), Left (123),
     * Right (124), StartWithNavigation (125), EndWithActions (126), not by name.
     */
    public static final int contentInsetEnd = 2130772122;
    public static final int contentInsetEndWithActions = 2130772126;
    public static final int contentInsetLeft = 2130772123;
    public static final int contentInsetRight = 2130772124;
    public static final int contentInsetStart = 2130772121;
    public static final int contentInsetStartWithNavigation = 2130772125;
    /**
     * contentPadding is 274 and its sides follow as Left 275, Right 276, Top 277, Bottom 278. The
     * name order puts Bottom first, so neither ordering can stand in for the other.
     */
    public static final int contentPadding = 2130772274;
    public static final int contentPaddingBottom = 2130772278;
    public static final int contentPaddingLeft = 2130772275;
    public static final int contentPaddingRight = 2130772276;
    public static final int contentPaddingTop = 2130772277;
    public static final int contentScrim = 2130772311;
    public static final int controlBackground = 2130772237;
    public static final int cost_estimate_bkg = 2130771996;
    /**
     * The counter values 543 to 546 sit inside a block that runs from hintTextAppearance (539) to
     * hintAnimationEnabled (547), followed by passwordToggle at 548 to 552.
     */
    public static final int counterEnabled = 2130772543;
    public static final int counterMaxLength = 2130772544;
    public static final int counterOverflowTextAppearance = 2130772546;
    public static final int counterTextAppearance = 2130772545;
    /**
     * customNavigationLayout (114) starts a run through windowMinWidthMinor (157) that mixes many
     * unrelated prefixes, such as contentInset, tickMark and window. Names alone do not predict
     * where a value falls in it.
     */
    public static final int customNavigationLayout = 2130772114;
    public static final int defaultQueryHint = 2130772497;
    public static final int dialogPreferredPadding = 2130772190;
    public static final int dialogTheme = 2130772189;
    public static final int displayOptions = 2130772104;
    /**
     * divider (110), dividerVertical (202), dividerHorizontal (203) and dividerColor (997) share a
     * prefix but have far-apart values; Vertical is lower than Horizontal, the reverse of name
     * order.
     */
    public static final int divider = 2130772110;
    public static final int dividerColor = 2130771997;
    public static final int dividerHorizontal = 2130772203;
    public static final int dividerPadding = 2130772426;
    public static final int dividerVertical = 2130772202;
    public static final int drawableSize = 2130772340;
    public static final int drawerArrowStyle = 2130771998;
    public static final int dropDownListViewStyle = 2130772221;
    public static final int dropdownListPreferredItemHeight = 2130772193;
    public static final int editTextBackground = 2130772210;
    public static final int editTextColor = 2130772209;
    public static final int editTextStyle = 2130772252;
    public static final int edittext_color = 2130771999;
    public static final int edittext_hint = 2130772000;
    public static final int elevation = 2130772127;
    public static final int end_angle = 2130772302;
    public static final int errorEnabled = 2130772541;
    public static final int errorTextAppearance = 2130772542;
    /**
     * The ev_ values run 2130772346 (ev_title) to 2130772358 (ev_style); ev_errorImage is 350, in
     * the middle of the run.
     */
    public static final int ev_errorImage = 2130772350;
    public static final int ev_retryButtonBackground = 2130772355;
    public static final int ev_retryButtonText = 2130772354;
    public static final int ev_retryButtonTextColor = 2130772356;
    public static final int ev_showRetryButton = 2130772353;
    public static final int ev_showSubtitle = 2130772352;
    public static final int ev_showTitle = 2130772351;
    /**
     * ev_style is a blank final; the static block gives it 2130772358, the last value of the ev_
     * run.
     */
    public static final int ev_style;
    public static final int ev_subtitle = 2130772348;
    public static final int ev_subtitleAlignment = 2130772357;
    public static final int ev_subtitleColor = 2130772349;
    public static final int ev_title = 2130772346;
    public static final int ev_titleColor = 2130772347;
    /**
     * The expandableRowLayout values run Title 359, Value 360, TitleIcon 361, NextIcon 362.
     * expanableLayout (363) and isEditable (364) continue the run.
     */
    public static final int expanableLayout = 2130772363;
    public static final int expandActivityOverflowButtonDrawable = 2130772131;
    public static final int expandableRowLayoutNextIcon = 2130772362;
    public static final int expandableRowLayoutTitle = 2130772359;
    public static final int expandableRowLayoutTitleIcon = 2130772361;
    public static final int expandableRowLayoutValue = 2130772360;
    /**
     * expanded (138) is followed by state_collapsed (139) and state_collapsible (140), while
     * expandedTitle names lie near 2130772304.
     */
    public static final int expanded = 2130772138;
    /**
     * expandedTitleMargin is 304, its sides follow as Start 305, Top 306, End 307, Bottom 308, and
     * expandedTitleTextAppearance is 309. expandedTitleGravity (317) sits one above
     * collapsedTitleGravity (316).
     */
    public static final int expandedTitleGravity = 2130772317;
    public static final int expandedTitleMargin = 2130772304;
    public static final int expandedTitleMarginBottom = 2130772308;
    public static final int expandedTitleMarginEnd = 2130772307;
    public static final int expandedTitleMarginStart = 2130772305;
    public static final int expandedTitleMarginTop = 2130772306;
    public static final int expandedTitleTextAppearance = 2130772309;
    /**
     * The f_ values run f_text 380, f_tintIcon 381, f_textColor 382, so the last two are swapped
     * relative to name order.
     */
    public static final int f_text = 2130772380;
    public static final int f_textColor = 2130772382;
    public static final int f_tintIcon = 2130772381;
    public static final int fabSize = 2130772366;
    /**
     * The fontProvider values run Authority 371 through FetchTimeout 376; fontStyle (377), font
     * (378) and fontWeight (379) follow. font falls between its two neighbours in value, not
     * before them as in name order.
     */
    public static final int font = 2130772378;
    public static final int fontProviderAuthority = 2130772371;
    public static final int fontProviderCerts = 2130772374;
    public static final int fontProviderFetchStrategy = 2130772375;
    public static final int fontProviderFetchTimeout = 2130772376;
    public static final int fontProviderPackage = 2130772372;
    public static final int fontProviderQuery = 2130772373;
    public static final int fontStyle = 2130772377;
    public static final int fontWeight = 2130772379;
    public static final int footerDividerEnable = 2130772489;
    public static final int foregroundInsidePadding = 2130772385;
    /**
     * from_address takes 2130772001 to 2130772004, right after edittext_hint (2130772000), inside
     * the name-ordered low run.
     */
    public static final int from_address = 2130772001;
    public static final int from_address_layout_bg = 2130772002;
    public static final int from_address_name = 2130772003;
    public static final int from_address_see_location = 2130772004;
    public static final int gapBetweenBars = 2130772341;
    public static final int goIcon = 2130772499;
    public static final int headerDividerEnable = 2130772488;
    public static final int headerLayout = 2130772464;
    public static final int height = 2130772005;
    public static final int hideOnContentScroll = 2130772120;
    public static final int hintAnimationEnabled = 2130772547;
    public static final int hintEnabled = 2130772540;
    public static final int hintTextAppearance = 2130772539;
    public static final int homeAsUpIndicator = 2130772195;
    public static final int homeLayout = 2130772115;
    /**
     * The three icb_ values run in exactly the reverse of name order: textGravity 392,
     * isRemoveDefaultBackground 393, icon_rotate 394.
     */
    public static final int icb_icon_rotate = 2130772394;
    public static final int icb_isRemoveDefaultBackground = 2130772393;
    public static final int icb_textGravity = 2130772392;
    public static final int icon = 2130772108;
    public static final int iconTintColor = 2130772006;
    public static final int icon_rotation = 2130772507;
    public static final int iconifiedByDefault = 2130772495;
    public static final int imageAspectRatio = 2130772428;
    public static final int imageAspectRatioAdjust = 2130772427;
    public static final int imageButtonStyle = 2130772211;
    public static final int inactive_icon = 2130772383;
    public static final int indeterminateProgressStyle = 2130772117;
    public static final int initialActivityCount = 2130772130;
    public static final int innerbg = 2130772267;
    public static final int insetForeground = 2130772491;
    public static final int intrip_bg = 2130772007;
    public static final int isEditable = 2130772364;
    public static final int isEditableValue = 2130772490;
    public static final int isLightTheme = 2130772008;
    /**
     * The sixteen it_ values run from it_view_min_height (408) to it_align_value_to_left (423).
     * The text, value and right groups each list colour before bold in value, for example
     * value_color 415 and value_bold 416.
     */
    public static final int it_align_value_to_left = 2130772423;
    public static final int it_img_color = 2130772410;
    public static final int it_img_src = 2130772409;
    public static final int it_show_divider = 2130772422;
    public static final int it_textview_right = 2130772418;
    public static final int it_textview_right_bold = 2130772420;
    public static final int it_textview_right_color = 2130772419;
    public static final int it_textview_right_size = 2130772421;
    public static final int it_textview_text = 2130772411;
    public static final int it_textview_text_color = 2130772412;
    public static final int it_textview_text_size = 2130772413;
    public static final int it_textview_value = 2130772414;
    public static final int it_textview_value_bold = 2130772416;
    public static final int it_textview_value_color = 2130772415;
    public static final int it_textview_value_size = 2130772417;
    public static final int it_view_min_height = 2130772408;
    /**
     * menu (459) is followed by itemIconTint 460, itemTextColor 461, itemBackground 462,
     * itemTextAppearance 463 and headerLayout 464, just after subMenuArrow (458).
     */
    public static final int itemBackground = 2130772462;
    public static final int itemIconTint = 2130772460;
    public static final int itemPadding = 2130772119;
    public static final int itemTextAppearance = 2130772463;
    public static final int itemTextColor = 2130772461;
    /**
     * keylines (324), statusBarBackground (325) and the layout_ values 326 to 331 form one run:
     * behavior 326, anchor 327, keyline 328, anchorGravity 329, insetEdge 330, dodgeInsetEdges
     * 331.
     */
    public static final int keylines = 2130772324;
    /**
     * The latLngBounds values run SouthWestLatitude 449, SouthWestLongitude 450, NorthEastLatitude
     * 451, NorthEastLongitude 452, so by value SouthWest comes before NorthEast, the reverse of
     * name order.
     */
    public static final int latLngBoundsNorthEastLatitude = 2130772451;
    public static final int latLngBoundsNorthEastLongitude = 2130772452;
    public static final int latLngBoundsSouthWestLatitude = 2130772449;
    public static final int latLngBoundsSouthWestLongitude = 2130772450;
    public static final int layout = 2130772494;
    public static final int layoutManager = 2130772480;
    public static final int layout_anchor = 2130772327;
    public static final int layout_anchorGravity = 2130772329;
    public static final int layout_behavior = 2130772326;
    public static final int layout_collapseMode = 2130772319;
    public static final int layout_collapseParallaxMultiplier = 2130772320;
    public static final int layout_dodgeInsetEdges = 2130772331;
    public static final int layout_insetEdge = 2130772330;
    public static final int layout_keyline = 2130772328;
    public static final int layout_scrollFlags = 2130772141;
    public static final int layout_scrollInterpolator = 2130772142;
    /**
     * listPreferredItemHeight is 216, Small 217 and Large 218, so Small is below Large by value
     * while the names sort Large first; the PaddingLeft and PaddingRight entries follow at 219 and
     * 220.
     */
    public static final int listChoiceBackgroundIndicator = 2130772228;
    public static final int listDividerAlertDialog = 2130772191;
    public static final int listItemLayout = 2130772136;
    public static final int listLayout = 2130772133;
    public static final int listMenuViewStyle = 2130772260;
    public static final int listPopupWindowStyle = 2130772222;
    public static final int listPreferredItemHeight = 2130772216;
    public static final int listPreferredItemHeightLarge = 2130772218;
    public static final int listPreferredItemHeightSmall = 2130772217;
    public static final int listPreferredItemPaddingLeft = 2130772219;
    public static final int listPreferredItemPaddingRight = 2130772220;
    public static final int liteMode = 2130772436;
    public static final int lock_enabled = 2130772288;
    /**
     * login_ takes 2130772009 to 2130772016 and logout_ 2130772017 to 2130772019, consecutive and
     * in name order.
     */
    public static final int login_bg = 2130772009;
    public static final int login_button = 2130772010;
    public static final int login_form_bg = 2130772011;
    public static final int login_hint_text = 2130772012;
    public static final int login_icon_tint = 2130772013;
    public static final int login_logo_bg = 2130772014;
    public static final int login_text = 2130772015;
    public static final int login_text_color = 2130772016;
    public static final int logo = 2130772109;
    public static final int logoDescription = 2130772573;
    public static final int logout_hint_text = 2130772017;
    public static final int logout_outwork_button = 2130772018;
    public static final int logout_text_alert = 2130772019;
    public static final int main_bg = 2130772020;
    public static final int main_sub_bg = 2130772021;
    public static final int maintain_equal_circle = 2130772286;
    public static final int mapType = 2130772430;
    /**
     * marker_end (2130772022) and marker_start (2130772023) are in the low run, while
     * marker_progress (387) and marker_visible (391) sit in the progress block.
     */
    public static final int marker_end = 2130772022;
    public static final int marker_progress = 2130772387;
    public static final int marker_start = 2130772023;
    public static final int marker_visible = 2130772391;
    /**
     * max (284) is one above progress (283); progress_color (388) and progress_background_color
     * (389) are elsewhere.
     */
    public static final int max = 2130772284;
    public static final int maxActionInlineWidth = 2130772511;
    public static final int maxButtonHeight = 2130772567;
    public static final int measureWithLargestChild = 2130772424;
    public static final int menu = 2130772459;
    public static final int move_outside_circle = 2130772285;
    public static final int multiChoiceItemLayout = 2130772134;
    /**
     * The nav_ values run 2130772024 to 2130772036 in name order. Six of them, at 024, 025, 026,
     * 032, 034 and 035, are blank finals set in the static block, and the rest are constants.
     */
    public static final int nav_active_item;
    public static final int nav_active_item_bg;
    public static final int nav_bg;
    public static final int nav_divider = 2130772027;
    public static final int nav_divider_bottom_color = 2130772028;
    public static final int nav_divider_top_color = 2130772029;
    public static final int nav_header_color = 2130772030;
    public static final int nav_inactive_item = 2130772031;
    public static final int nav_inactive_item_bg;
    public static final int nav_list_color = 2130772033;
    public static final int nav_screen_rotation_active_icon;
    public static final int nav_screen_rotation_icon;
    public static final int nav_stroke_avatar_color = 2130772036;
    /**
     * navigationIcon (571) is one below navigationContentDescription (572), while navigationMode
     * (103) is near the bottom of its block.
     */
    public static final int navigationContentDescription = 2130772572;
    public static final int navigationIcon = 2130772571;
    public static final int navigationMode = 2130772103;
    public static final int negative_btn_bg = 2130772037;
    public static final int note_layout_bg = 2130772038;
    public static final int note_text_color = 2130772039;
    /**
     * opr_confirm_accept_button is 2130772040 and opr_confirm_cancel_button is 2130772041, well
     * apart from confirm_accept_button (989) and confirm_cancel_button (990).
     */
    public static final int opr_confirm_accept_button = 2130772040;
    public static final int opr_confirm_cancel_button = 2130772041;
    public static final int overlapAnchor = 2130772476;
    /**
     * paddingBottomNoButtons (478) and paddingTopNoTitle (479) are adjacent, as are paddingStart
     * (582) and paddingEnd (583) near the top of the range.
     */
    public static final int paddingBottomNoButtons = 2130772478;
    public static final int paddingEnd = 2130772583;
    public static final int paddingStart = 2130772582;
    public static final int paddingTopNoTitle = 2130772479;
    public static final int panelBackground = 2130772225;
    public static final int panelMenuListTheme = 2130772227;
    public static final int panelMenuListWidth = 2130772226;
    /**
     * passenger_ takes 2130772042 to 2130772048 and payment_ 2130772049 to 2130772053, in name
     * order.
     */
    public static final int passenger_divider = 2130772042;
    public static final int passenger_finish_button = 2130772043;
    public static final int passenger_from_address_bg = 2130772044;
    public static final int passenger_price = 2130772045;
    public static final int passenger_to_address_bg = 2130772046;
    public static final int passenger_watch_value = 2130772047;
    public static final int passenger_wrong_trip_button = 2130772048;
    public static final int passwordToggleContentDescription = 2130772550;
    public static final int passwordToggleDrawable = 2130772549;
    public static final int passwordToggleEnabled = 2130772548;
    public static final int passwordToggleTint = 2130772551;
    public static final int passwordToggleTintMode = 2130772552;
    public static final int payment_btn = 2130772049;
    public static final int payment_divider = 2130772050;
    public static final int payment_edittext_color = 2130772051;
    public static final int payment_font_color = 2130772052;
    public static final int payment_tint_icon = 2130772053;
    public static final int picker_color = 2130772334;
    public static final int pointer_alpha_ontouch = 2130772300;
    public static final int pointer_color = 2130772297;
    public static final int pointer_halo_border_width = 2130772294;
    public static final int pointer_halo_color = 2130772298;
    public static final int pointer_halo_color_ontouch = 2130772299;
    public static final int pointer_halo_width = 2130772293;
    public static final int pointer_radius = 2130772292;
    public static final int popupMenuStyle = 2130772207;
    public static final int popupTheme = 2130772128;
    public static final int popupWindowStyle = 2130772208;
    public static final int positive_btn_bg = 2130772054;
    public static final int preserveIconSpacing = 2130772457;
    public static final int pressedTranslationZ = 2130772367;
    /**
     * price_ takes 2130772055 to 2130772058, and the next value, 059, goes to primary_color.
     */
    public static final int price_layout_bg = 2130772055;
    public static final int price_text_color = 2130772056;
    public static final int price_text_icon = 2130772057;
    public static final int price_value_text_color = 2130772058;
    /**
     * primary_color is a blank final, assigned 2130772059 in the static block; colorPrimary (229)
     * is a separate field with a separate value.
     */
    public static final int primary_color;
    /**
     * The progress names spread widely: progressBarStyle 116, progressBarPadding 118, progress
     * 283, progress_color 388 and progress_background_color 389.
     */
    public static final int progress = 2130772283;
    public static final int progressBarPadding = 2130772118;
    public static final int progressBarStyle = 2130772116;
    public static final int progress_background_color = 2130772389;
    public static final int progress_color = 2130772388;
    /**
     * The eleven pstsvalues run 465 to 475: the three colours come first (Indicator, Underline,
     * Divider), then the two heights, then the padding, offset and flags.
     */
    public static final int pstsDividerColor = 2130772467;
    public static final int pstsDividerPadding = 2130772470;
    public static final int pstsIndicatorColor = 2130772465;
    public static final int pstsIndicatorHeight = 2130772468;
    public static final int pstsScrollOffset = 2130772472;
    public static final int pstsShouldExpand = 2130772474;
    public static final int pstsTabBackground = 2130772473;
    public static final int pstsTabPaddingLeftRight = 2130772471;
    public static final int pstsTextAllCaps = 2130772475;
    public static final int pstsUnderlineColor = 2130772466;
    public static final int pstsUnderlineHeight = 2130772469;
    /**
     * The search-related values run from iconifiedByDefault (495) to submitBackground (506).
     * queryBackground (505) and queryHint (496) are nine apart.
     */
    public static final int queryBackground = 2130772505;
    public static final int queryHint = 2130772496;
    public static final int radioButtonStyle = 2130772253;
    public static final int ratingBarStyle = 2130772254;
    public static final int ratingBarStyleIndicator = 2130772255;
    public static final int ratingBarStyleSmall = 2130772256;
    /**
     * received_ takes 2130772060 to 2130772069, ten consecutive values in name order.
     */
    public static final int received_bg = 2130772060;
    public static final int received_cancel_button_bg = 2130772061;
    public static final int received_cancel_button_text = 2130772062;
    public static final int received_catched_user_button_bg = 2130772063;
    public static final int received_catched_user_button_text = 2130772064;
    public static final int received_invite_button_bg = 2130772065;
    public static final int received_invite_button_border = 2130772066;
    public static final int received_invite_button_text = 2130772067;
    public static final int received_keep_user_bg = 2130772068;
    public static final int received_keep_user_textcolor = 2130772069;
    /**
     * register_bg is a blank final, assigned 2130772070 in the static block, and register_button
     * through register_text follow at 071 to 078.
     */
    public static final int register_bg;
    public static final int register_button = 2130772071;
    public static final int register_error_alert = 2130772072;
    public static final int register_et_bg = 2130772073;
    public static final int register_hint_text = 2130772074;
    public static final int register_icon_tint = 2130772075;
    public static final int register_logo_bg = 2130772076;
    public static final int register_restore_bg = 2130772077;
    public static final int register_text = 2130772078;
    public static final int reverseLayout = 2130772482;
    public static final int rippleColor = 2130772365;
    public static final int rowiconsrc = 2130772486;
    public static final int rowtitle = 2130772484;
    public static final int rowvalue = 2130772485;
    public static final int scopeUris = 2130772510;
    public static final int scrimAnimationDuration = 2130772315;
    public static final int scrimVisibleHeightTrigger = 2130772314;
    public static final int searchHintIcon = 2130772501;
    public static final int searchIcon = 2130772500;
    public static final int searchViewStyle = 2130772215;
    public static final int secondary_color = 2130772079;
    public static final int seekBarStyle = 2130772257;
    /**
     * selectableItemBackground is a blank final set to 2130772199 in the static block, while
     * selectableItemBackgroundBorderless (200) is a constant declared with its value.
     */
    public static final int selectableItemBackground;
    public static final int selectableItemBackgroundBorderless = 2130772200;
    public static final int showAsAction = 2130772453;
    public static final int showDividers = 2130772425;
    public static final int showText = 2130772522;
    public static final int showTitle = 2130772137;
    public static final int showYear = 2130772333;
    public static final int singleChoiceItemLayout = 2130772135;
    public static final int spanCount = 2130772481;
    public static final int spinBars = 2130772339;
    public static final int spinnerDropDownItemStyle = 2130772194;
    public static final int spinnerStyle = 2130772258;
    public static final int splitTrack = 2130772521;
    public static final int src = 2130772265;
    public static final int srcCompat = 2130772143;
    public static final int stackFromEnd = 2130772483;
    public static final int start_angle = 2130772301;
    public static final int state_above_anchor = 2130772477;
    public static final int state_collapsed = 2130772139;
    public static final int state_collapsible = 2130772140;
    public static final int statusBarBackground = 2130772325;
    public static final int statusBarScrim = 2130772312;
    /**
     * status_bar_color is a blank final set to 2130772080; statusBarScrim (312) and
     * statusBarBackground (325) are unrelated constants.
     */
    public static final int status_bar_color;
    public static final int stroke_width = 2130772386;
    public static final int subMenuArrow = 2130772458;
    public static final int submitBackground = 2130772506;
    public static final int subtitle = 2130772105;
    public static final int subtitleTextAppearance = 2130772560;
    public static final int subtitleTextColor = 2130772575;
    public static final int subtitleTextStyle = 2130772107;
    public static final int suggestionRowLayout = 2130772504;
    /**
     * The switch, thumb and track values run from maxActionInlineWidth (511) to showText (522);
     * thumbTint (512) and trackTint (515) are three apart.
     */
    public static final int switchMinWidth = 2130772519;
    public static final int switchPadding = 2130772520;
    public static final int switchStyle = 2130772259;
    public static final int switchTextAppearance = 2130772518;
    /**
     * The tab values run 523 to 538, with tabPadding (538) placed after its four sides: Start 534,
     * Top 535, End 536, Bottom 537.
     */
    public static final int tabBackground = 2130772526;
    public static final int tabContentStart = 2130772525;
    public static final int tabGravity = 2130772528;
    public static final int tabIndicatorColor = 2130772523;
    public static final int tabIndicatorHeight = 2130772524;
    public static final int tabMaxWidth = 2130772530;
    public static final int tabMinWidth = 2130772529;
    public static final int tabMode = 2130772527;
    public static final int tabPadding = 2130772538;
    public static final int tabPaddingBottom = 2130772537;
    public static final int tabPaddingEnd = 2130772536;
    public static final int tabPaddingStart = 2130772534;
    public static final int tabPaddingTop = 2130772535;
    public static final int tabSelectedTextColor = 2130772533;
    public static final int tabTextAppearance = 2130772531;
    public static final int tabTextColor = 2130772532;
    public static final int textAllCaps = 2130772147;
    public static final int textAppearanceLargePopupMenu = 2130772186;
    public static final int textAppearanceListItem = 2130772223;
    public static final int textAppearanceListItemSmall = 2130772224;
    public static final int textAppearancePopupMenuHeader = 2130772188;
    public static final int textAppearanceSearchResultSubtitle = 2130772213;
    public static final int textAppearanceSearchResultTitle = 2130772212;
    public static final int textAppearanceSmallPopupMenu = 2130772187;
    public static final int textColor = 2130772081;
    public static final int textColorAlertDialogListItem = 2130772243;
    public static final int textColorDark = 2130772082;
    public static final int textColorError = 2130772337;
    public static final int textColorSearchUrl = 2130772214;
    public static final int textColorSub = 2130772083;
    public static final int textHeader = 2130772084;
    /**
     * The textvalue_ver_ values run 2130772553 to 2130772558, header entries first: textHeader
     * 553, textHeaderColor 554, header_all_cap 555, then the content entries 556 to 558.
     */
    public static final int textvalue_ver_content_bold = 2130772558;
    public static final int textvalue_ver_header_all_cap = 2130772555;
    public static final int textvalue_ver_textContent = 2130772556;
    public static final int textvalue_ver_textContentColor = 2130772557;
    public static final int textvalue_ver_textHeader = 2130772553;
    public static final int textvalue_ver_textHeaderColor = 2130772554;
    public static final int theme = 2130772584;
    public static final int thickness = 2130772345;
    public static final int thumbTextPadding = 2130772517;
    public static final int thumbTint = 2130772512;
    public static final int thumbTintMode = 2130772513;
    public static final int thumb_visible = 2130772390;
    public static final int tickMark = 2130772144;
    public static final int tickMarkTint = 2130772145;
    public static final int tickMarkTintMode = 2130772146;
    public static final int tint = 2130772266;
    /**
     * title (2130772085) lies in the low run, while titleTextAppearance is 559, titleMargin 561,
     * its sides 562 to 565, and titleMargins 566.
     */
    public static final int title = 2130772085;
    public static final int titleEnabled = 2130772318;
    public static final int titleMargin = 2130772561;
    public static final int titleMarginBottom = 2130772565;
    public static final int titleMarginEnd = 2130772563;
    public static final int titleMarginStart = 2130772562;
    public static final int titleMarginTop = 2130772564;
    public static final int titleMargins = 2130772566;
    public static final int titleTextAppearance = 2130772559;
    public static final int titleTextColor = 2130772574;
    public static final int titleTextStyle = 2130772106;
    public static final int to_address = 2130772086;
    public static final int to_address_layout_bg = 2130772087;
    public static final int to_address_name = 2130772088;
    public static final int toolbarId = 2130772313;
    public static final int toolbarNavigationButtonStyle = 2130772206;
    public static final int toolbarStyle = 2130772205;
    public static final int toolbar_header_color = 2130772089;
    public static final int track = 2130772514;
    public static final int trackTint = 2130772515;
    public static final int trackTintMode = 2130772516;
    /**
     * The ui values run uiCompass 437 to uiZoomGestures 442. useViewLifecycle (443) and
     * zOrderOnTop (444) come next, and uiMapToolbar follows at 445.
     */
    public static final int uiCompass = 2130772437;
    public static final int uiMapToolbar = 2130772445;
    public static final int uiRotateGestures = 2130772438;
    public static final int uiScrollGestures = 2130772439;
    public static final int uiTiltGestures = 2130772440;
    public static final int uiZoomControls = 2130772441;
    public static final int uiZoomGestures = 2130772442;
    public static final int useCompatPadding = 2130772369;
    public static final int useViewLifecycle = 2130772443;
    public static final int use_custom_radii = 2130772287;
    public static final int voiceIcon = 2130772502;
    /**
     * The vp_ values run vp_source 576, hideControlsOnPlay 577, autoPlay 578, disableControls 579,
     * themeColor 580 and loop 581.
     */
    public static final int vp_autoPlay = 2130772578;
    public static final int vp_disableControls = 2130772579;
    public static final int vp_hideControlsOnPlay = 2130772577;
    public static final int vp_loop = 2130772581;
    public static final int vp_source = 2130772576;
    public static final int vp_themeColor = 2130772580;
    /**
     * waiting_dialog_ takes 2130772090 to 2130772093. The waiting_status_ values follow at 094 to
     * 096, and the active (094) and inactive (096) text entries are blank finals set in the static
     * block.
     */
    public static final int waiting_dialog_notify_btn = 2130772090;
    public static final int waiting_dialog_notify_content = 2130772091;
    public static final int waiting_dialog_text_color = 2130772092;
    public static final int waiting_dialog_text_title_color = 2130772093;
    public static final int waiting_status_active_text;
    public static final int waiting_status_divider_bg = 2130772095;
    public static final int waiting_status_inactive_text;
    /**
     * widget_ takes 2130772097 to 2130772102; widget_textview_value_text_header (102) is the top
     * of the name-ordered low run.
     */
    public static final int widget_ping_info_distance_textview = 2130772097;
    public static final int widget_ping_info_money_textview = 2130772098;
    public static final int widget_ping_info_waittime_textview = 2130772099;
    public static final int widget_price_layout_bkg = 2130772100;
    public static final int widget_textview_value_text = 2130772101;
    public static final int widget_textview_value_text_header = 2130772102;
    /**
     * The window values run 148 to 157 in the order ActionBar, NoTitle, ActionBarOverlay,
     * ActionModeOverlay, then the fixed sizes and minimum widths, so by value the Major and Minor
     * forms interleave.
     */
    public static final int windowActionBar = 2130772148;
    public static final int windowActionBarOverlay = 2130772150;
    public static final int windowActionModeOverlay = 2130772151;
    public static final int windowFixedHeightMajor = 2130772155;
    public static final int windowFixedHeightMinor = 2130772153;
    public static final int windowFixedWidthMajor = 2130772152;
    public static final int windowFixedWidthMinor = 2130772154;
    public static final int windowMinWidthMajor = 2130772156;
    public static final int windowMinWidthMinor = 2130772157;
    public static final int windowNoTitle = 2130772149;
    public static final int zOrderOnTop = 2130772444;

    static {
        // Runs once, during class initialization, and assigns each of the 22 blank finals exactly
        // once; Java's definite-assignment rule rejects the class if any of them is left out or
        // assigned twice. None of these lines reads another field, so their order does not change
        // any result.
        circularProgressBarStyle = 2130771983;
        colorAccent = 2130772231;
        colorButtonNormal = 2130772235;
        colorControlActivated = 2130772233;
        colorControlHighlight = 2130772234;
        colorControlNormal = 2130772232;
        colorPrimary = 2130772229;
        colorPrimaryDark = 2130772230;
        colorSwitchThumbNormal = 2130772236;
        ev_style = 2130772358;
        nav_active_item = 2130772024;
        nav_active_item_bg = 2130772025;
        nav_bg = 2130772026;
        nav_inactive_item_bg = 2130772032;
        nav_screen_rotation_active_icon = 2130772034;
        nav_screen_rotation_icon = 2130772035;
        primary_color = 2130772059;
        register_bg = 2130772070;
        selectableItemBackground = 2130772199;
        status_bar_color = 2130772080;
        waiting_status_active_text = 2130772094;
        waiting_status_inactive_text = 2130772096;
    }
}
