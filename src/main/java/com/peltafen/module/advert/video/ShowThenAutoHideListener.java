/*
 * At animation end, shows the player's controls; when built with hide true, it then cancels any
 * running controls animation and starts a 1500 ms animation with no property changes, whose
 * AutoHideListener pauses the player when it ends.
 */
package com.peltafen.module.advert.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowThenAutoHideListener extends AnimatorListenerAdapter {
    final VideoPlayer player;
    final boolean hide;

    ShowThenAutoHideListener(VideoPlayer player, boolean hide) {
        this.player = player;
        this.hide = hide;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        player.controls.setVisibility(View.VISIBLE);
        if (hide) {
            player.controls.animate().cancel();
            player.controls.animate().setDuration(1500L).setListener(new AutoHideListener(this)).start();
        }
    }
}
