/*
 * Location settings with defaults. The SerializedName keys name the JSON fields Gson uses, and
 * copyFrom copies all four fields into an existing instance.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class LocationConfig
{
    @SerializedName("updateTimer")
    public int updateTimerMs = 3000;
    @SerializedName("maxAccuracy")
    public int maxAccuracy = 2000;
    /**
     * In metres per second; isValidVelocity rejects speeds at or above this value.
     */
    @SerializedName("maxAllowVelocity")
    public int maxAllowVelocity = 40;
    @SerializedName("maxTimeForGetLocation")
    public int maxTimeForLocation = 30000; // 30s

    public void copyFrom(LocationConfig gpsConfig)
    {
        this.updateTimerMs = gpsConfig.updateTimerMs;
        this.maxAccuracy = gpsConfig.maxAccuracy;
        this.maxAllowVelocity = gpsConfig.maxAllowVelocity;
        this.maxTimeForLocation = gpsConfig.maxTimeForLocation;
    }

}
