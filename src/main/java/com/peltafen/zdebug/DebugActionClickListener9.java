package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards clicks to DebugFragment.onDebugAction9; built only through create.
 */
final class DebugActionClickListener9 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener9(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener9(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Static handler keeps the action logic inside DebugFragment.
    DebugFragment.onDebugAction9(fragment, view);
  }
}
