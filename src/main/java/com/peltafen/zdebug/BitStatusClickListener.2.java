package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards clicks to the fragment's static handler.
 */
final class BitStatusClickListener implements View.OnClickListener {
  private final BitStatusFragment fragment;

  private BitStatusClickListener(BitStatusFragment fragment) {
    super();
    this.fragment = fragment;
  }

  public static View.OnClickListener create(BitStatusFragment fragment) {
    return new BitStatusClickListener(fragment);
  }

  @Override
  public final void onClick(View view) {
    BitStatusFragment.handleClick(this.fragment, view);
  }
}
