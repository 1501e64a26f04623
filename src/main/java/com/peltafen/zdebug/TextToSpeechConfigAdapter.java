/*
 * Shows AcronymEntry items one per row, with the short word in the name view and the full word in
 * the value view. The adapter keeps the list reference it is given, not a copy, so later changes
 * to that list appear after notifyDataSetChanged. Rows reuse recycled views through a holder
 * cached in each view's tag.
 */
package com.peltafen.zdebug;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import unnamed.AcronymEntry;
import com.peltafen.driver.resources.ResourceIds;
import com.peltafen.driver.resources.LayoutRes2;

public class TextToSpeechConfigAdapter extends BaseAdapter {
  final TextToSpeechFragment fragment;
  private LayoutInflater inflater;
  private Activity activity;
  private List<AcronymEntry> configs;

  /**
   * The raw List is stored in a typed field; its elements must be AcronymEntry, or getConfig fails
   * with a ClassCastException when a row is drawn.
   */
  public TextToSpeechConfigAdapter(TextToSpeechFragment fragment, Activity activity, List configs) {
    super();
    this.fragment = fragment;
    this.activity = activity;
    this.configs = configs;
    this.inflater = this.activity.getLayoutInflater();
  }

  @Override
  public Object getItem(int position) {
    return this.getConfig(position);
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    AcronymEntry acronymEntry = this.getConfig(position);

    TextToSpeechConfigViewHolder holder;
    // Only newly inflated rows look up their views; recycled rows take the holder from the tag.
    if(convertView == null) {
      convertView = this.inflater.inflate(LayoutRes2.setting_show_config_value_item, parent, false);
      holder = new TextToSpeechConfigViewHolder(this);
      holder.nameView = (ExtendedTextView) convertView.findViewById(ResourceIds.name);
      holder.valueView = (ExtendedTextView) convertView.findViewById(ResourceIds.value);
      convertView.setTag(holder);
    } else {
      holder = (TextToSpeechConfigViewHolder) convertView.getTag();
    }

    holder.nameView.setText(acronymEntry.shortWord);
    // Each call rewrites both texts, so a recycled row never keeps the previous entry's words.
    holder.valueView.setText(acronymEntry.fullWord);
    return convertView;
  }

  @Override
  public int getCount() {
    return this.configs.size();
  }

  public AcronymEntry getConfig(int position) {
    return this.configs.get(position);
  }

  @Override
  public long getItemId(int position) {
    return ((long)position);
  }
}
