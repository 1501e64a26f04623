/*
 * Holds one process-wide int. It is package-private so this package reads it directly, and
 * volatile so a write from one thread is seen by others.
 */
package unnamed;

/**
 * The protocol version the server reported at login (UserProfile.versionServer), kept for the
 * version-dependent message fields.
 */
public final class VersionStore {

    static volatile int mode;

    private VersionStore() {
    }

    public static void setMode(int versionServer) {
        mode = versionServer;
    }
}
