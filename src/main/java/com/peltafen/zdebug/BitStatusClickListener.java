/*
 * Click listener that forwards each click, with its fragment and the clicked view, to
 * BitStatusBlackboxFragment.clearText; the private constructor means it is built only through
 * create.
 */
package com.peltafen.zdebug;

import android.view.View;

final class BitStatusClickListener implements View.OnClickListener {
  private final BitStatusBlackboxFragment fragment;

  private BitStatusClickListener(BitStatusBlackboxFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(BitStatusBlackboxFragment fragment) {
    return new BitStatusClickListener(fragment);
  }

  @Override
  public final void onClick(View view) {
    BitStatusBlackboxFragment.clearText(fragment, view);
  }
}
