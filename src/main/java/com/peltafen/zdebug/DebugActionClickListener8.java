package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards clicks to DebugFragment.onDebugAction8; built only through create.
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
    // Static handler keeps the action logic inside DebugFragment.
    DebugFragment.onDebugAction8(fragment, view);
  }
}
