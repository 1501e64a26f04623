/*
 * Click listener bound to one BitStatusFragment and built only through create; a click passes the
 * fragment and the clicked view to the static clearText.
 */
package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards clicks to the fragment's static handler.
 */
final class BitStatusClickListener3 implements View.OnClickListener {
  private final BitStatusFragment fragment;

  private BitStatusClickListener3(BitStatusFragment fragment) {
    super();
    this.fragment = fragment;
  }

  public static View.OnClickListener create(BitStatusFragment fragment) {
    return new BitStatusClickListener3(fragment);
  }

  @Override
  public final void onClick(View view) {
    // The fragment is passed as an argument because clearText is static.
    BitStatusFragment.clearText(this.fragment, view);
  }
}
