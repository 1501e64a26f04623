package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards clicks to DebugFragment.onDebugAction16; built only through create.
 */
final class DebugActionClickListener16 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener16(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener16(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Static handler keeps the action logic inside DebugFragment.
    DebugFragment.onDebugAction16(fragment, view);
  }
}
