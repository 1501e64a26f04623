/*
 * OK-button handler for the clock choice dialog; it forwards each click to the static
 * ClockChoiceDialog.onConfirmClick with the dialog it was created for.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.view.View;

final class ClockConfirmClickListener implements View.OnClickListener
{
    private final ClockChoiceDialog dialog;

    private ClockConfirmClickListener(ClockChoiceDialog dialog){
        this.dialog = dialog;
    }

    public static View.OnClickListener create(ClockChoiceDialog dialog){
        return new ClockConfirmClickListener(dialog);
    }

    @Override
    public final void onClick(View view)
    {
        ClockChoiceDialog.onConfirmClick(dialog, view);
    }
}
