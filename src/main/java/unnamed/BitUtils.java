/*
 * Reads and writes BitState fields inside an int and tests, sets or clears whole flag masks.
 * setBitValue returns des unchanged when bitState is null. Otherwise it clamps the value to the
 * field's width before writing it.
 */
package unnamed;

public class BitUtils {

    public static int getBitValue(BitState bitState, int src) {
        // Shifts the field down to bit 0, then masks it with 2^count − 1. For example, position 4,
        // count 3 and src 112 give 112 >> 4 = 7, and 7 & 7 = 7.
        return (src >> bitState.getBitPosition()) & ((int) Math.pow(2, bitState.getBitCount()) - 1);
    }

    public static int setBitValue(BitState bitState, int des, int src) {
        if (bitState != null) {
            if (src < 0) {
                ErrorLogger.log("Giá trị truyền vào không phù hợp src = " + src + "; bitState.getBitPosition() = " + bitState.getBitPosition());
                src = 0;
            } else if (src >= Math.pow(2, bitState.getBitCount())) {
                ErrorLogger.log("Giá trị truyền vào không phù hợp src = " + src + "; bitState.getBitPosition() = " + bitState.getBitPosition());
                // Giới hạn về giá trị lớn nhất mà số bit cho phép
                src = (int) Math.pow(2, bitState.getBitCount()) - 1;
            }
            // Clears every bit of the field before the clamped value is OR-ed in, so no old bits
            // survive. For example, position 2, count 2, des 15 and src 1 clear des to 3, then 3 |
            // 4 = 7. A src of 9 is first cut to 3.
            for (int i = bitState.getBitPosition(); i < bitState.getBitPosition() + bitState.getBitCount(); i++) des &= ~(1 << i);
            des |= (src << bitState.getBitPosition());
        }
        return des;
    }

    public static int setBitFlag(BitState bitState, int des, boolean src) {
        return setBitValue(bitState, des, src ? 1 : 0);
    }

    /**
     * @param src  : Nguồn bit dữ liệu
     * @param flag : Cờ hiệu
     * @return true nếu tồn tại cờ hiệu
     */
    public static boolean hasFlag(int src, int flag) {
        // True only when every bit of flag is set in src, so a flag of 0 always matches.
        return (src & flag) == flag;
    }

    /**
     * Xét mảng bit, bit của cờ bị gỡ là bit nào thì gỡ bit đó, có bit nào của flag khác thì nó vẫn giữ nguyên
     *
     * @param src  : Nguồn bit
     * @param flag : Cờ hiệu
     */
    public static int clearFlag(int src, int flag) {
        return src & (~flag);
    }

    /**
     * Xét mảng bit, bit của cờ bị bật là bit nào thì bật bit đó
     *
     * @param src  : Nguồn bit
     * @param flag : Cờ hiệu
     * @return Nguồn bit dữ liệu
     */
    public static int setFlag(int src, int flag) {
        return src | flag;
    }

}
