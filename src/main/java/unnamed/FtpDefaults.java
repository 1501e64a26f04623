/*
 * Built-in FTP host, port, user and password that AppPrefs.getFtpConfig uses when no FTP setting
 * is stored.
 */
package unnamed;

public final class FtpDefaults {
	public static final String ftpHost = "203.0.113.10";
	public static final int ftpPort = 21;
	public static final String ftpUser = "demo_user";
	public static final String ftpPassword = "FTP_PASSWORD_PLACEHOLDER";
}
