/*
 * Gson config model with three on/off flags for the guest book, SOS and traffic jam notices. Each
 * flag is read from the JSON key named in its annotation, not from the field name.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class NoticeFeatureConfig implements ConfigModel {
    @SerializedName("isEnableGuestBook")    public boolean guestBookEnabled;
    @SerializedName("isEnableNoticeSOS")    public boolean noticeSosEnabled;
    @SerializedName("isEnableTrafficJam")    public boolean trafficJamEnabled;
}
