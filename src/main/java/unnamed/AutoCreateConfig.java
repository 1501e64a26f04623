package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Defaults apply when a field is absent from the JSON: number 5, distance 50, auto disabled.
 */
public class AutoCreateConfig implements ConfigModel {
    @SerializedName("isAuto")
    public boolean autoEnabled;
    /**
     * Số lần chụp mới auto create booking
     */
    @SerializedName("number")
    public int number = 5;
    /**
     * Khoảng cách để xác nhận tí đã tới điểm đón chưa
     */
    @SerializedName("distance")
    public int distance = 50;


    public AutoCreateConfig() {
        autoEnabled = false;
    }
}
