/*
 * Enum giving each command source a fixed int code: DRIVER is 1, OPERATOR is 2.
 */
package unnamed;

/**
 * Nguồn cuốc do Tài xế hay Tổng đài tạo ra
 *
 */
public enum CommandSource {
    DRIVER(1),
    OPERATOR(2);

    public int code;

    CommandSource(int value) {
        this.code = value;
    }
}
