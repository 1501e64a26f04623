package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards clicks to DebugFragment.onDebugAction15; built only through create.
 */
final class DebugActionClickListener15 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener15(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener15(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Static handler keeps the action logic inside DebugFragment.
    DebugFragment.onDebugAction15(fragment, view);
  }
}
