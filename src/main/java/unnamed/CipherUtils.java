/*
 * Pairs an encrypt call with a decrypt call, and both hand back their argument. As a result, the
 * Username and Password strings UserDao writes and reads back come through unchanged.
 */
package unnamed;

/**
 * Tiện ích CipherUtils cho việc mã hóa và giải mã
 */
public class CipherUtils {
    private static final String ALGORITHM = "DES";

    /**
     * Hiện tại trả về nguyên chuỗi đầu vào
     *
     * @param src : Chuỗi cần xét
     * @return chuỗi đầu vào
     */
    public static String encrypt(String src) {
        return src;
    }

    /**
     * Hiện tại trả về nguyên chuỗi đầu vào
     *
     * @param passwd : Chuỗi cần xét
     * @return chuỗi đầu vào
     */
    public static String decrypt(String passwd) {
        return passwd;
    }
}
