package com.peltafen.zdebug;

import android.widget.CompoundButton;

/**
 * Forwards check changes to PlayAudioFragment through its access$2000 method.
 */
final class PlayAudioCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final PlayAudioFragment fragment;

    private PlayAudioCheckedListener(PlayAudioFragment fragment) {
        this.fragment = fragment;
    }

    public static CompoundButton.OnCheckedChangeListener create(PlayAudioFragment fragmentArg) {
        return new PlayAudioCheckedListener(fragmentArg);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button and checked state are passed on unchanged.
        PlayAudioFragment.access$2000(fragment, buttonView, isChecked);
    }
}
