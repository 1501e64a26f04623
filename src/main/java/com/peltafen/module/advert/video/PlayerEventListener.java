/*
 * Callbacks a VideoPlayer's owner implements to follow playback: readiness, preparation, start,
 * pause, stop, completion, buffering, progress, errors, source changes and closing.
 * ExitClickListener delivers onPlayerClosed with its target player.
 */
package com.peltafen.module.advert.video;

import android.net.Uri;

public interface PlayerEventListener {

    void onPlayerReady(VideoPlayer player);

    void onPlayerCompleted(VideoPlayer player);

    void onPlayerPrepared(VideoPlayer player);

    void onPlayerProgress(VideoPlayer player, int dur);

    void onPlayerStart(VideoPlayer player);

    void onPlayerPause(VideoPlayer player);

    void onPlayerStop(VideoPlayer player);

    void onPlaybackStateChanged(int state);

    void onPlayerClosed(VideoPlayer player);

    void onPlayerBuffering(VideoPlayer player);

    void onPlayerError(VideoPlayer player, int what, Exception ex);

    void onSourceChanged(VideoPlayer player, Uri sourceUri);
}
