/*
 * Blackbox status-control switches parsed from the STATUS_CONTROLL_FROM_BLACKBOX JSON. Every flag
 * defaults to true. Because Gson keeps field initializers for classes with a no-argument
 * constructor, only a key present in the JSON can turn a flag off.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class StatusControlConfig implements ConfigModel {
    @SerializedName("isAutoCreateTrip")
    public boolean autoCreateTrip = true;

    @SerializedName("isStopTrip")
    public boolean stopTrip = true;

    @SerializedName("isResumeTrip")
    public boolean resumeTrip = true;

    @SerializedName("isEndTrip")
    public boolean endTrip = true;

    @SerializedName("isClockPrice")
    public boolean clockPrice = true;

    @SerializedName("allowFinishWhenHasUser")
    public boolean allowFinishWhenHasUser = true;
    @SerializedName("allowReceiveTrip")
    public boolean allowReceiveTrip = true;

    @SerializedName("allowFinishTrip")
    public boolean allowFinishTrip = true;
}
