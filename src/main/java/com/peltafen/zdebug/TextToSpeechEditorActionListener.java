/*
 * Converts the text when the keyboard's Done action fires.
 */
package com.peltafen.zdebug;

import android.view.KeyEvent;
import android.widget.TextView;

class TextToSpeechEditorActionListener implements TextView.OnEditorActionListener {
  final TextToSpeechFragment fragment;

  TextToSpeechEditorActionListener(TextToSpeechFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    // 6 is EditorInfo.IME_ACTION_DONE
    if(actionId == 6) {
      this.fragment.convertText();
    }

    // Returning false every time leaves the editor's default handling in place, even after Done
    // has converted the text.
    return false;
  }
}
