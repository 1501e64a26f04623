/*
 * Spinner adapter over the fee type list. It shows each type's name, using a compact item layout
 * and a separate dropdown layout. Both views recycle through a FeeTypeItemHolder kept in the view
 * tag. getItem returns the typed entry, which FeeInputDialog reads back as the selection.
 */
package com.peltafen.sdriver.main.common.fee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import unnamed.AdditionalFeeTypeEntry;
import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class FeeTypeAdapter extends ArrayAdapter {

    Context context;
    List<AdditionalFeeTypeEntry> fees;
    LayoutInflater inflater;

    /**
     * Returns null instead of throwing for positions past the end.
     */
    @Override
    public Object getItem(int position) {
        return getFeeType(position);
    }

    public FeeTypeAdapter(Context context, List<AdditionalFeeTypeEntry> fees) {
        super(context, LayoutIds.addfee_spinner_item, fees);
        this.context = context;
        this.fees = fees;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return fees == null ? 0 : fees.size();
    }

    public AdditionalFeeTypeEntry getFeeType(int position) {
        // A null list or a position at or past the size gives null, which both view methods skip
        // when setting the label.
        return fees == null || position >= fees.size() ? null : fees.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        FeeTypeItemHolder holder;

        if (v == null) {
            holder = new FeeTypeItemHolder(this);
            // The compact row shown in the closed spinner.
            v = inflater.inflate(LayoutIds.addfee_spinner_item, null);
            holder.label = (ExtendedTextView) v.findViewById(ViewIdConstants.add_fee_spinner_item);
            v.setTag(holder);
        } else {
            holder = (FeeTypeItemHolder) v.getTag();
        }
        AdditionalFeeTypeEntry fee = getFeeType(position);
        if (fee != null) holder.label.setText(fee.name);
        return v;
    }

    @Override
    public View getDropDownView(int position, View v, ViewGroup parent) {

        FeeTypeItemHolder holder;

        if (v == null) {
            holder = new FeeTypeItemHolder(this);
            // The dropdown uses its own layout and label id, so its holder is filled separately
            // from getView's.
            v = inflater.inflate(LayoutIds.addfee_spinner_dropdown_item, null);
            holder.label = (ExtendedTextView) v.findViewById(ViewIdConstants.add_fee_spinner_dropdown_item);
            v.setTag(holder);
        } else {
            holder = (FeeTypeItemHolder) v.getTag();
        }
        AdditionalFeeTypeEntry fee = getFeeType(position);
        if (fee != null) holder.label.setText(fee.name);
        return v;
    }

}
