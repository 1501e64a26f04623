package com.peltafen.zdebug;

import android.view.View;

/**
 * Opens the command screen, as the matching row of DebugFragment does; built only through create.
 */
final class DebugActionClickListener4 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener4(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener4(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Same action as the row's lambda in DebugFragment.setupItems.
    fragment.activity.showFragment(ShowCommandFragment.newInstance());
  }
}
