/*
 * One row of the sound list: display text, an int value, and a highlight flag that
 * PlayAudioAdapter turns into the row background.
 */
package com.peltafen.zdebug;

class DebugEntry {
    final PlayAudioFragment fragment;

    String text;
    int value;
    boolean highlighted;

    public DebugEntry(PlayAudioFragment fragmentArg, String textArg, int valueArg) {
        fragment = fragmentArg;
        text = textArg;
        value = valueArg;
    }
}
