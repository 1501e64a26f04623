/*
 * Estimate-cost settings parsed from the ESTIMATE_COST JSON. Disabled by default, with
 * percentFactor defaulting to 10.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class EstimateCostConfig implements ConfigModel {
    @SerializedName("enable")
    public boolean enable;

    @SerializedName("percentFactor")
    public int percentFactor = 10;

    public EstimateCostConfig() {
        enable = false;
    }

}
