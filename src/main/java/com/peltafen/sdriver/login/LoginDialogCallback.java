package com.peltafen.sdriver.login;

import com.peltafen.base.dialog.BaseDialog;
import com.peltafen.module.advert.sync.AdvertSyncManager;

import unnamed.DialogResultListener;

/**
 * Dialog result listener of the login sync dialog: once the sync is done it requests the adverts,
 * like the listener LoginActivity.startDataSync sets.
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
    public final void onResult(BaseDialog dialog, Object data)
    {
        new AdvertSyncManager(activity).requestAdverts();
    }

    private final LoginActivity activity;
}
