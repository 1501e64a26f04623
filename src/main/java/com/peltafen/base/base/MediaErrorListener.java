/*
 * Shared error listener for AlertPlayer's MediaPlayer: on any playback error it logs the what and
 * extra codes, drops AlertPlayer's player reference, and returns true so MediaPlayer treats the
 * error as handled and does not also call the completion listener.
 */
package com.peltafen.base.base;

import android.media.MediaPlayer;

import unnamed.ErrorLogger;

final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    private static final MediaErrorListener INSTANCE = new MediaErrorListener();

    private MediaErrorListener() {
    }

    public static MediaPlayer.OnErrorListener getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        ErrorLogger.log("Lỗi khi phát media: what=" + what + "; extra=" + extra);
        AlertPlayer.player = null;
        return true;
    }
}
