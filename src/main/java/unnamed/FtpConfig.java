/*
 * Holds the FTP connection settings plus the branch and remote target used when uploading. Gson
 * maps the JSON keys ip, port, username and password onto the annotated fields, while branch and
 * target are set separately. The file name builders read branch, so it must be assigned before
 * they are called or they throw NullPointerException.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Class chứa thông tin config ftp
 */
public class FtpConfig {
    @SerializedName("ip")
    public String ip;
    @SerializedName("port")
    public int port;
    @SerializedName("username")
    public String username;
    @SerializedName("password")
    public String password;
    public Branch branch;
    public RemoteFile target;

    public FtpConfig() {
    }

    public FtpConfig(String ip, int port, String username, String password) {
        this.ip = ip;
        this.port = port;
        this.username = username;
        this.password = password;
    }

    /**
     * Tạo tên file theo định dạng <i>tên _ mã chi nhánh _ thời gian _ filename.txt</i>.
     */
    public String buildFileName(String filename) {
        // Example: branch name A, code 01 and filename log give A_01_<timestamp>_log.txt.
        return buildFileNameWithSuffix(filename, ".txt");
    }

    public String buildFileNameWithSuffix(String filename, String suffix) {
        // The day, hour and minute fields are not zero padded, so the timestamp width varies, for
        // example 2020_3_5_9_7_05_042.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_d_H_m_ss_SSS", Locale.getDefault());
        filename = branch.name + "_" + branch.code + "_" + sdf.format(System.currentTimeMillis()) + "_" + filename + suffix;
        return filename;
    }
}
