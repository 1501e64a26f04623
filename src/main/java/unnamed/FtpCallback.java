package unnamed;

import org.apache.commons.net.ftp.FTPClient;

/**
 * Callbacks run on the upload thread, not on the UI thread.
 */
public interface FtpCallback {
    /**
     * @param ftpClient client đã được kết nối và login thành công.
     * @param config    thông tin ip, username, password.
     */
    boolean onReady(FTPClient ftpClient, FtpConfig config);

    void onComplete(Object result);

    void onError(Object error);
}
