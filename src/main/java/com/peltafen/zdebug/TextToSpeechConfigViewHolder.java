/*
 * Keeps an acronym row's two text views, so a recycled row can be refilled without lookups.
 */
package com.peltafen.zdebug;

import com.peltafen.widget.ExtendedTextView;

class TextToSpeechConfigViewHolder {
  ExtendedTextView nameView;
  ExtendedTextView valueView;
  final TextToSpeechConfigAdapter adapter;

  TextToSpeechConfigViewHolder(TextToSpeechConfigAdapter adapter) {
    super();
    this.adapter = adapter;
  }
}
