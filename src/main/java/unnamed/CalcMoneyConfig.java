package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Field defaults apply to JSON keys that are absent. JSON key spellings must stay as they are,
 * since stored settings use them.
 */
public class CalcMoneyConfig implements ConfigModel {

    /**
     * Sai số cho phép giưã vị trí camera và vị trí khách hàng
     */
    @SerializedName("maxDistanceWithCatchedUser")
    public int maxDistanceWithCaughtUser = 1000;
    /**
     * Sai số cho phép tính tiền khi hích vị trí
     */
    @SerializedName("noPointCalcError")
    public int noPointCalcError = 10;
    /**
     * Vận tốc cao nhất cho phép
     */
    @SerializedName("maxAllowVelocity")
    public int maxAllowVelocity = 40;
    /**
     * Kiểu làm tròn giá tiền, theo thứ tự của RoundingType
     *
     * 0: NONE
     * 1: FLOOR
     * 2: CEIL
     */
    @SerializedName("roundedPriceType")
    public int roundedPriceType = 0;

    /**
     * Index into RoundingType by position, so the enum order NONE, FLOOR, CEIL must not change.
     */
    public RoundingType getRoundedPriceType() {
        return  CollectionUtils.getEnumConstant(RoundingType.class, roundedPriceType);
    }

    @SerializedName("maxAccuracy")
    public int maxAccuracy = 0;

    /**
     * JSON key spelling is kept as it is, to match stored settings.
     */
    @SerializedName("maxIncreateVelocityPerSecond")
    public int maxIncreateVelocityPerSecond = 3;
}
