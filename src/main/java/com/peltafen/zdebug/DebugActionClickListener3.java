package com.peltafen.zdebug;

import android.view.View;

/**
 * Opens the vehicle type screen, as the matching row of DebugFragment does; built only through create.
 */
final class DebugActionClickListener3 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener3(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener3(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Same action as the row's lambda in DebugFragment.setupItems.
    fragment.activity.showFragment(ShowVehicleTypeFragment.newInstance());
  }
}
