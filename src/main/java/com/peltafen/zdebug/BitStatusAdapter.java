/*
 * Turns one integer status word into five named true/false rows for a list view. updateStatus
 * rebuilds the row list from bits of the status and notifies the list, and getView then draws each
 * row's name and value into a recycled two-text item layout. The adapter owns the row list and
 * refills it in place, so getCount is zero until updateStatus has run once.
 */
package com.peltafen.zdebug;

import android.app.Activity;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import java.util.ArrayList;
import java.util.List;

import com.peltafen.driver.resources.ResourceIds;
import com.peltafen.driver.resources.LayoutRes2;

public class BitStatusAdapter extends BaseAdapter {
  final BitStatusBlackboxFragment fragment;
  private LayoutInflater inflater;
  private Activity activity;
  /**
   * Rows in display order; each update clears and refills this same list instead of making a new
   * one.
   */
  private List<Pair<String, Boolean>> pairs;

  public BitStatusAdapter(BitStatusBlackboxFragment fragment, Activity activity) {
    super();
    this.fragment = fragment;
    this.activity = activity;
    this.pairs = new ArrayList<>();
    this.inflater = this.activity.getLayoutInflater();
  }

  @Override
  public Object getItem(int position) {
    return this.getPair(position);
  }
  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    Pair<String, Boolean> pair = this.getPair(position);

    BitStatusViewHolder holder;
    // A freshly inflated row gets a holder in its tag, so recycled rows skip the findViewById
    // lookups.
    if(convertView == null) {
      convertView = this.inflater.inflate(LayoutRes2.setting_show_config_value_item, parent, false);
      holder = new BitStatusViewHolder(this);
      holder.nameView = (ExtendedTextView) convertView.findViewById(ResourceIds.name);
      holder.valueView = (ExtendedTextView) convertView.findViewById(ResourceIds.value);
      convertView.setTag(holder);
    } else {
      holder = (BitStatusViewHolder) convertView.getTag();
    }

    holder.nameView.setText(pair.first);
    // String.valueOf renders the stored flag as "true" or "false".
    holder.valueView.setText(String.valueOf(pair.second));

    return convertView;
  }

  public Pair<String, Boolean> getPair(int position) {
    return this.pairs.get(position);
  }

  @Override
  public int getCount() {
    return this.pairs.size();
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  final void updateStatus(int status) {
    boolean hasUser = false;
    this.pairs.clear();
    List<Pair<String, Boolean>> list = this.pairs;
    String key = "STOP_CLOCK";
    // Example: status 3 has bits 0 and 1 set, so getClockState returns 1 + 1 * 2 = 3 and
    // STOP_CLOCK is true.
    boolean value = this.getClockState(status) == 3;
    list.add(new Pair<>(key, value));
    list = this.pairs;
    key = "ON_CLOCK";
    value = this.getClockState(status) == 1;
    list.add(new Pair<>(key, value));
    list = this.pairs;
    key = "HAS_TRIP";
    value = this.getClockState(status) == 1;
    list.add(new Pair<>(key, value));
    list = this.pairs;
    key = "HAS_USER";
    // Bit 20, mask 0x100000; status 0x100001 makes HAS_USER true and, through clock state 1,
    // ON_CLOCK true as well.
    if((status >> 20 & 1) == 1) {
      hasUser = true;
    }

    list.add(new Pair<>(key, hasUser));

    list = this.pairs;
    key = "CONNECT_CLOCK";
    // Bit 11, mask 0x800.
    value = (status >> 11 & 1) == 1;
    list.add(new Pair<>(key, value));

    // Without this the list keeps drawing the previous rows.
    this.notifyDataSetChanged();
  }
  // Bit 0 and bit 1 of the status form a two-bit clock state
  private int getClockState(int value) {
    return (value & 1) + ((value >> 1) & 1) * 2;
  }
}
