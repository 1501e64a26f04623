/*
 * Gson model for the stored Bluetooth setting, mapping its fields to the JSON keys isEnable, name,
 * addressMAC and type.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class BluetoothConfig2 {

    @SerializedName("isEnable")
    public boolean enabled;

    @SerializedName("name")
    public String deviceName;

    @SerializedName("addressMAC")
    public String macAddress;

    @SerializedName("type")
    public int deviceType;

}
