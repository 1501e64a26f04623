/*
 * Supplies the rows of the payment-method list, each showing one method's name and icon. Rows are
 * recycled through convertView, with the title and icon views cached as a Pair in the row's tag,
 * and every row and child view is made non-clickable and non-focusable.
 */
package com.peltafen.sdriver.main.payment;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class PaymentMethodAdapter extends BaseAdapter {

    private List<PaymentMethod> paymentMethods;

    final PaymentMethodDialog dialog;

    public PaymentMethodAdapter(PaymentMethodDialog dialog,
                                List paymentMethods) {
        this.dialog = dialog;
        this.paymentMethods = paymentMethods;
    }

    @Override
    public int getCount() {
        return paymentMethods.size();
    }

    @Override
    public Object getItem(int position) {
        return getPaymentMethod(position);
    }

    public PaymentMethod getPaymentMethod(int position) {
        return paymentMethods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaymentMethod paymentMethod = paymentMethods.get(position);

        Pair<TextView, ImageView> holder;
        View view;
        // New rows are inflated once and their views cached in the tag; recycled rows read the
        // cache back instead of searching the views again.
        if (convertView == null) {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(LayoutIds.payment_item, parent, false);

            ExtendedTextView titleView = (ExtendedTextView) view.findViewById(ViewIdConstants.payment_title);
            ImageView iconView = (ImageView) view.findViewById(ViewIdConstants.payment_icon);
            holder = new Pair<TextView, ImageView>(titleView, iconView);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Pair<TextView, ImageView>) view.getTag();
        }

        holder.first.setText(paymentMethod.name);
        holder.second.setImageResource(paymentMethod.iconRes);

        // Clickable or focusable children would take the touch from the ListView, and onItemClick
        // would then not fire for the row.
        holder.first.setClickable(false);
        holder.first.setFocusable(false);

        holder.second.setClickable(false);
        holder.second.setFocusable(false);

        view.setClickable(false);
        view.setFocusable(false);

        return view;
    }
}
