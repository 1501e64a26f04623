/*
 * Runs one FTP session on a low-priority background thread and reports the outcome through an
 * FtpCallback. run tries to connect and log in up to three times, then either hands the ready
 * client to onReady when no input stream was given, or stores the stream as target.fileName inside
 * target.folder. The stream and the FTP session are closed at the end of run whatever the outcome.
 */
package unnamed;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;

public class FtpUploadTask extends Thread {
    public FtpConfig config;
    public FTPClient ftpClient;
    public FtpCallback listener;

    private InputStream inputStream;

    public FtpUploadTask(FtpConfig config) {
        this.config = config;
    }

    public FtpUploadTask(FtpConfig config, FtpCallback handler) {
        this.config = config;
        listener = handler;
    }

    public FtpUploadTask(InputStream inputStream, FtpConfig config, FtpCallback callback) {
        this.config = config;
        listener = callback;
        this.inputStream = inputStream;
    }

    @Override
    public synchronized void start() {
        // Priority is lowered before super.start so the thread begins at minimum priority.
        this.setPriority(MIN_PRIORITY);
        super.start();
    }

    public boolean connect() {
        // Each call replaces ftpClient with a fresh client, so a retry never reuses a half-open
        // connection.
        ftpClient = new FTPClient();
        boolean connected = false;
        try {
            //connect
            ftpClient.connect(config.ip, config.port);
            int replyCode = ftpClient.getReplyCode();
            if (!FTPReply.isPositiveCompletion(replyCode)) {
                ErrorLogger.log("SendFileViewFTP : connected false ");
                ftpClient.disconnect();
                connected = false;
            } else if (!ftpClient.login(config.username, config.password)) {
                ErrorLogger.log("SendFileViewFTP : login false ");
                ftpClient.logout();
                ftpClient.disconnect();
                connected = false;
            } else {
                ErrorLogger.log("SendFileViewFTP : connected successful ");
                connected = true;
                // Passive mode makes the client open the data connections itself.
                ftpClient.enterLocalPassiveMode();
                ftpClient.setFileType(2);
            }
        } catch (SocketException e) {
            ErrorLogger.log(e.toString());
            connected = false;
        } catch (IOException e) {
            ErrorLogger.log(e.toString());
            connected = false;
        }

        // This runs on every failed attempt, so the listener can get up to three onError calls
        // from one run.
        if (!connected && listener != null) {
            listener.onError("Không kết nối được với server FTP");
        }
        return connected;
    }

    @Override
    public void run() {
        boolean connected = false;
        try {
            // A true result breaks out early; after three failures nothing is transferred.
            for (int i = 0; i < 3; i++) {
                if (connect()) {
                    connected = true;
                    break;
                }
            }
            if (connected) {
                if (inputStream == null) {
                    // The callback does its own transfers on the connected client, and its boolean
                    // return value is ignored. On both success paths the listener is called
                    // without a null check, so it must be set.
                    listener.onReady(ftpClient, config);
                } else {
                    // Creates the folder if needed and changes into it, so storeFile writes the
                    // relative fileName there.
                    ensureDirectory("/" + config.target.folder);
                    if (ftpClient.storeFile(config.target.fileName, inputStream)) {
                        listener.onComplete(config.target.fileName);
                    } else {
                        listener.onError(config.target.fileName);
                    }
                }

            }
        } catch (Exception e) {
            if (listener != null)
                listener.onError(e.toString());
        }

        try {
            // The stream is closed even when connecting or storing failed.
            if (inputStream != null)
                inputStream.close();
        } catch (IOException e) {
        }

        if (ftpClient.isConnected()) {
            try {
                ftpClient.logout();
                ftpClient.disconnect();
            } catch (IOException e) {
            }
        }
    }

    public void cancel() {
        interrupt();
    }

    public boolean ensureDirectory(String path) throws IOException {
        boolean dirExists = true;
        ftpClient.changeWorkingDirectory(path);
        int replyCode = ftpClient.getReplyCode();
        // A 550 reply to the directory change is taken to mean the folder is missing; any other
        // reply counts as existing.
        if (replyCode == 550) {
            dirExists = ftpClient.makeDirectory(path);
            if (dirExists) {
                ftpClient.changeWorkingDirectory(path);
            }
        }
        return dirExists;
    }
}
