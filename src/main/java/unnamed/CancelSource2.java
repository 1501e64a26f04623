/*
 * Three constants naming a cancellation source: none, user or driver.
 */
package unnamed;

public enum CancelSource2 {
    NONE,
    USER,
    DRIVER,
    ;
}
