package com.peltafen.zdebug;

import android.view.View;

/**
 * Opens the server address screen, as the matching row of DebugFragment does; built only through create.
 */
final class DebugActionClickListener2 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener2(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener2(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Same action as the row's lambda in DebugFragment.setupItems.
    fragment.activity.showFragment(ChangeIpFragment.newInstance());
  }
}
