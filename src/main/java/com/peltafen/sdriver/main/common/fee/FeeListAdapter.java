/*
 * Feeds a list widget with additional fee entries, one row per entry. getView inflates or recycles
 * a row, keeps its views in a FeeViewHolder stored as the row's tag, and fills in the type and
 * formatted amount. It then attaches three fresh click listeners that send the entry back to the
 * owning AdditionalFeeDialogFragment for editing or deletion. The list may be null, which counts
 * as empty. setItems only swaps the reference, so callers must notify the adapter themselves
 * before the widget redraws.
 */
package com.peltafen.sdriver.main.common.fee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import unnamed.AdditionalFeeEntry;
import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class FeeListAdapter extends BaseAdapter {

    private BaseActivity activity;
    private LayoutInflater inflater;
    private List<AdditionalFeeEntry> items;
    /**
     * Package-private so the three click listeners can reach the dialog fragment through the
     * adapter.
     */
    AdditionalFeeDialogFragment dialogFragment;

    public FeeListAdapter(BaseActivity activity, AdditionalFeeDialogFragment dialogFragment, List<AdditionalFeeEntry> items) {
        super();
        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        this.dialogFragment = dialogFragment;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the widget never calls getView.
        return items == null ? 0 : items.size();
    }


    public AdditionalFeeEntry getFeeItem(int position) {
        // Positions at or past the list size, or any position on a null list, give null instead of
        // throwing. getView then leaves that row unbound.
        return items != null && position < items.size()
                ? items.get(position)
                : null;
    }


    @Override
    public Object getItem(int position) {
        return getFeeItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable once items are inserted or removed.
        return position;
    }

    public void setItems(List<AdditionalFeeEntry> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeeViewHolder holder = null;
        // Only a fresh row is inflated and searched for its views. A recycled row gets its cached
        // holder back from the tag set below.
        if (convertView == null) {
            holder = new FeeViewHolder(this);
            // attachToRoot is false because the list widget adds the returned row to the parent
            // itself.
            convertView = inflater.inflate(LayoutIds.addfee_list_value_item, parent, false);
            holder.textLayout = convertView.findViewById(ViewIdConstants.add_fee_list_value_layou_text);
            holder.typeView = (ExtendedTextView) convertView.findViewById(ViewIdConstants.add_fee_list_value_type);
            holder.moneyView = (ExtendedTextView) convertView.findViewById(ViewIdConstants.add_fee_list_value_money);
            holder.editButton = (ImageView) convertView.findViewById(ViewIdConstants.add_fee_list_value_edit);
            holder.deleteButton = (ImageView) convertView.findViewById(ViewIdConstants.add_fee_list_value_delete);
            convertView.setTag(holder);

        } else {
            holder = (FeeViewHolder) convertView.getTag();
        }
        AdditionalFeeEntry fee = getFeeItem(position);
        if (fee != null) {
            // The type label is set only when the entry has a type.
            if(fee.feeType != null){
                holder.typeView.setText(fee.feeType.name);
            }
            // The amount is rounded by CollectionUtils.formatRoundedNumber and then placed into
            // the add_fee_item_value format string.
            String money = activity.getString(StringResourceIds.add_fee_item_value, CollectionUtils.formatRoundedNumber(fee.amount));
            holder.moneyView.setText(money);


            // Listeners are rebuilt on every bind so each one holds the entry now shown. A
            // recycled row would otherwise act on the entry it showed before.
            holder.editButton.setOnClickListener(FeeEditClickListener.create(this, fee));
            holder.textLayout.setOnClickListener(FeeItemClickListener.create(this, fee));
            holder.deleteButton.setOnClickListener(FeeDeleteClickListener.create(this, fee));
        }
        return convertView;
    }

    private void getItemAt(int position) {
        AdditionalFeeEntry fee = getFeeItem(position);
    }
}
