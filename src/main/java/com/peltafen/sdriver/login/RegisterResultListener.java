/*
 * Receives the result of the register-by-IMEI request that TwoButtonDialog starts. It closes the
 * waiting dialog, then reports the outcome through that dialog.
 */
package com.peltafen.sdriver.login;

import com.peltafen.base.dialog.Dialogs;

import unnamed.EventListener;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;

public class RegisterResultListener implements EventListener
{
    final TwoButtonDialog dialog;

    public RegisterResultListener(TwoButtonDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public <T> void onEvent(int eventCode, T eventData)
    {
        Dialogs.dismiss(dialog.activity);
        // Code 1 toasts success and passes the event to the dialog's listener when one is set.
        // Codes 2 to 4 each show their own error in the dialog, and any other code only closes the
        // waiting dialog.
        switch (eventCode)
        {
            case 1:
                ToastUtils.showSimple(dialog.activity,
                        Integer.valueOf(StringResourceIds.register_restore_alert_success));
                if (dialog.listener != null)
                {
                    dialog.listener.onEvent(eventCode, eventData);
                }
                break;

            case 2:
                dialog.showError(StringResourceIds.register_alert_server_false);
                break;

            case 3:
                dialog.showError(StringResourceIds.register_restore_alert_false);
                break;

            case 4:
                dialog.showError(StringResourceIds.register_alert_not_insert_company);
                break;
        }
    }

}
