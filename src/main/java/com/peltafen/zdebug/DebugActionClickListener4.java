package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards clicks to DebugFragment.onDebugAction4; built only through create.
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
    // Static handler keeps the action logic inside DebugFragment.
    DebugFragment.onDebugAction4(fragment, view);
  }
}
