/*
 * Click listener built through create; each click is forwarded, with its view, to
 * LoginActivity.access$1500 for the activity given at creation.
 */
package com.peltafen.sdriver.login;

import android.view.View;

final class LoginClickListener5 implements View.OnClickListener
{
    private LoginClickListener5(LoginActivity activity)
    {
        this.activity = activity;
    }

    public static View.OnClickListener create(LoginActivity activity)
    {
        return new LoginClickListener5(activity);
    }

    @Override
    public final void onClick(View view)
    {
        LoginActivity.access$1500(activity, view);
    }

    private final LoginActivity activity;
}
