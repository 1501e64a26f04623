/*
 * Adapts a list of AdditionalFeeEntry to recycled row views. getCount sizes the list, and getView
 * inflates a row only when no convertView is offered, then fills its two text views. The fragment
 * supplies the money format string. The list is held by reference and never copied, so the owner
 * must call notifyDataSetChanged after changing it.
 */
package com.peltafen.sdriver.main.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import unnamed.AdditionalFeeEntry;
import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

/**
 * Read-only list of the trip's additional fees on the payment screen: the fee type on the left,
 * the amount on the right. Editing goes through the fee dialog.
 */
public class AddFeeListAdapter extends BaseAdapter {

    private final PaymentFragmentInTaxi fragment;
    private final List<AdditionalFeeEntry> items;

    public AddFeeListAdapter(PaymentFragmentInTaxi fragment, List<AdditionalFeeEntry> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before any fees exist and the
        // list view asks for no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with attachToRoot false so the ListView adds the row itself; a recycled row
            // is reused and every field is overwritten below.
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.payment_add_fee_listview_item, parent, false);
        }
        AdditionalFeeEntry fee = items.get(position);
        TextView typeView = (TextView) convertView.findViewById(ViewIdConstants.payment_trip_add_fee_item_text_left);
        TextView moneyView = (TextView) convertView.findViewById(ViewIdConstants.payment_trip_add_fee_item_text_right);
        // An entry without a fee type shows a blank label rather than failing.
        typeView.setText(fee.feeType != null ? fee.feeType.name : "");
        // The amount is rounded by formatRoundedNumber and then placed into the
        // format_money_string pattern, using the fragment's resources.
        moneyView.setText(fragment.getString(StringResourceIds.format_money_string,
                CollectionUtils.formatRoundedNumber(fee.amount)));
        return convertView;
    }
}
