/*
 * One tariff segment from from to to, where to may be Integer.MAX_VALUE for unbounded, priced per
 * 1000 units at its level.
 */
package unnamed;

/**
 * Đối tượng bước giá của bảng giá
 *
 */
public class FareStep {
    public int from;
    public int to;
    public int price;
    public FareLevel level;
    @Deprecated
    public float legacyRate;
    @Deprecated
    public float legacyScale;
}
