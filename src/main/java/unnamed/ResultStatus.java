/*
 * NONE is the default; downloadFile sets CANCEL when the task is cancelled mid-download.
 */
package unnamed;

public enum ResultStatus {
    NONE,
    CANCEL
}
