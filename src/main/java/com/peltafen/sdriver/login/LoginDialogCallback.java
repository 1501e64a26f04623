package com.peltafen.sdriver.login;

import com.peltafen.base.dialog.BaseDialog;

import unnamed.DialogResultListener;

/**
 * Dialog result listener that passes the dialog and its result data unchanged to
 * LoginActivity.access$1600 for the activity.
 */
final class LoginDialogCallback implements DialogResultListener
{
    private LoginDialogCallback(LoginActivity activity)
    {
        this.activity = activity;
    }

    public static DialogResultListener create(LoginActivity activity)
    {
        return new LoginDialogCallback(activity);
    }

    @Override
    public final void onDialogResult(BaseDialog dialog, Object data)
    {
        LoginActivity.access$1600(activity, dialog, data);
    }

    private final LoginActivity activity;
}
