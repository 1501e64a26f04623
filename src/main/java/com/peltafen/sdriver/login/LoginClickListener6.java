/*
 * Click listener built through create; each click is forwarded, with its view, to
 * LoginActivity.access$1700 for the activity given at creation.
 */
package com.peltafen.sdriver.login;

import android.view.View;

final class LoginClickListener6 implements View.OnClickListener
{
    private LoginClickListener6(LoginActivity activity)
    {
        this.activity = activity;
    }

    public static View.OnClickListener create(LoginActivity activity)
    {
        return new LoginClickListener6(activity);
    }

    @Override
    public final void onClick(View view)
    {
        LoginActivity.access$1700(activity, view);
    }

    private final LoginActivity activity;
}
