/*
 * Download outcome; success defaults to false and status to NONE.
 */
package unnamed;

public class DownloadResult {
    public boolean success;
    public String message;
    public ResultStatus status = ResultStatus.NONE;
}
