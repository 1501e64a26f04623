package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards clicks to DebugFragment.onDebugAction2; built only through create.
 */
final class DebugActionClickListener2 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener2(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener2(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Static handler keeps the action logic inside DebugFragment.
    DebugFragment.onDebugAction2(fragment, view);
  }
}
