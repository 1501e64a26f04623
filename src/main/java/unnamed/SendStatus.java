/*
 * Lists send outcomes indexed by ordinal; fromCode maps any out-of-range code, such as -1 or 4, to
 * NONE.
 */
package unnamed;

public enum SendStatus {

    NONE,

    SENT_SUCCESS,

    SENT_FAIL,

    SENT_INVALID_DATA;

    public static SendStatus fromCode(int value) {
        SendStatus[] ss = values();
        if (value < 0 || value >= ss.length)
            value = 0;
        return ss[value];

    }
}
