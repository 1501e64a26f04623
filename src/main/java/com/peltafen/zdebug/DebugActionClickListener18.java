package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards clicks to DebugFragment.onDebugAction18; built only through create.
 */
final class DebugActionClickListener18 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener18(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener18(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Static handler keeps the action logic inside DebugFragment.
    DebugFragment.onDebugAction18(fragment, view);
  }
}
