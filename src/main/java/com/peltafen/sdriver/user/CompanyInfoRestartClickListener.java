/*
 * Click handler for the restart prompt shown after a successful company info update. It walks from
 * the update callback to its dialog fragment and then to that fragment's activity, and restarts
 * the app.
 */
package com.peltafen.sdriver.user;

import android.view.View;

final class CompanyInfoRestartClickListener implements View.OnClickListener {
    private final CompanyInfoUpdateCallback callback;

    private CompanyInfoRestartClickListener(CompanyInfoUpdateCallback callback) {
        this.callback = callback;
    }

    public static View.OnClickListener create(CompanyInfoUpdateCallback callback) {
        return new CompanyInfoRestartClickListener(callback);
    }
    @Override
    public final void onClick(View v) {
        callback.callback.activity.restartApp();
    }
}
