/*
 * Decides which LoginActivity step runs next for each reason the login screen was opened, with one
 * path for a driver who is still at work and one for a driver who is not.
 */
package com.peltafen.sdriver.login;

/**
 * Why the login screen was opened; decides what the screen does once it is shown (see
 * {@link WorkedTranferData}).
 */
public enum LoginErrorType {
	/** The app was started. */
	START_APP,
	/** The driver logged out. */
	DRIVER_LOGOUT,
	/** The operator logged the driver out. */
	OPERATOR_LOGOUT,
	/** The old trip could not be taken back. */
	WORKED_OUT,
	/** The server had no session for the driver. */
	NOT_SESSION,
	/** A mock location was detected. */
	ENABLE_MOCK_LOCATION,
	/** The landmarks could not be loaded. */
	ERROR_LOAD_LANDMARK,
	/** Relogin failed three times. */
	ERROR_RELOGIN_RETRY,
	/** Logged out while working offline. */
	LOGOUT_RUN_OFFLINE_MODE;

	/**
	 * The driver was at work when the screen opened: work is taken up again where the reason
	 * allows it.
	 */
	public void onLoggedIn(LoginActivity activity, WorkedTranferData data) {
		switch (this) {
			// A fresh start and a relogin that failed three times both log in again at once.
			case START_APP:
			case ERROR_RELOGIN_RETRY:
				activity.login();
				break;
			case NOT_SESSION:
				activity.handleMissingSession();
				break;
			case ENABLE_MOCK_LOCATION:
				activity.hasFakeLocationIssue();
				break;
			// Logouts, worked-out trips, landmark errors and offline logouts do nothing here and
			// leave the screen as it is.
			default:
				break;
		}
	}

	/**
	 * The driver was not at work: the form waits for input.
	 */
	public void onNotLoggedIn(LoginActivity activity, WorkedTranferData data) {
		// The mock-location step runs in both paths; every other reason leaves the form waiting
		// for input.
		if (this == ENABLE_MOCK_LOCATION) {
			activity.hasFakeLocationIssue();
		}
	}
}
