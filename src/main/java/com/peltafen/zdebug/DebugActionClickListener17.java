package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards clicks to DebugFragment.onDebugAction17; built only through create.
 */
final class DebugActionClickListener17 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener17(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener17(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Static handler keeps the action logic inside DebugFragment.
    DebugFragment.onDebugAction17(fragment, view);
  }
}
