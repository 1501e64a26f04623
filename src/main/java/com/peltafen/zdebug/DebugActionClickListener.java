package com.peltafen.zdebug;

import android.view.View;

/**
 * Opens the create-trip screen, as the matching row of DebugFragment does; built only through create.
 */
final class DebugActionClickListener implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Same action as the row's lambda in DebugFragment.setupItems.
    fragment.activity.showFragment(CreateTripFragment.newInstance(false));
  }
}
