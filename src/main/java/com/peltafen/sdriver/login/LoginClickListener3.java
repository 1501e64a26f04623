/*
 * Click listener built through create; each click is forwarded, with its view, to
 * LoginOptionActions.access$1100 for the activity given at creation.
 */
package com.peltafen.sdriver.login;

import android.view.View;

final class LoginClickListener3 implements View.OnClickListener
{
    private LoginClickListener3(LoginActivity activity)
    {
        this.activity = activity;
    }

    public static View.OnClickListener create(LoginActivity activity)
    {
        return new LoginClickListener3(activity);
    }

    @Override
    public final void onClick(View view)
    {
        LoginOptionActions.access$1100(activity, view);
    }

    private final LoginActivity activity;
}
