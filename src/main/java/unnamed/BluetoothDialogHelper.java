/*
 * Turns the flags of black box state messages into dialogs, toasts, log entries and far-vehicle
 * mode changes for the BlackboxManager that owns this helper. dialogId remembers the dialog this
 * helper last showed, so the next state can dismiss it before showing another; -1 means no dialog
 * is tracked. Message and settings dialogs are skipped while a BluetoothDeviceDialogFragment is on
 * top. Their buttons lead back to the activity's Bluetooth settings or to connectBlackbox.
 */
package unnamed;

import android.support.annotation.StringRes;
import android.view.View;

import com.peltafen.base.dialog.AlertDialogBuilder;
import com.peltafen.base.dialog.SimpleDialog;
import com.peltafen.base.dialog.ThreeButtonDialog;
import com.peltafen.base.dialog.WaitingDialog;
import com.peltafen.sdriver.main.FarVehicleMode;
import com.peltafen.sdriver.setting.bluetooth.BluetoothDeviceDialogFragment;
import com.peltafen.driver.resources.R;

public class BluetoothDialogHelper {
    final BlackboxManager controller;
    private int dialogId;

    protected BluetoothDialogHelper(BlackboxManager controller) {
        this.controller = controller;
        this.dialogId = -1;
    }

    public void handleState(com.peltafen.module.blackbox.StateMessage state) {
        // Matches the whole flags value, so each case fires only when exactly that value arrives.
        // A value that combines several of these bits goes to the default branch and does nothing.
        switch (state.flags) {
            case 1:
                dismissDialog();
                WaitingDialog dialog = new WaitingDialog(this.controller.activity,
                        Integer.valueOf(R.string.blackbox_bluetooth_disable_restart), true);
                // The id is kept so that a later state can close this waiting dialog.
                this.dialogId = this.controller.activity.showDialog(dialog);
                return;
            case 2:
                dismissDialog();
                return;
            // 16 and 32 fall through into the 8192 branch, so all three end with the tracked
            // dialog dismissed.
            case 16:
            case 32:
                dismissDialog();
            case 8192:
                dismissDialog();
                return;
            case 4:
                showMessageDialog(R.string.blackbox_bluetooth_off);
                return;
            case 64:
                dismissDialog();
                ToastUtils.showSimple(this.controller.activity, R.string.blackbox_connect_bluetooth_success);
                return;
            case 128:
                showSettingsDialog(R.string.blackbox_bluetooth_not_selected_module);
                return;
            case 512:
                dismissDialog();
                WaitingDialog waitingDialog = new WaitingDialog(this.controller.activity,
                        Integer.valueOf(R.string.blackbox_bluetooth_pairing), true);
                this.dialogId = this.controller.activity.showDialog(waitingDialog);
                return;
            case 1024:
                showSettingsDialog(R.string.blackbox_bluetooth_unpair);
                return;
            case 2048:
                showMessageDialog(R.string.blackbox_bluetooth_service_error);
                return;
            case 4096:
                showMessageDialog(R.string.blackbox_bluetooth_connection_time_out);
                return;
            case 16384:
                ErrorLogger.log(this.controller.activity.getString(R.string.blackbox_bluetooth_reset));
                return;
            case 32768:
                // 32768 and 131072 switch the far-vehicle mode on and off without touching any
                // dialog.
                this.controller.activity.getStatusManager().setFarVehicleByBlackbox(FarVehicleMode.FAR_VEHICLE_BY_BB.ordinal(), true);
                return;
            case 65536:
                ErrorLogger.log(this.controller.activity.getString(R.string.blackbox_bluetooth_no_sign));
                return;
            case 131072:
                this.controller.activity.getStatusManager().setFarVehicleByBlackbox(FarVehicleMode.NONE.ordinal(), true);
                return;
            case 524288:
                // Shown through the static helper, so its id is not stored and dismissDialog will
                // not close it.
                SimpleDialog.show(this.controller.activity, Integer.valueOf(R.string.blackbox_bluetooth_unsupported_module));
                return;
            default:
                return;
        }
    }

    private void showMessageDialog(@StringRes int messageId) {
        if (canShowDialog()) {
            ThreeButtonDialog dialog = new ThreeButtonDialog(this.controller.activity, Integer.valueOf(messageId));
            dialog.setCenterText(Integer.valueOf(R.string.btn_setting));
            dialog.setCenterListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    controller.activity.openBluetoothSettings();
                }
            });
            dialog.setRightText(Integer.valueOf(R.string.btn_reconnect));
            dialog.setRightListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    controller.connectBlackbox();
                }
            });
            // canShowDialog has already dismissed the previous dialog, even when this one is not
            // shown because the activity is finishing.
            if (this.controller.activity.isFinishing()) {
                ErrorLogger.log("showDialog: Activity is Finishing..................");
            } else {
                this.dialogId = this.controller.activity.showDialog(dialog);
            }
        }
    }

    private void showSettingsDialog(@StringRes int messageId) {
        if (canShowDialog()) {
            dialogId = new AlertDialogBuilder()
                    .setMessage(Integer.valueOf(messageId))
                    .setPositiveText(R.string.btn_setting)
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            controller.activity.openBluetoothSettings();
                        }
                    })
                    .show(this.controller.activity);
        }
    }

    private boolean canShowDialog() {
        // Leaves the device picker alone. The previously tracked dialog is dismissed only when a
        // new one may be shown, and the caller then overwrites dialogId.
        if (this.controller.activity.getTopDialog() instanceof BluetoothDeviceDialogFragment) {
            return false;
        }
        this.controller.activity.dismissDialogById(this.dialogId);
        return true;
    }

    private void dismissDialog() {
        this.controller.activity.dismissDialogById(this.dialogId);
        // Resetting the id keeps later dismiss calls from targeting a dialog that is already
        // closed.
        this.dialogId = -1;
    }
}
