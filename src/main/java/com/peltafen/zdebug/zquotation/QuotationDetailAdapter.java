/*
 * Shows a list of value pairs in a ListView, one row per pair, with the first element as plain
 * text and the second formatted as a number. getView inflates the row layout only when no recycled
 * view is passed in and stores a new DetailViewHolder as the view's tag. On reuse it reads the
 * holder back from the tag, then fills both text views from the pair at that position. getItem and
 * getDetail both index straight into the list given to the constructor.
 */
package com.peltafen.zdebug.zquotation;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.ValuePair;
import unnamed.ViewIdConstants;

public class QuotationDetailAdapter extends BaseAdapter {
    private Activity activity;
    private List<ValuePair> items;
    private LayoutInflater inflater;
    final ShowQuotationDetailFragment fragment;

    public QuotationDetailAdapter(ShowQuotationDetailFragment fragment, Activity activity, List<ValuePair> list) {
        this.fragment = fragment;
        this.activity = activity;
        items = list;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ValuePair item = getDetail(position);
        DetailViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(LayoutIds.setting_show_config_value_item, parent, false);

            viewHolder = new DetailViewHolder(this);
            viewHolder.nameView = (ExtendedTextView) view.findViewById(ViewIdConstants.name);
            viewHolder.valueView = (ExtendedTextView) view.findViewById(ViewIdConstants.value);

            view.setTag(viewHolder);
        } else {
            // Relies on the tag that was set when this view was first inflated in the branch
            // above.
            viewHolder = (DetailViewHolder) view.getTag();
        }
        viewHolder.nameView.setText(item.getFirst().toString());
        // The second element must be a Number, because any other type makes this cast throw.
        viewHolder.valueView.setText(CollectionUtils.formatNumber((Number) item.getSecond()));

        return view;
    }

    @Override
    public Object getItem(int position) {
        return getDetail(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public ValuePair getDetail(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list contents change.
        return position;
    }
}
