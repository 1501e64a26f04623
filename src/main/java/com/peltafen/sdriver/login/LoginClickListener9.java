/*
 * Click listener built through create; each click is forwarded, with its view, to
 * LoginActivity.access$2000 for the activity it holds.
 */
package com.peltafen.sdriver.login;

import android.view.View;

final class LoginClickListener9 implements View.OnClickListener {
    private LoginClickListener9(LoginActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LoginActivity activity) {
        return new LoginClickListener9(activity);
    }

    @Override
    public final void onClick(View view) {
        LoginActivity.access$2000(activity, view);
    }

    private final LoginActivity activity;
}
