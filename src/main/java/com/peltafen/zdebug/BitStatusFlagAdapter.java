/*
 * Lists every VehicleStateFlag with the bit value BitUtils reads for it from one status word.
 * updateFlags clears the map, stores one entry per enum constant and notifies the list. getView
 * then shows each flag's name beside its stored value in a recycled two-text row, with row
 * positions mapped to keys through keyAt.
 */
package com.peltafen.zdebug;

import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import unnamed.BitUtils;
import com.peltafen.driver.resources.ResourceIds;
import com.peltafen.driver.resources.LayoutRes2;
import unnamed.VehicleStateFlag;

public class BitStatusFlagAdapter extends BaseAdapter {
  final BitStatusFragment fragment;
  private LayoutInflater inflater;
  private Activity activity;
  /**
   * ArrayMap keeps its keys ordered by hash code, so the row order need not follow the enum's
   * declaration order.
   */
  private ArrayMap<VehicleStateFlag, Integer> values;

  public BitStatusFlagAdapter(BitStatusFragment fragment, Activity activity) {
    super();
    this.fragment = fragment;
    this.activity = activity;
    this.values = new ArrayMap<VehicleStateFlag, Integer>();
    this.inflater = this.activity.getLayoutInflater();
  }

  @Override
  public Object getItem(int position) {
    return this.getFlag(position);
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    VehicleStateFlag flag = this.getFlag(position);

    BitStatusFlagViewHolder holder;
    if(convertView == null) {
      convertView = this.inflater.inflate(LayoutRes2.setting_show_config_value_item, parent, false);
      holder = new BitStatusFlagViewHolder(this);
      holder.nameView = (ExtendedTextView) convertView.findViewById(ResourceIds.name);
      holder.valueView = (ExtendedTextView) convertView.findViewById(ResourceIds.value);
      convertView.setTag(holder);
    } else {
      holder = (BitStatusFlagViewHolder) convertView.getTag();
    }

    holder.nameView.setText(flag.name());
    // The flag comes from keyAt, so this is the value updateFlags stored for it.
    holder.valueView.setText(String.valueOf(values.get(flag)));

    return convertView;
  }

  public VehicleStateFlag getFlag(int position) {
    return this.values.keyAt(position);
  }

  @Override
  public int getCount() {
    return this.values.size();
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  final void updateFlags(int status) {
    // Clearing first drops every old entry before the refill, so after the loop the map holds
    // exactly one value per constant, all read from this status.
    this.values.clear();
    VehicleStateFlag[] flags = VehicleStateFlag.values();
    int count = flags.length;
    int index;
    for(index = 0; index < count; ++index) {
      VehicleStateFlag flag = flags[index];
      this.values.put(flag, BitUtils.getBitValue(flag, status));
    }

    this.notifyDataSetChanged();
  }
}
