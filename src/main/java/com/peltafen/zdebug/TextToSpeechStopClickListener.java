/*
 * On click, calls TextToSpeechFragment.onLoadFileClicked with the stored fragment and the clicked
 * view. create is the only way to build one, since the constructor is private.
 */
package com.peltafen.zdebug;

import android.view.View;

final class TextToSpeechStopClickListener implements View.OnClickListener {
  private final TextToSpeechFragment fragment;

  private TextToSpeechStopClickListener(TextToSpeechFragment fragment) {
    super();
    this.fragment = fragment;
  }

  public static View.OnClickListener create(TextToSpeechFragment fragment) {
    return new TextToSpeechStopClickListener(fragment);
  }

  @Override
  public final void onClick(View view) {
    TextToSpeechFragment.onLoadFileClicked(this.fragment, view);
  }
}
