package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards clicks to DebugFragment.onDebugAction1; built only through create.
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
    // Static handler keeps the action logic inside DebugFragment.
    DebugFragment.onDebugAction1(fragment, view);
  }
}
