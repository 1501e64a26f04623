package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards clicks to DebugFragment.onDebugAction13; built only through create.
 */
final class DebugActionClickListener13 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener13(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener13(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Static handler keeps the action logic inside DebugFragment.
    DebugFragment.onDebugAction13(fragment, view);
  }
}
