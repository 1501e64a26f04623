/*
 * Editor action listener that passes each action of a text view, with its fragment, to the static
 * BitStatusBlackboxFragment.onEditorAction and returns that result, which tells the text view
 * whether the action was consumed; it is built only through create.
 */
package com.peltafen.zdebug;

import android.view.KeyEvent;
import android.widget.TextView;

final class BitStatusEditorActionListener implements TextView.OnEditorActionListener {
  private final BitStatusBlackboxFragment fragment;

  private BitStatusEditorActionListener(BitStatusBlackboxFragment fragment) {
    this.fragment = fragment;
  }

  public static TextView.OnEditorActionListener create(BitStatusBlackboxFragment fragment) {
    return new BitStatusEditorActionListener(fragment);
  }

  @Override
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return BitStatusBlackboxFragment.onEditorAction(fragment, view, actionId, event);
  }
}
