/*
 * Start rule parsed by FareCalculator; roundStep is set there as startX × 1000.
 */
package unnamed;

/**
 * Công thức nhảy số khởi tạo OPEN
 *
 */
public class StartConfig {
    public float startX = 1.0f;
    public float startY = 1.0f;
    // Làm tròn giá theo bước nhảy
    public int roundStep;
}
