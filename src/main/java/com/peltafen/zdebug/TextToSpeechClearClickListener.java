/*
 * On click, empties the fragment's input field by setting its EditText to an empty string.
 */
package com.peltafen.zdebug;

import android.view.View;

class TextToSpeechClearClickListener implements View.OnClickListener {
  final TextToSpeechFragment fragment;

  TextToSpeechClearClickListener(TextToSpeechFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.inputLayout.getEditText().setText("");
  }
}
