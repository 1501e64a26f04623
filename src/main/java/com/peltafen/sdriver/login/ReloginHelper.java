/*
 * Runs a forced app update from the login screen. checkVersion starts the download with this
 * object as its listener, and onEvent gets the result and either starts the installer through
 * UpdateHandler or shows the error text. The login activity must pass its results to
 * onActivityResult, where the return from the installer triggers relogin with the credentials
 * given at construction.
 */
package com.peltafen.sdriver.login;

import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

import unnamed.AppDownloadRequest;
import unnamed.DownloadParams;
import unnamed.DownloadResult;
import unnamed.EventListener;
import android.util.Pair;
import unnamed.StringResourceIds;
import unnamed.UiUtils;

/**
 * Takes the login screen through a required app update (ACK_LOGIN UPDATE_SW): downloads the new
 * version from the server (DownloadApp), hands the file to the package installer and logs in
 * again with the entered credentials once the installer returns.
 */
public class ReloginHelper implements EventListener {
	/** Intent extra holding the path of an update file that is already downloaded. */
	public static final String FILE_PATH_KEY = "WRONG_VERSION_FILE_PATH_KEY";
	/**
	 * Request code for the installer; onActivityResult reacts only to this value.
	 */
	private static final int REQUEST_INSTALL = 173;
	private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

	private final LoginActivity activity;
	private final Pair<String, String> credentials;
	private final UpdateHandler updateHandler = new UpdateHandler();

	public ReloginHelper(LoginActivity activity, Pair<String, String> credentials) {
		this.activity = activity;
		this.credentials = credentials;
	}

	/**
	 * The server wants a newer app: fetch it.
	 */
	public void checkVersion() {
		AppDownloadRequest request = new AppDownloadRequest(activity, this);
		// The first DownloadParams argument is null; the file name comes from the request itself.
		request.download(new DownloadParams(null, request.buildFileName(activity)));
	}

	/**
	 * Logs in again when the credentials the update started with are still there.
	 */
	public void relogin() {
		// Both parts of the pair must be non-empty; otherwise nothing happens and the form stays
		// as it is.
		if (credentials != null && !TextUtils.isEmpty(credentials.first) && !TextUtils.isEmpty(credentials.second)) {
			activity.login();
		}
	}

	public UpdateHandler getUpdateHandler() {
		return updateHandler;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_INSTALL) {
			// Runs for any result code, so a cancelled install also logs in again.
			relogin();
		}
	}

	/**
	 * Result of the download: the saved file is installed, a failure is shown.
	 */
	@Override
	public <T> void onEvent(int eventId, T params) {
		// eventId is not checked, so every event is treated as a download result.
		DownloadResult result = (DownloadResult) params;
		if (result != null && result.success && !TextUtils.isEmpty(result.message)) {
			// On success, message holds the path of the saved file, not text to show.
			updateHandler.install(result.message);
		} else {
			// Falls back to the generic download-failure string when there is no message,
			// including when params is null.
			activity.showLoginError(result != null && !TextUtils.isEmpty(result.message)
					? result.message : (Object) activity.getString(StringResourceIds.login_download_fail));
		}
	}

	/**
	 * Installs an update file.
	 */
	public class UpdateHandler {

		/**
		 * Installs the file named by the {@link #FILE_PATH_KEY} extra.
		 */
		public void handleIntent(Intent intent) {
			install(intent.getStringExtra(FILE_PATH_KEY));
		}

		void install(String path) {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(UiUtils.getFileUri(activity, new File(path)), APK_MIME_TYPE);
			// Gives the installer read access to the file behind the URI.
			install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			activity.startActivityForResult(install, REQUEST_INSTALL);
		}
	}
}
