/*
 * A self-repeating runnable. Each run starts an AlertOptions alert with the stored interval,
 * pattern and resource value, increments the fragment's play counter and shows it, then reposts
 * itself on the fragment's handler. It keeps going until it is removed from that handler. For
 * example, an interval of 5 schedules the next run (5 + 3) * 1000 = 8000 ms later.
 */
package com.peltafen.zdebug;

import com.peltafen.base.base.AlertOptions;

class PlayAudioRepeatTask implements Runnable {

    final PlayAudioFragment fragment;
    final int interval;
    final long[] values;
    final int repeats;

    PlayAudioRepeatTask(PlayAudioFragment fragmentArg, int intervalArg, long[] valuesArg, int repeatsArg) {
        fragment = fragmentArg;
        interval = intervalArg;
        values = valuesArg;
        repeats = repeatsArg;
    }

    @Override
    public void run() {
        new AlertOptions()
                .setDelaySeconds(interval)
                .setVibratePattern(values)
                .setRingtoneResId(repeats)
                .setLooping(true)
                .start(fragment.activity);

        // so lan phat
        fragment.playCount++;
        // The counter is converted to a String before display, so setText is given text rather
        // than an int.
        fragment.countText.setText(String.valueOf(fragment.playCount));
        // play again after interval + 3 seconds
        fragment.handler.postDelayed(this, (interval + 3) * 1000);
    }
}
