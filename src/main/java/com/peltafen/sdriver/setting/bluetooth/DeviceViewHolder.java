/*
 * Caches the two text views and the icon of one list row, together with the ClockChoiceAdapter
 * that owns that row.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.widget.ImageView;

import com.peltafen.widget.ExtendedTextView;

class DeviceViewHolder {
  final ClockChoiceAdapter adapter;

  ExtendedTextView primaryText;

  ExtendedTextView secondaryText;

  ImageView icon;

  DeviceViewHolder(ClockChoiceAdapter adapter, ExtendedTextView primaryText, ExtendedTextView secondaryText, ImageView icon) {
    this.adapter = adapter;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.icon = icon;
  }
}
