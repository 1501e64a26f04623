/*
 * Caches an audio row's two text views; PlayAudioAdapter fills nameView and hides valueView.
 */
package com.peltafen.zdebug;

import com.peltafen.widget.ExtendedTextView;

class PlayAudioItemHolder {
    final PlayAudioAdapter adapter;
    ExtendedTextView nameView;
    ExtendedTextView valueView;

    PlayAudioItemHolder(PlayAudioAdapter adapterArg) {
        adapter = adapterArg;
    }
}
