/*
 * Declares raw resource identifiers as compile-time int constants, with no methods or state;
 * callers read a field and use its number as the id of the matching raw entry.
 */
package com.peltafen.driver.resources;

/**
 * Raw resource ids.
 */
public final class RawRes2 {
    /**
     * The 20 amu_ fields take the first ids, 2131165184 through 2131165203, in name order.
     */
    public static final int amu_ballon_gx_prefix = 2131165184;
    public static final int amu_basic_folder = 2131165185;
    public static final int amu_basic_placemark = 2131165186;
    public static final int amu_cdata = 2131165187;
    public static final int amu_default_balloon = 2131165188;
    public static final int amu_document_nest = 2131165189;
    public static final int amu_draw_order_ground_overlay = 2131165190;
    public static final int amu_extended_data = 2131165191;
    public static final int amu_ground_overlay = 2131165192;
    public static final int amu_ground_overlay_color = 2131165193;
    public static final int amu_inline_style = 2131165194;
    public static final int amu_multigeometry_placemarks = 2131165195;
    public static final int amu_multiple_placemarks = 2131165196;
    public static final int amu_nested_folders = 2131165197;
    public static final int amu_nested_multigeometry = 2131165198;
    public static final int amu_poly_style_boolean_alpha = 2131165199;
    public static final int amu_poly_style_boolean_numeric = 2131165200;
    /**
     * Callers match this field name exactly as spelled, so changing its spelling means updating
     * every reference to it.
     */
    public static final int amu_unknwown_folder = 2131165201;
    public static final int amu_unsupported = 2131165202;
    public static final int amu_visibility_ground_overlay = 2131165203;
    /**
     * The remaining 12 entries continue the run from 2131165204 to 2131165215, giving 32
     * consecutive ids with no duplicates.
     */
    public static final int beep = 2131165204;
    public static final int chuyen_trang_thai = 2131165205;
    public static final int disconnect_bb = 2131165206;
    public static final int disconnect_net = 2131165207;
    public static final int nhan_cuoc_thanh_cong = 2131165208;
    public static final int nhan_cuoc_that_bai = 2131165209;
    public static final int notification_sound = 2131165210;
    public static final int ring_for_user_trip = 2131165211;
    public static final int staxi_dispatched = 2131165212;
    public static final int staxi_ringtone = 2131165213;
    public static final int tong_dai_da_moi_khach = 2131165214;
    public static final int yeu_cau_lai_xe_di_chuyen_don_khach = 2131165215;
}
