package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards clicks to DebugFragment.onDebugAction10; built only through create.
 */
final class DebugActionClickListener10 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener10(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener10(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Static handler keeps the action logic inside DebugFragment.
    DebugFragment.onDebugAction10(fragment, view);
  }
}
