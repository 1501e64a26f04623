/*
 * Immutable flag holder whose constructor is package-private, so code elsewhere gets DEFAULT or an
 * instance handed to it.
 */
package unnamed;

/**
 * What the debug start-up installed in the running app; DEFAULT when nothing was installed.
 */
public final class AppState {

    public static final AppState DEFAULT = new AppState(false);

    /**
     * True when StrictMode reports main-thread disk/network access and leaked resources to the
     * log.
     */
    public final boolean strictMode;

    AppState(boolean strictMode) {
        this.strictMode = strictMode;
    }
}
