package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * enableBluetooth is false unless the JSON sets it, including for the default instance.
 */
public class BluetoothConfig implements ConfigModel {
    /**
     * Cho phép tính sử dụng tính năng blue tooth
     */
    @SerializedName("enableBluetooth")
    public boolean enableBluetooth;

}
