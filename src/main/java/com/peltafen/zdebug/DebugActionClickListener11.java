package com.peltafen.zdebug;

import android.view.View;

import com.peltafen.zdebug.zquotation.ShowQuotationFragment;

/**
 * Opens the quotation screen, as the matching row of DebugFragment does; built only through create.
 */
final class DebugActionClickListener11 implements View.OnClickListener {
  private final DebugFragment fragment;

  private DebugActionClickListener11(DebugFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DebugFragment fragment) {
    return new DebugActionClickListener11(fragment);
  }

  @Override
  public final void onClick(View view) {
    // Same action as the row's lambda in DebugFragment.setupItems.
    fragment.activity.showFragment(ShowQuotationFragment.newInstance());
  }
}
