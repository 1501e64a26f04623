/*
 * Timeout posted by LoginResponseHandler.sendMessage. Unless a response or a send failure removes
 * it first, it closes the waiting dialog and shows the long-wait login error.
 */
package com.peltafen.sdriver.login;

import com.peltafen.base.dialog.Dialogs;

import unnamed.StringResourceIds;

final class LoginTimeoutRunnable implements Runnable
{
    private LoginTimeoutRunnable(LoginResponseHandler handler)
    {
        this.handler = handler;
    }

    public static Runnable create(LoginResponseHandler handler)
    {
        return new LoginTimeoutRunnable(handler);
    }

    @Override
    public final void run()
    {
        Dialogs.dismiss(handler.activity);
        handler.activity.showLoginError(Integer.valueOf(StringResourceIds.login_long_time));
    }

    private final LoginResponseHandler handler;
}
