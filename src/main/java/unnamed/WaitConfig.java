/*
 * Waiting rule read by FareCalculator.getDelayMillis; these defaults equal parseWaitConfig's
 * fallback.
 */
package unnamed;

/**
 * Đối tượng cấu hình tính tiền chờ
 *
 */
public class WaitConfig {
    public int minValue = 3;
    public int interval = 120;
    public int tolerance = 2;
}
