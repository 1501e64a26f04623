package com.peltafen.zdebug;

import android.view.View;

import com.peltafen.zdebug.calcmoney.CalcGpsFragment;

/**
 * Opens the calc-money-by-GPS screen, as the matching row of DebugFragment does; built only through create.
 */
final class DebugActionClickListener15 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener15(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener15(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Same action as the row's lambda in DebugFragment.setupItems.
    fragment.activity.showFragment(CalcGpsFragment.createInstance());
  }
}
