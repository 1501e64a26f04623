/*
 * Editor action listener tied to one BitStatusFragment, which it hands, together with all of the
 * call's arguments, to the static BitStatusFragment.onEditorAction.
 */
package com.peltafen.zdebug;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Forwards editor actions to the fragment's handler, whose return value decides whether the action
 * is handled.
 */
final class BitStatusEditorActionListener2 implements TextView.OnEditorActionListener {
  private final BitStatusFragment fragment;

  private BitStatusEditorActionListener2(BitStatusFragment fragment) {
    super();
    this.fragment = fragment;
  }

  /**
   * Factory; the constructor is private.
   */
  public static TextView.OnEditorActionListener create(BitStatusFragment fragment) {
    return new BitStatusEditorActionListener2(fragment);
  }

  @Override
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    // Returning true tells the TextView the action was consumed, so its default handling of that
    // action does not run; returning false lets it run.
    return BitStatusFragment.onEditorAction(this.fragment, view, actionId, event);
  }
}
