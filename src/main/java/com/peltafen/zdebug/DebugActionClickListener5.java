package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards clicks to DebugFragment.onDebugAction5; built only through create.
 */
final class DebugActionClickListener5 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener5(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener5(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Static handler keeps the action logic inside DebugFragment.
    DebugFragment.onDebugAction5(fragment, view);
  }
}
