/*
 * Copies each checked-state change of the vibrate box straight into the fragment's allowVibrator
 * field, so the field always holds the latest toggle. It is built only through create, and no
 * other state is touched.
 */
package com.peltafen.zdebug;

import android.widget.CompoundButton;

/**
 * Keeps the vibrate check box state in PlayAudioFragment.allowVibrator.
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
        fragment.allowVibrator = isChecked;
    }
}
