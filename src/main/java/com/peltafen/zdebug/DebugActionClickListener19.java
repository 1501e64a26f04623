package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards clicks to DebugFragment.onDebugAction19; built only through create.
 */
final class DebugActionClickListener19 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener19(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener19(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Static handler keeps the action logic inside DebugFragment.
    DebugFragment.onDebugAction19(fragment, view);
  }
}
