/*
 * Shared map keys and limits; TIMEOUT_MS seeds RequestBuilder's default timeout.
 */
package unnamed;

public class ProtocolKeys {

    public static final String KEY_PARAM = "Param";
    public static final String KEY_RESULT = "Result";

    public static final int RETRY_LIMIT = 3;
    public static final int TIMEOUT_MS = 10 * 1000;

}
