/*
 * Pairs an on/off status with a delay time, which default to false and 0.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class StatusDelayConfig implements ConfigModel {
    @SerializedName("status")
    public boolean status;
    @SerializedName("timeDelay")
    public int timeDelay;
}
