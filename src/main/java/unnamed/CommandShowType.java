/*
 * Enum tying each display-command kind to a fixed int code (51, 52, 59), kept in the public field
 * code.
 */
package unnamed;

/**
 * Kiểu lệnh hiển thị của trạng thái GOING
 */
public enum CommandShowType {
    GOING_CANCEL(51),
    GOING_OTHER_INVITE(52),
    GOING_OTHER(59);

    public int code;

    CommandShowType(int value) {
        this.code = value;
    }
}
