package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards clicks to DebugFragment.onDebugAction20; built only through create.
 */
final class DebugActionClickListener20 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener20(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener20(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Static handler keeps the action logic inside DebugFragment.
    DebugFragment.onDebugAction20(fragment, view);
  }
}
