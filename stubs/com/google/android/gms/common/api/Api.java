/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.common.api;

/** Names a Google Play services API that a GoogleApiClient is built with. */
public final class Api {
    private final String name;

    /**
     * Holds only a name; the library's Api also takes a client builder and a key.
     */
    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
