package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards clicks to DebugFragment.onDebugAction6; built only through create.
 */
final class DebugActionClickListener6 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener6(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener6(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Static handler keeps the action logic inside DebugFragment.
    DebugFragment.onDebugAction6(fragment, view);
  }
}
