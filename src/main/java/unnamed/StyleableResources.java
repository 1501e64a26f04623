/*
 * Hand-kept counterpart of the styleable arrays a resource build generates. A custom view passes
 * one array to obtainStyledAttributes, then reads each value from the returned TypedArray at the
 * matching index constant. An array and its indexes must change together: inserting an attribute
 * shifts every later index, and a view still reading an old index would get another attribute's
 * value.
 */
package unnamed;

/**
 * Attribute sets of the app's custom views, read with obtainStyledAttributes: each array holds the
 * attribute ids in ascending order (framework attributes first, then the app's 0x7f01xxxx ids from
 * driver.resources.Attr), and each {@code <View>_<attr>} constant is that attribute's index in it.
 */
public final class StyleableResources {
    /**
     * Four app attributes only, so the index constants run 0 to 3 in the same order as the ids.
     */
    public static final int[] CircleImageView = {
        0x7f010137, 0x7f010138, 0x7f010139, 0x7f01013a
    };
    /**
     * Each index constant equals a position in the array above, so CircleImageView_civ_fill_color
     * = 3 reads the fourth id.
     */
    public static final int CircleImageView_civ_border_width = 0;
    public static final int CircleImageView_civ_border_color = 1;
    public static final int CircleImageView_civ_border_overlay = 2;
    public static final int CircleImageView_civ_fill_color = 3;
    /**
     * The framework textSize comes first, so CustomDatePicker_android_textSize is 0 and the two
     * app attributes follow at 1 and 2.
     */
    public static final int[] CustomDatePicker = {
        android.R.attr.textSize, 0x7f01016d, 0x7f01016e
    };
    public static final int CustomDatePicker_android_textSize = 0;
    public static final int CustomDatePicker_showYear = 1;
    public static final int CustomDatePicker_picker_color = 2;
    /**
     * Twelve app attributes with indexes 0 to 11; the last id, read through
     * ErrorView_ev_subtitleAlignment, is index 11.
     */
    public static final int[] ErrorView = {
        0x7f01017a, 0x7f01017b, 0x7f01017c, 0x7f01017d, 0x7f01017e, 0x7f01017f, 0x7f010180, 0x7f010181, 0x7f010182, 0x7f010183, 0x7f010184, 0x7f010185
    };
    public static final int ErrorView_ev_title = 0;
    public static final int ErrorView_ev_titleColor = 1;
    public static final int ErrorView_ev_subtitle = 2;
    public static final int ErrorView_ev_subtitleColor = 3;
    public static final int ErrorView_ev_errorImage = 4;
    public static final int ErrorView_ev_showTitle = 5;
    public static final int ErrorView_ev_showSubtitle = 6;
    public static final int ErrorView_ev_showRetryButton = 7;
    public static final int ErrorView_ev_retryButtonText = 8;
    public static final int ErrorView_ev_retryButtonBackground = 9;
    public static final int ErrorView_ev_retryButtonTextColor = 10;
    public static final int ErrorView_ev_subtitleAlignment = 11;
    /**
     * Six app attributes at indexes 0 to 5 in id order; a view reading
     * ExpandableRowLayout_isEditable gets the sixth entry.
     */
    public static final int[] ExpandableRowLayout = {
        0x7f010187, 0x7f010188, 0x7f010189, 0x7f01018a, 0x7f01018b, 0x7f01018c
    };
    public static final int ExpandableRowLayout_expandableRowLayoutTitle = 0;
    public static final int ExpandableRowLayout_expandableRowLayoutValue = 1;
    public static final int ExpandableRowLayout_expandableRowLayoutTitleIcon = 2;
    public static final int ExpandableRowLayout_expandableRowLayoutNextIcon = 3;
    public static final int ExpandableRowLayout_expanableLayout = 4;
    public static final int ExpandableRowLayout_isEditable = 5;
    /**
     * Nine framework attributes take indexes 0 to 8, so the three app attributes start at 9, and
     * IconTextButton_icb_icon_rotate reads the twelfth entry.
     */
    public static final int[] IconTextButton = {
        android.R.attr.textSize, android.R.attr.textColor, android.R.attr.gravity, android.R.attr.orientation, android.R.attr.background, android.R.attr.src, android.R.attr.tint, android.R.attr.text, android.R.attr.textAllCaps, 0x7f0101a8, 0x7f0101a9, 0x7f0101aa
    };
    /**
     * The _android_ prefix marks framework attributes. They sit before the app ones because their
     * ids are smaller and the array is kept in ascending order.
     */
    public static final int IconTextButton_android_textSize = 0;
    public static final int IconTextButton_android_textColor = 1;
    public static final int IconTextButton_android_gravity = 2;
    public static final int IconTextButton_android_orientation = 3;
    public static final int IconTextButton_android_background = 4;
    public static final int IconTextButton_android_src = 5;
    public static final int IconTextButton_android_tint = 6;
    public static final int IconTextButton_android_text = 7;
    public static final int IconTextButton_android_textAllCaps = 8;
    public static final int IconTextButton_icb_textGravity = 9;
    public static final int IconTextButton_icb_isRemoveDefaultBackground = 10;
    public static final int IconTextButton_icb_icon_rotate = 11;
    /**
     * Four framework attributes at 0 to 3, then seven app attributes at 4 to 10.
     */
    public static final int[] ImageEditTextLayout = {
        android.R.attr.textSize, android.R.attr.textColorHint, android.R.attr.inputType, android.R.attr.imeOptions, 0x7f0101ab, 0x7f0101ac, 0x7f0101ad, 0x7f0101ae, 0x7f0101af, 0x7f0101b0, 0x7f0101b1
    };
    public static final int ImageEditTextLayout_android_textSize = 0;
    public static final int ImageEditTextLayout_android_textColorHint = 1;
    public static final int ImageEditTextLayout_android_inputType = 2;
    public static final int ImageEditTextLayout_android_imeOptions = 3;
    /**
     * ImageEditTextLayout_ImageEditTextIcon is 4 because four framework attributes precede it.
     */
    public static final int ImageEditTextLayout_ImageEditTextIcon = 4;
    public static final int ImageEditTextLayout_ImageEditTextIconValue = 5;
    public static final int ImageEditTextLayout_ImageEditTextBkg = 6;
    public static final int ImageEditTextLayout_ImageEditTextHint = 7;
    public static final int ImageEditTextLayout_ImageEditTextTint = 8;
    public static final int ImageEditTextLayout_ImageEditTextColor = 9;
    public static final int ImageEditTextLayout_ImageEditTextAllCaps = 10;
    /**
     * The framework textSize at 0, then five app attributes at 1 to 5. The app ids only have to be
     * ascending, not consecutive.
     */
    public static final int[] ImageTextViewLayout = {
        android.R.attr.textSize, 0x7f0101b2, 0x7f0101b4, 0x7f0101b5, 0x7f0101b6, 0x7f0101b7
    };
    public static final int ImageTextViewLayout_android_textSize = 0;
    public static final int ImageTextViewLayout_ImageTextViewIcon = 1;
    public static final int ImageTextViewLayout_ImageTextViewTint = 2;
    public static final int ImageTextViewLayout_ImageTextViewText = 3;
    public static final int ImageTextViewLayout_ImageTextViewTextColor = 4;
    public static final int ImageTextViewLayout_ImageTextViewTextAllCaps = 5;
    /**
     * The framework gravity at 0 and sixteen app attributes at 1 to 16, the largest set here.
     */
    public static final int[] ImageTextViewWidget = {
        android.R.attr.gravity, 0x7f0101b8, 0x7f0101b9, 0x7f0101ba, 0x7f0101bb, 0x7f0101bc, 0x7f0101bd, 0x7f0101be, 0x7f0101bf, 0x7f0101c0, 0x7f0101c1, 0x7f0101c2, 0x7f0101c3, 0x7f0101c4, 0x7f0101c5, 0x7f0101c6, 0x7f0101c7
    };
    public static final int ImageTextViewWidget_android_gravity = 0;
    /**
     * it_view_min_height is index 1, one past the framework gravity at 0.
     */
    public static final int ImageTextViewWidget_it_view_min_height = 1;
    public static final int ImageTextViewWidget_it_img_src = 2;
    public static final int ImageTextViewWidget_it_img_color = 3;
    public static final int ImageTextViewWidget_it_textview_text = 4;
    public static final int ImageTextViewWidget_it_textview_text_color = 5;
    public static final int ImageTextViewWidget_it_textview_text_size = 6;
    public static final int ImageTextViewWidget_it_textview_value = 7;
    public static final int ImageTextViewWidget_it_textview_value_color = 8;
    public static final int ImageTextViewWidget_it_textview_value_bold = 9;
    public static final int ImageTextViewWidget_it_textview_value_size = 10;
    public static final int ImageTextViewWidget_it_textview_right = 11;
    public static final int ImageTextViewWidget_it_textview_right_color = 12;
    public static final int ImageTextViewWidget_it_textview_right_bold = 13;
    public static final int ImageTextViewWidget_it_textview_right_size = 14;
    public static final int ImageTextViewWidget_it_show_divider = 15;
    public static final int ImageTextViewWidget_it_align_value_to_left = 16;
    /**
     * Holds only the framework orientation attribute, so its single index is 0.
     */
    public static final int[] NoticeLayout = {
        android.R.attr.orientation
    };
    public static final int NoticeLayout_android_orientation = 0;
    /**
     * Eleven app attributes at indexes 0 to 10 in id order.
     */
    public static final int[] PagerSlidingTabStrip = {
        0x7f0101f1, 0x7f0101f2, 0x7f0101f3, 0x7f0101f4, 0x7f0101f5, 0x7f0101f6, 0x7f0101f7, 0x7f0101f8, 0x7f0101f9, 0x7f0101fa, 0x7f0101fb
    };
    public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
    public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
    public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
    public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
    public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
    public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
    public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
    public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
    public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
    public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
    public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
    /**
     * A single app attribute at index 0.
     */
    public static final int[] ScrimInsetsView = {
        0x7f01020c
    };
    public static final int ScrimInsetsView_ba_foreground = 0;
    /**
     * Six framework attributes at 0 to 5, then the one app attribute, read through
     * SettingItemView_icon_rotation, at 6.
     */
    public static final int[] SettingItemView = {
        android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.tint, android.R.attr.text, android.R.attr.hint, android.R.attr.drawableRight, 0x7f01021b
    };
    public static final int SettingItemView_android_textColor = 0;
    public static final int SettingItemView_android_textColorHint = 1;
    public static final int SettingItemView_android_tint = 2;
    public static final int SettingItemView_android_text = 3;
    public static final int SettingItemView_android_hint = 4;
    public static final int SettingItemView_android_drawableRight = 5;
    public static final int SettingItemView_icon_rotation = 6;

}
