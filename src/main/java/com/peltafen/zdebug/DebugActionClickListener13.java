package com.peltafen.zdebug;

import android.view.View;

import com.peltafen.zdebug.calcmoney.LoadLogFileFragment;

/**
 * Opens the calc-money-by-signal screen, as the matching row of DebugFragment does; built only through create.
 */
final class DebugActionClickListener13 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener13(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener13(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Same action as the row's lambda in DebugFragment.setupItems.
    fragment.activity.showFragment(LoadLogFileFragment.newInstance());
  }
}
