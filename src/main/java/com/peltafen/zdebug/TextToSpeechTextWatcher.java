/*
 * Text watcher attached to the text-to-speech input; all three callbacks have empty bodies, so
 * typing triggers nothing here, and it only keeps a reference to the fragment that registered it.
 */
package com.peltafen.zdebug;

import android.text.Editable;
import android.text.TextWatcher;

class TextToSpeechTextWatcher implements TextWatcher {
    final TextToSpeechFragment fragment;

    TextToSpeechTextWatcher(TextToSpeechFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
