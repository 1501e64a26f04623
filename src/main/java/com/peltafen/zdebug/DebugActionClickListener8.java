package com.peltafen.zdebug;

import android.view.View;

/**
 * Opens the acronym screen, as the matching row of DebugFragment does; built only through create.
 */
final class DebugActionClickListener8 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener8(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener8(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Same action as the row's lambda in DebugFragment.setupItems.
    fragment.activity.showFragment(ShowAcronymFragment.newInstance());
  }
}
