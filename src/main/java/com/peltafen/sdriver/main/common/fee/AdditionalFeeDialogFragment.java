/*
 * Dialog for editing the extra charges of the current trip. setupContent copies the session's
 * charges into a working list shown through FeeListAdapter. FeeInputDialog adds or edits entries
 * and a confirmation dialog deletes them, and all of these change only the copy. The complete
 * button then persists the list, hands it to the trip session and reports it through the callback
 * given to newInstance. The fee types are loaded once here and shared with each input dialog.
 */
package com.peltafen.sdriver.main.common.fee;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.peltafen.base.dialog.AbstractDialogFragment;
import com.peltafen.base.dialog.AlertDialogBuilder;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.widget.IconTextButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdditionalFeeEntry;
import unnamed.AdditionalFeeTypeEntry;
import unnamed.AdditionalFeeTypeTable;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.TripSession;
import unnamed.ViewIdConstants;

public class AdditionalFeeDialogFragment extends AbstractDialogFragment {

    public static AdditionalFeeDialogFragment newInstance(ResultCallback2<List<AdditionalFeeEntry>> callback) {
        AdditionalFeeDialogFragment fragment = new AdditionalFeeDialogFragment();
        fragment.setArguments(createArguments(
                StringResourceIds.add_fee_title,
                LayoutIds.addfee_fragment,
                true));
        // Stored directly on the instance; CompleteFeeClickListener calls it with the saved list
        // when it is not null.
        fragment.callback = callback;
        return fragment;
    }

    public List<AdditionalFeeEntry> fees;
    public List<AdditionalFeeTypeEntry> feeTypes;
    /**
     * The current trip session; its tripId becomes the bookId of every fee added here.
     */
    TripSession driverInfo;
    FeeListAdapter data;

    ResultCallback2<List<AdditionalFeeEntry>> callback;

    MainActivity activity;

    /**
     * setupContent reads activity and driverInfo, which are assigned here.
     */
    @Override
    public void onContentReady(View v) {
        super.onContentReady(v);
        activity = (MainActivity) getBaseActivity();
        driverInfo = activity.getCurrentTrip();

        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // With ADJUST_NOTHING, the dialog window is neither resized nor panned when the
            // keyboard opens.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

    }

    @Override
    protected void setupContent(View v) {
        feeTypes = AdditionalFeeTypeTable.loadAdditionalFeeTypes(activity);
        // The loaded list is changed when it is empty, so it must be modifiable. A single default
        // type keeps the spinner from being empty.
        if (feeTypes.isEmpty()) {
            feeTypes.add(AdditionalFeeTypeEntry.create(activity.getString(StringResourceIds.PaymentFragment_fee_other_default)));
        }
        ListView flafeList = (ListView) v.findViewById(ViewIdConstants.add_fee_list_value);
        // This is a new list of copies, so adding, editing or deleting fees here leaves the
        // session's charges untouched until they are saved.
        fees = new ArrayList<>();
        if (driverInfo.hasExtraCharges()) {
            for (AdditionalFeeEntry charge : driverInfo.getExtraCharges()) {
                AdditionalFeeEntry fee = new AdditionalFeeEntry();
                fee.feeType = charge.feeType;
                fee.amount = charge.amount;
                fee.bookId = charge.bookId;
                fees.add(fee);
            }
        }
        data = new FeeListAdapter(activity, this, fees);
        flafeList.setAdapter(data);

        ((IconTextButton)v.findViewById(ViewIdConstants.add_fee_btn_right))
                .setOnClickListener(AddFeeClickListener.create(this));
        v.findViewById(ViewIdConstants.add_fee_btn_complete)
                .setOnClickListener(CompleteFeeClickListener.create(this));
    }
    /**
     * Stamps a new fee with the current trip id before listing it.
     */
    public void addFee(AdditionalFeeEntry feeValue) {
        feeValue.bookId = driverInfo.tripId;
        fees.add(feeValue);
        data.notifyDataSetChanged();
    }

    /**
     * FeeInputDialog has already changed the entry in place, so only a redraw is needed.
     */
    public void onFeeChanged(AdditionalFeeEntry feeValue) {
        data.notifyDataSetChanged();
    }

    public void editFee(AdditionalFeeEntry fee) {
        showFeeInputDialog(fee);
    }

    /**
     * Deletion happens only on the positive button, through DeleteFeeClickListener; cancelling
     * leaves the list alone.
     */
    public void confirmDelete(AdditionalFeeEntry fee) {
        new AlertDialogBuilder()
                .setMessage(StringResourceIds.add_fee_delete_item_value_confirm)
                .setPositiveListener(new DeleteFeeClickListener(this, fee))
                .setCancelable(true)
                .show(activity);
    }

    /**
     * A null fee opens an empty form for a new entry, and a non-null one is edited in place. The
     * dialog is pinned to the top and centred horizontally.
     */
    public void showFeeInputDialog(AdditionalFeeEntry fee) {
        FeeInputDialog dialog = new FeeInputDialog(activity, this, fee);
        dialog.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        activity.showDialog(dialog);
    }

}
