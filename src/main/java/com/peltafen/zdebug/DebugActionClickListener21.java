package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards clicks to DebugFragment.onDebugAction21; built only through create.
 */
final class DebugActionClickListener21 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener21(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener21(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Static handler keeps the action logic inside DebugFragment.
    DebugFragment.onDebugAction21(fragment, view);
  }
}
