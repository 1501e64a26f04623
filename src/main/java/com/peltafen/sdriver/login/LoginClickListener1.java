/*
 * Click listener built through create; each click is forwarded, with its view, to
 * LoginViewActions.access$1100 for the activity given at creation.
 */
package com.peltafen.sdriver.login;

import android.view.View;

final class LoginClickListener1 implements View.OnClickListener
{
    private LoginClickListener1(LoginActivity activity)
    {
        this.activity = activity;
    }

    public static View.OnClickListener create(LoginActivity activity)
    {
        return new LoginClickListener1(activity);
    }

    @Override
    public final void onClick(View view)
    {
        LoginViewActions.access$1100(activity, view);
    }

    private final LoginActivity activity;
}
