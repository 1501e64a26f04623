/*
 * Each constant holds two string resource IDs in public final fields, set once by the constructor.
 * Because the ordinal is stored, a new clock is added by appending a constant with both IDs.
 */
package com.peltafen.sdriver.setting.bluetooth;

import unnamed.StringResourceIds;

/**
 * Taximeter clock the black box works with; title and description are string resources shown in
 * ClockChoiceDialog. The setting stores the ordinal, so the order must stay.
 */
public enum ClockType {
    /**
     * Ordinal 0 in the stored setting; NOT_BINH_ANH is 1.
     */
    BINH_ANH(StringResourceIds.setting_clock_peltafen, StringResourceIds.setting_clock_peltafen_desc),
    NOT_BINH_ANH(StringResourceIds.setting_clock_not_peltafen, StringResourceIds.setting_clock_not_peltafen_desc);

    public final int title;
    public final int description;

    ClockType(int title, int description) {
        this.title = title;
        this.description = description;
    }
}
