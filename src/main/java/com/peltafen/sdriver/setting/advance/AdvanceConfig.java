/*
 * Gson-mapped settings holder with one flag, stored under the JSON key enableCalcOnBlackBox.
 */
package com.peltafen.sdriver.setting.advance;

import com.google.gson.annotations.SerializedName;

import unnamed.ConfigModel;

public class AdvanceConfig implements ConfigModel {

    @SerializedName(value = "enableCalcOnBlackBox")
    public boolean enableCalcOnBlackBox;
}
