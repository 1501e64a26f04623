/*
 * Caches a text row's views; valueView is looked up but TextToSpeechTextAdapter keeps it hidden.
 */
package com.peltafen.zdebug;

import com.peltafen.widget.ExtendedTextView;

class TextToSpeechTextViewHolder {
  ExtendedTextView nameView;
  ExtendedTextView valueView;
  final TextToSpeechTextAdapter adapter;

  TextToSpeechTextViewHolder(TextToSpeechTextAdapter adapter) {
    super();
    this.adapter = adapter;
  }
}
