/*
 * Holds the advertisement settings that AppConfig parses from the CONFIG_ADVERTISEMENT JSON.
 * Fields missing from that JSON keep the constructor defaults.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class AdvertisementConfig implements ConfigModel {
    @SerializedName("isSync")
    public boolean isSync;
    @SerializedName("isShow")
    public boolean isShow;
    @SerializedName("startTime")
    public int startTime = 10;
    @SerializedName("repeat")
    public int repeat;

    public AdvertisementConfig() {
        isSync = false;
        isShow = false;
        startTime = 10;
        repeat = 0;
    }

    public int getStartTime() {
        // A negative start time is clamped to 0 and written back to the field, so -5 becomes 0.
        if (startTime < 0) {
            startTime = 0;
        }
        return startTime;
    }
}
