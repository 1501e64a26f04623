package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards clicks to DebugFragment.onDebugAction3; built only through create.
 */
final class DebugActionClickListener3 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener3(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener3(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Static handler keeps the action logic inside DebugFragment.
    DebugFragment.onDebugAction3(fragment, view);
  }
}
