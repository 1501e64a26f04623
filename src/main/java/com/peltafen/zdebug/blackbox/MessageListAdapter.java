/*
 * Renders the check screen's MessageEntry list, one row per request. The request type appears on
 * the left and its reply type on the right, each as a name followed by a code in parentheses. Rows
 * reuse their view holder through the view tag.
 */
package com.peltafen.zdebug.blackbox;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class MessageListAdapter extends BaseAdapter {

    final CheckBackBoxMessageFragment fragment;

    private Activity activity;
    private List<MessageEntry> items;

    private LayoutInflater inflater;


    public MessageListAdapter(CheckBackBoxMessageFragment fragment, Activity activity, List list) {
        this.fragment = fragment;
        this.activity = activity;
        // The list is stored, not copied. Because the raw List is accepted unchecked, an element
        // that is not a MessageEntry fails with ClassCastException when its row is read.
        items = list;

        inflater = this.activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessageEntry(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageEntry item = getMessageEntry(position);

        MessageViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.setting_show_config_value_item, parent, false);
            holder = new MessageViewHolder(this);
            holder.name = (ExtendedTextView) convertView.findViewById(ViewIdConstants.name);
            holder.value = (ExtendedTextView) convertView.findViewById(ViewIdConstants.value);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        // A type whose name() is X and whose getCode() returns 5 shows as X(5).
        holder.name.setText(item.request.getType().name() + "(" + item.request.getType().getCode() + ")");
        // A request without a reply (null ack type) shows no reply.
        holder.value.setText(item.request.getAckType() == null ? "" : item.request.getAckType().name() + "(" + item.request.getAckType().getCode() + ")");

        return convertView;

    }

    public MessageEntry getMessageEntry(int position) {
        return items.get(position);
    }
}
