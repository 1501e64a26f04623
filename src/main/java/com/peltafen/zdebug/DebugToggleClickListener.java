package com.peltafen.zdebug;

import android.view.View;

/**
 * Debug toggle listener; the flag set at creation is passed to DebugFragment.onDebugToggle on
 * every click.
 */
final class DebugToggleClickListener implements View.OnClickListener {
  private final DebugFragment fragment;

  private final boolean flag;

  private DebugToggleClickListener(DebugFragment fragment, boolean flag) {
    this.fragment = fragment;

    this.flag = flag;
  }

  public static View.OnClickListener create(DebugFragment fragment, boolean flag) {
    return new DebugToggleClickListener(fragment, flag);
  }

  @Override
  public final void onClick(View view) {
    // Same flag on every click; make a second listener for the opposite value.
    DebugFragment.onDebugToggle(fragment, flag, view);
  }
}
