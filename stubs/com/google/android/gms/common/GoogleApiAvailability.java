/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.common;

import android.content.Context;

/** Reports Google Play services as present and current: the stand-in serves every call. */
public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // Always SUCCESS here; the library can also report missing or outdated services.
        return ConnectionResult.SUCCESS;
    }
}
