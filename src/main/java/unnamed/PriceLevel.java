/*
 * Enum of three price levels with values 1 to 3.
 */
package unnamed;

/**
 * Mức giá của 1 loại phương tiện
 *
 */
public enum PriceLevel {
    LEVEL1(1),
    LEVEL2(2),
    LEVEL3(3);
    private int value;

    PriceLevel(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Maps 1, 2 and 3 to the matching level by position. Any other value, such as 0, a negative
     * number or 7, falls back to LEVEL1.
     */
    public static PriceLevel fromValue(int value) {
        PriceLevel[] codes = values();
        return (value > 0 && value <= codes.length) ? codes[value - 1] : LEVEL1;
    }

}
