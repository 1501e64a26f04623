/*
 * Runnable that clears BaseActivity.exitPending when run; the constructor is private, so create is
 * the only way to get one.
 */
package com.peltafen.base.base;

final class ActivityTaskRunnable implements Runnable {

    private final BaseActivity activity;

    private ActivityTaskRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(BaseActivity activity) {
        return new ActivityTaskRunnable(activity);
    }

    @Override
    public final void run() {
        activity.exitPending = false;
    }
}
