/*
 * Receives the outcome of the company info refresh request and reports it on the dialog fragment's
 * activity. Type 1 shows a dialog whose button restarts the app. Any other type shows a failure
 * toast. The result payload is never read.
 */
package com.peltafen.sdriver.user;

import android.view.View;

import com.peltafen.base.dialog.SimpleDialog;

import unnamed.EventListener;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;

public class CompanyInfoUpdateCallback implements EventListener {
    /**
     * Holds the dialog fragment whose activity shows every message; the restart listener also
     * reads it.
     */
    final CompanyInfoDialogFragment callback;

    public CompanyInfoUpdateCallback(CompanyInfoDialogFragment callback) {
        this.callback = callback;
    }

    @Override
    public <T> void onEvent(int type, T result) {
        switch (type) {
            // 1 signals a successful update
            case 1: {
                View.OnClickListener clickListener = CompanyInfoRestartClickListener.create(this);
                callback.activity.showDialog(new SimpleDialog(callback.activity, Integer.valueOf(StringResourceIds.company_info_restart_app), clickListener));
                break;
            }
            default:{
                ToastUtils.showSimple(callback.activity, Integer.valueOf(StringResourceIds.company_info_update_fail));
                break;
            }
        }
    }
}
