package com.peltafen.zdebug;

import android.view.View;

/**
 * Opens the play-audio screen, as the matching row of DebugFragment does; built only through create.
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
    // Same action as the row's lambda in DebugFragment.setupItems.
    fragment.activity.showFragment(PlayAudioFragment.newInstance());
  }
}
