/*
 * Runnable whose run calls openConnection on the given activity. It keeps only that reference, so
 * the connection attempt happens whenever the runnable is executed.
 */
package com.peltafen.sdriver.main;

final class MainActivityRunnable implements Runnable {
    private final MainActivity activity;

    private MainActivityRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(MainActivity activity) {
        return new MainActivityRunnable(activity);
    }

    @Override
    public final void run() {
        activity.openConnection();
    }
}
