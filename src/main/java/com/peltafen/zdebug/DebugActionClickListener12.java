package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards clicks to DebugFragment.onDebugAction12; built only through create.
 */
final class DebugActionClickListener12 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener12(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener12(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Static handler keeps the action logic inside DebugFragment.
    DebugFragment.onDebugAction12(fragment, view);
  }
}
