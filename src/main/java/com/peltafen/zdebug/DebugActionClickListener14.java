package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards clicks to DebugFragment.onDebugAction14; built only through create.
 */
final class DebugActionClickListener14 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener14(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener14(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Static handler keeps the action logic inside DebugFragment.
    DebugFragment.onDebugAction14(fragment, view);
  }
}
