/*
 * Forwards a click to TextToSpeechFragment.onConfirmClicked with the fragment captured at creation
 * and the clicked view; only create can build an instance.
 */
package com.peltafen.zdebug;

import android.view.View;

final class TextToSpeechPlayClickListener implements View.OnClickListener {
  private final TextToSpeechFragment fragment;

  private TextToSpeechPlayClickListener(TextToSpeechFragment fragment) {
    super();
    this.fragment = fragment;
  }

  public static View.OnClickListener create(TextToSpeechFragment fragment) {
    return new TextToSpeechPlayClickListener(fragment);
  }

  @Override
  public final void onClick(View view) {
    TextToSpeechFragment.onConfirmClicked(this.fragment, view);
  }
}
