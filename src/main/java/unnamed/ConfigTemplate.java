/*
 * Holds three integer type fields parsed from the CONFIG_TEMPLATE JSON. Keys absent from the JSON
 * stay 0.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ConfigTemplate implements ConfigModel {
    @SerializedName("waitingType")
    public int waitingType;
    @SerializedName("goingType")
    public int goingType;
    @SerializedName("doingType")
    public int doingType;
}
