package unnamed;

/**
 * Constants are looked up by ordinal from stored ints, so reordering them changes how stored
 * values are read.
 */
public enum  RoundingType {
    /**
     * Không làm tròn
     */
    NONE,
    /**
     * Làm tròn phần thừa
     */
    FLOOR,
    /**
     * Làm tròn cả hàng
     */
    CEIL
}
