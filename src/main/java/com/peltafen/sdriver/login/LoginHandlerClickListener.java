/*
 * Button listener for the relogin-failure dialog that LoginResponseHandler.showReloginFailure
 * builds. A click resets the handler's activity login form and passes no WorkedTranferData.
 */
package com.peltafen.sdriver.login;

import android.view.View;

final class LoginHandlerClickListener implements View.OnClickListener
{
    private LoginHandlerClickListener(LoginResponseHandler handler)
    {
        this.handler = handler;
    }

    public static View.OnClickListener create(LoginResponseHandler handler)
    {
        return new LoginHandlerClickListener(handler);
    }

    @Override
    public final void onClick(View view)
    {
        handler.activity.resetLoginForm((WorkedTranferData) null);
    }

    private final LoginResponseHandler handler;
}
