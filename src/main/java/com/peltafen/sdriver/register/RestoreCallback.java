/*
 * Handles the restore-registration result by its event code, after dismissing the wait dialog.
 * Code 1 shows a success toast and goes to login. Codes 2, 3 and 4 each show a different alert.
 * Any other code leaves the screen unchanged.
 */
package com.peltafen.sdriver.register;

import com.peltafen.base.dialog.Dialogs;

import unnamed.EventListener;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;

public class RestoreCallback implements EventListener {
    final RegisterActivity activity;

    public RestoreCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    public <T> void onEvent(int i, T t) {
        Dialogs.dismiss(activity);
        // The payload t is never read; only the code decides the outcome.
        switch (i) {
            case 1:
                ToastUtils.showSimple(activity, Integer.valueOf(StringResourceIds.register_restore_alert_success));
                activity.goToLogin();
                return;
            case 2:
                activity.showAlert(StringResourceIds.register_alert_server_false);
                return;
            case 3:
                activity.showAlert(StringResourceIds.register_restore_alert_false);
                return;
            case 4:
                activity.showAlert(StringResourceIds.register_alert_not_insert_company);
                return;
            default:
                return;
        }
    }
}
