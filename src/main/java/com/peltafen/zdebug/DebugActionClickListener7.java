package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards clicks to DebugFragment.onDebugAction7; built only through create.
 */
final class DebugActionClickListener7 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener7(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener7(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Static handler keeps the action logic inside DebugFragment.
    DebugFragment.onDebugAction7(fragment, view);
  }
}
