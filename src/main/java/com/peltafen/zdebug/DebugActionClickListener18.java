package com.peltafen.zdebug;

import android.view.View;

import com.peltafen.zdebug.blackbox.ShowLogBlackBoxMessageFragment;

/**
 * Opens the black box message screen, as the matching row of DebugFragment does; built only through create.
 */
final class DebugActionClickListener18 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener18(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener18(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Same action as the row's lambda in DebugFragment.setupItems.
    fragment.activity.showFragment(ShowLogBlackBoxMessageFragment.newInstance());
  }
}
