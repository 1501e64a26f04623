/*
 * Click handler for the lost-session dialog's restart button. It logs the user out through the
 * presenter's activity with the no-session error type; the clicked view is not used.
 */
package com.peltafen.sdriver.main.wait;

import android.view.View;

import com.peltafen.sdriver.login.LoginErrorType;

final class SessionRestartClickListener implements
        View.OnClickListener {
    private final TripWaitPresenter presenter;

    private SessionRestartClickListener(TripWaitPresenter wait) {
        this.presenter = wait;
    }

    public static View.OnClickListener create(TripWaitPresenter presenter) {
        return new SessionRestartClickListener(presenter);
    }

    @Override
    public final void onClick(View v) {
        this.presenter.activity.logout(LoginErrorType.NOT_SESSION);
    }
}
