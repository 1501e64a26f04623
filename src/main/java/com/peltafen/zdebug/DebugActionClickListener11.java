package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards clicks to DebugFragment.onDebugAction11; built only through create.
 */
final class DebugActionClickListener11 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener11(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener11(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Static handler keeps the action logic inside DebugFragment.
    DebugFragment.onDebugAction11(fragment, view);
  }
}
