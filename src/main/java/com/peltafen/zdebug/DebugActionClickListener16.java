package com.peltafen.zdebug;

import android.view.View;

import com.peltafen.zdebug.blackbox.CheckBackBoxMessageFragment;

/**
 * Opens the black box check screen, as the matching row of DebugFragment does; built only through create.
 */
final class DebugActionClickListener16 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener16(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener16(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Same action as the row's lambda in DebugFragment.setupItems.
    fragment.activity.showFragment(CheckBackBoxMessageFragment.newInstance());
  }
}
