/*
 * Shows quotations in a ListView with the same row layout and view-holder pattern as the detail
 * adapter. The name view lists labels for the quotation's category ids, and the value view shows
 * its title and formula on two lines. Labels come from the owning fragment's itemsById map, so
 * that map should be filled before any row is drawn.
 */
package com.peltafen.zdebug.zquotation;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import unnamed.LayoutIds;
import unnamed.Quotation;
import unnamed.ViewIdConstants;

public class QuotationListAdapter extends BaseAdapter {
    private Activity activity;
    private List<Quotation> items;
    private LayoutInflater inflater;
    final ShowQuotationFragment fragment;

    public QuotationListAdapter(ShowQuotationFragment fragment, Activity activity, List<Quotation> list) {
        this.fragment = fragment;
        this.activity = activity;
        items = list;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Quotation item = getQuotation(position);
        QuotationViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(LayoutIds.setting_show_config_value_item, parent, false);

            viewHolder = new QuotationViewHolder(this);
            viewHolder.nameView = (ExtendedTextView) view.findViewById(ViewIdConstants.name);
            viewHolder.valueView = (ExtendedTextView) view.findViewById(ViewIdConstants.value);

            view.setTag(viewHolder);
        } else {
            viewHolder = (QuotationViewHolder) view.getTag();
        }
        viewHolder.nameView.setText(buildIdsText(item));
        viewHolder.valueView.setText(item.title + "\n" + item.formula);

        return view;
    }

    @Override
    public Object getItem(int position) {
        return getQuotation(position);
    }

    /**
     * Builds one line per category id, each ending in a newline, and returns an empty string for a
     * null or empty id list. An id that is missing from itemsById becomes "Unknow: " plus the id.
     * Example: ids 4 and 7 where only 4 is mapped give the label of 4, a newline, "Unknow: 7" and
     * a final newline.
     */
    public String buildIdsText(Quotation item) {
        String idsText = "";
        if (item.categoryIds != null && !item.categoryIds.isEmpty()) {
            StringBuilder nameBuilder = new StringBuilder();
            for (Integer id : item.categoryIds) {
                if (fragment.itemsById.get(id) != null) {
                    nameBuilder.append(fragment.itemsById.get(id).getLabel());
                } else {
                    nameBuilder.append("Unknow: " + id);
                }
                nameBuilder.append("\n");
            }
            idsText = nameBuilder.toString();
        }
        return idsText;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public Quotation getQuotation(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
