package com.peltafen.zdebug;

import android.view.View;

/**
 * Opens the additional fee type screen, as the matching row of DebugFragment does; built only through create.
 */
final class DebugActionClickListener12 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener12(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener12(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Same action as the row's lambda in DebugFragment.setupItems.
    fragment.activity.showFragment(ShowAdditionalFeeTypeFragment.newInstance());
  }
}
