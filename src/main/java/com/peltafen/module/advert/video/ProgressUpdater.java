/*
 * Keeps the player's time text, progress bar and progress listener in step with playback by
 * reposting itself on the player's handler every 100 ms. The loop stops on the first run that
 * finds playing false or a null handler, progress bar or media player, and something must post it
 * again to restart it.
 */
package com.peltafen.module.advert.video;

class ProgressUpdater implements Runnable {
    final VideoPlayer player;

    ProgressUpdater(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {

        if (player.handler != null && player.playing && player.progressBar != null && player.mediaPlayer != null) {

            int pos = player.mediaPlayer.getCurrentPosition();
            int dur = player.mediaPlayer.getDuration();

            // Caps the position at the duration, so a position of 10050 against a duration of
            // 10000 is shown as 10000.
            if (pos > dur) {
                pos = dur;
            }

            player.timeText.setText(VideoPlayer.formatTime(player, pos, false));

            player.progressBar.setProgress(pos);
            player.progressBar.setMax(dur);

            if (player.progressListener != null) {
                player.progressListener.onProgress(pos, dur);
            }

            if (player.handler != null) {
                player.handler.postDelayed(this, 100L);
            }

        }
    }
}
