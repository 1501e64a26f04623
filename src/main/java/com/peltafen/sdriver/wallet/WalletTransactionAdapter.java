/*
 * Binds WalletTransaction records to wallet history rows. The list is the one WalletActivity owns
 * and changes in place, so new pages appear after a notify. The activity is kept so its getString
 * can format the money values. Each row's time goes through
 * PreferenceStore.serverSecondsToLocalMillis and CollectionUtils.formatDateTimeCompact. The type
 * picks one of three labels, and amount and balance share the wallet_money format.
 */
package com.peltafen.sdriver.wallet;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.PreferenceStore;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

/**
 * Rows of the wallet history: time, direction, code, amount, note and the balance left after it.
 */
class WalletTransactionAdapter extends BaseAdapter {
    private final Activity activity;
    private final LayoutInflater inflater;
    private final List<WalletTransaction> items;

    WalletTransactionAdapter(Activity activity, List<WalletTransaction> items) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows are reused. Every field is set on each call, so no value from a previous
        // item stays.
        if (view == null) {
            view = inflater.inflate(LayoutIds.wallet_money_item, parent, false);
        }
        WalletTransaction item = items.get(position);
        ((ExtendedTextView) view.findViewById(ViewIdConstants.WalletItem_day_time))
                .setText(CollectionUtils.formatDateTimeCompact(PreferenceStore.serverSecondsToLocalMillis(item.time)));
        // Any type other than TYPE_PLUS or TYPE_MINUS, for example 0 or 3, gets the unknown label
        // rather than failing.
        int typeText;
        if (item.type == WalletTransaction.TYPE_PLUS) {
            typeText = StringResourceIds.wallet_type_plus;
        } else if (item.type == WalletTransaction.TYPE_MINUS) {
            typeText = StringResourceIds.wallet_type_minus;
        } else {
            typeText = StringResourceIds.wallet_type_unknow;
        }
        ((ExtendedTextView) view.findViewById(ViewIdConstants.WalletItem_type)).setText(typeText);
        ((ExtendedTextView) view.findViewById(ViewIdConstants.WalletItem_code)).setText(item.code);
        ((ExtendedTextView) view.findViewById(ViewIdConstants.WalletItem_money))
                .setText(activity.getString(StringResourceIds.wallet_money, CollectionUtils.formatNumber(item.amount)));
        ((ExtendedTextView) view.findViewById(ViewIdConstants.WalletItem_note)).setText(item.note);
        ((ExtendedTextView) view.findViewById(ViewIdConstants.WalletItem_surplus_money))
                .setText(activity.getString(StringResourceIds.wallet_money, CollectionUtils.formatNumber(item.balance)));
        return view;
    }
}
