/*
 * Dialog that turns a tap on one of its rows into status updates sent to
 * MainActivity.onStatusChanged(code, value). populateContent makes this object the click listener
 * of each direct child of the parent layout. onClick picks the updates from the tapped view's id.
 * Every tap ends with dismiss(), including taps whose id matches no branch.
 */
package com.peltafen.zdebug;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.peltafen.base.dialog.BaseDialog;
import com.peltafen.module.blackbox.BlackboxStatus;
import com.peltafen.sdriver.main.FarVehicleMode;
import com.peltafen.sdriver.main.GuestState;
import com.peltafen.sdriver.main.MainActivity;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class StateManagerDialog extends BaseDialog implements View.OnClickListener{

    /**
     * This is the target of every status update this dialog sends.
     */
    private MainActivity mainActivity;

    public StateManagerDialog(MainActivity activity) {
        super(activity, LayoutIds.zdebug_state_manager_dialog, true);
        mainActivity = activity;
    }

    @Override
    public void populateContent(Dialog dialog) {
        // Only the layout's direct children get the listener, so a row nested inside another group
        // would not react to taps.
        ViewGroup parentLayout = (ViewGroup) dialog.findViewById(ViewIdConstants.zdebug_state_manager_layout_parent);
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            View textRow = parentLayout.getChildAt(i);
            textRow.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The all-state row sends five updates, in the order written. Most values are enum
        // ordinals, so reordering BlackboxStatus, GuestState or FarVehicleMode constants changes
        // the numbers sent.
        if (id == ViewIdConstants.zdebug_state_manager_all_state) {
            // tat blackbox
            mainActivity.onStatusChanged(24, Integer.valueOf(BlackboxStatus.HW_TURN_OFF.ordinal()));
            // update co khach
            mainActivity.onStatusChanged(22, Integer.valueOf(GuestState.HAS_GUEST.ordinal()));
            // khoa thung
            mainActivity.onStatusChanged(1006, Integer.valueOf(2));
            // Code 26 is sent twice in a row, FAR_VEHICLE first and then FAR_VEHICLE_BY_BB, so the
            // second call comes last.
            mainActivity.onStatusChanged(26, Integer.valueOf(FarVehicleMode.FAR_VEHICLE.ordinal()));
            mainActivity.onStatusChanged(26, Integer.valueOf(FarVehicleMode.FAR_VEHICLE_BY_BB.ordinal()));
        } else if (id == ViewIdConstants.zdebug_state_manager_bb_off) {
            // This row sends only the blackbox update, with the same value the all-state row uses.
            mainActivity.onStatusChanged(24, Integer.valueOf(BlackboxStatus.HW_TURN_OFF.ordinal()));
        } else if (id == ViewIdConstants.zdebug_state_manager_bb_on) {
            mainActivity.onStatusChanged(24, Integer.valueOf(BlackboxStatus.BLACKBOX_CONNECTED.ordinal()));
        } else if (id == ViewIdConstants.zdebug_state_manager_bb_has_guest) {
            mainActivity.onStatusChanged(22, Integer.valueOf(GuestState.HAS_GUEST.ordinal()));
        } else if (id == ViewIdConstants.zdebug_state_manager_bb_no_guest) {
            mainActivity.onStatusChanged(22, Integer.valueOf(GuestState.NO_GUEST.ordinal()));
        } else if (id == ViewIdConstants.zdebug_state_manager_bb_going_to_lock) {
            // Code 1006 takes plain ints rather than ordinals: this row sends 1, the locked row 2
            // and the unlocked row 0.
            mainActivity.onStatusChanged(1006, Integer.valueOf(1));
        } else if (id == ViewIdConstants.zdebug_state_manager_bb_locked) {
            mainActivity.onStatusChanged(1006, Integer.valueOf(2));
        } else if (id == ViewIdConstants.zdebug_state_manager_bb_unlocked) {
            mainActivity.onStatusChanged(1006, Integer.valueOf(0));
        } else if (id == ViewIdConstants.zdebug_state_manager_far_vehicle) {
            // The three far-vehicle rows each send one FarVehicleMode ordinal under code 26.
            mainActivity.onStatusChanged(26, Integer.valueOf(FarVehicleMode.FAR_VEHICLE.ordinal()));
        } else if (id == ViewIdConstants.zdebug_state_manager_far_vehicle_bb) {
            mainActivity.onStatusChanged(26, Integer.valueOf(FarVehicleMode.FAR_VEHICLE_BY_BB.ordinal()));
        } else if (id == ViewIdConstants.zdebug_state_manager_none_far_vehicle) {
            mainActivity.onStatusChanged(26, Integer.valueOf(FarVehicleMode.NONE.ordinal()));
        }
        // The dialog closes after any tap, whether or not the id matched a row.
        dismiss();
    }

}
