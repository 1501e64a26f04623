/*
 * Shows strings one per row, using the shared two-text item layout with its value view hidden. The
 * adapter keeps the list reference it is given; TextLoadTask passes its own lines list here once
 * loading has ended.
 */
package com.peltafen.zdebug;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import com.peltafen.driver.resources.ResourceIds;
import com.peltafen.driver.resources.LayoutRes2;

public class TextToSpeechTextAdapter extends BaseAdapter {
  final TextToSpeechFragment fragment;
  private LayoutInflater inflater;
  private Activity activity;
  private List<String> texts;

  /**
   * The raw List must hold Strings, or getText fails with a ClassCastException.
   */
  public TextToSpeechTextAdapter(TextToSpeechFragment fragment, Activity activity, List texts) {
    super();
    this.fragment = fragment;
    this.activity = activity;
    this.texts = texts;
    this.inflater = this.activity.getLayoutInflater();
  }

  @Override
  public Object getItem(int position) {
    return this.getText(position);
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    TextToSpeechTextViewHolder holder;
    if(convertView == null) {
      convertView = this.inflater.inflate(LayoutRes2.setting_show_config_value_item, parent, false);
      holder = new TextToSpeechTextViewHolder(this);
      holder.nameView = (ExtendedTextView) convertView.findViewById(ResourceIds.name);
      holder.valueView = (ExtendedTextView) convertView.findViewById(ResourceIds.value);
      // 8 is View.GONE: only the text is shown
      holder.valueView.setVisibility(8);
      convertView.setTag(holder);
    } else {
      // Recycled rows were inflated above, so their value view is already hidden.
      holder = (TextToSpeechTextViewHolder) convertView.getTag();
    }

    // Only the name view is refilled; the value view stays empty and hidden.
    holder.nameView.setText(this.getText(position));
    return convertView;
  }

  @Override
  public int getCount() {
    return this.texts.size();
  }

  public String getText(int position) {
    return this.texts.get(position);
  }

  @Override
  public long getItemId(int position) {
    return ((long)position);
  }
}
