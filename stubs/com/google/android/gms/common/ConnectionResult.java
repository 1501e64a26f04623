/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

/** The outcome of a Google Play services connection; the stand-in has no resolutions to offer. */
public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        // Always false here, unlike the library, which returns true when the result carries a
        // resolution intent.
        return false;
    }

    /** Nothing to resolve here (hasResolution is false), so it starts nothing. */
    public void startResolutionForResult(Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + errorCode + "}";
    }
}
