/*
 * Click listener for the developer-mode row of DebugFragment; the row view is captured at creation
 * so that a click can update that same row.
 */
package com.peltafen.zdebug;

import android.view.View;

import com.peltafen.widget.SettingItemView;

import unnamed.AppPrefs;

final class DebugSettingClickListener implements View.OnClickListener {
  private final DebugFragment fragment;

  private final SettingItemView settingItem;

  private DebugSettingClickListener(DebugFragment fragment, SettingItemView settingItem) {
    this.fragment = fragment;

    this.settingItem = settingItem;
  }

  public static View.OnClickListener create(DebugFragment fragment, SettingItemView settingItem) {
    return new DebugSettingClickListener(fragment, settingItem);
  }

  @Override
  public final void onClick(View view) {
    // Toggles developer mode and shows it on the stored row, as DebugFragment.setupEnableDebug does.
    boolean enabled = !AppPrefs.isDeveloper();
    AppPrefs.setDeveloper(enabled);
    fragment.updateItemState(settingItem, enabled);
    // The preference is written before the activity is recreated, so the rebuilt activity reads
    // the new developer value.
    fragment.activity.recreate();
  }
}
