/*
 * Forwards a click to BitStatusFragment.onConfirmClick with the stored fragment and the clicked
 * view. The private constructor leaves create as the only way to build one.
 */
package com.peltafen.zdebug;

import android.view.View;

final class BitStatusRefreshClickListener implements View.OnClickListener {
  private final BitStatusFragment fragment;

  private BitStatusRefreshClickListener(BitStatusFragment fragment) {
    super();
    this.fragment = fragment;
  }

  public static View.OnClickListener create(BitStatusFragment fragment) {
    return new BitStatusRefreshClickListener(fragment);
  }

  @Override
  public final void onClick(View view) {
    BitStatusFragment.onConfirmClick(this.fragment, view);
  }
}
