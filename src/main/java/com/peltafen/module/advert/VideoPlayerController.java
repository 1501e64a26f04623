/*
 * Drives a VideoPlayer inside a VideoPlayerActivity. Each play method sets the requested
 * fullscreen state, gives the player a list of source URIs and makes it visible. The constructor
 * registers this object as the player's event listener. The prepare, completion, buffering and
 * close callbacks start playback, enter fullscreen or tear the player down and notify the
 * activity; the remaining callbacks are empty. setFullscreen keeps the player's fullscreen flag,
 * its controls, its close button and the window's system UI flags in step.
 */
package com.peltafen.module.advert;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RawRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.peltafen.module.advert.video.PlayerEventListener;
import com.peltafen.module.advert.video.VideoPlayer;
import com.peltafen.module.advert.video.VideoPlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.Dimens;

public class VideoPlayerController implements PlayerEventListener {
    private static final String RESOURCE_SCHEME = "android.resource://";

    private VideoPlayerActivity activity;
    private VideoPlayer player;

    public VideoPlayerController(VideoPlayerActivity activity,
                                 VideoPlayer player) {
        this.activity = activity;
        this.player = player;
        // Registration happens here, so callbacks can arrive for any player activity that follows
        // construction.
        this.player.setEventListener(this);
    }

    /**
     * The fullscreen state is set first, then a one-item source list is prepared and the player is
     * shown.
     */
    public void playRawResource(boolean isAutoFullscreen,
                                @RawRes int rawResource) {
        setFullscreen(isAutoFullscreen);
        Uri uri = Uri.parse(RESOURCE_SCHEME + activity.getPackageName() + "/" + rawResource);
        List<Uri> sources = new ArrayList<>();
        sources.add(uri);
        this.player.prepareSources(sources);
        showPlayer();
    }

    public void playFiles(boolean isAutoFullscreen,
                          File... files) {
        setFullscreen(isAutoFullscreen);

        // With no files the fullscreen change has already happened, but nothing is prepared or
        // shown. Null entries are skipped, so an array holding only nulls prepares an empty list.
        if(files == null || files.length == 0) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        for (File f : files) {
            if(f != null) {
                uris.add(Uri.fromFile(f));
            }
        }
        this.player.prepareSources(uris);
        showPlayer();
    }

    public void playUri(boolean isAutoFullscreen, String uri) {
        // A null or empty string does nothing at all, not even the fullscreen change, unlike
        // playFiles.
        if(!TextUtils.isEmpty(uri)) {
            setFullscreen(isAutoFullscreen);
            Uri remoteUri = Uri.parse(uri);
            List<Uri> sources = new ArrayList<>();
            sources.add(remoteUri);
            this.player.prepareSources(sources);
            showPlayer();
        }
    }

    /**
     * Visibility is set only when it differs from VISIBLE.
     */
    public void showPlayer() {
        if (this.player.getVisibility() != View.VISIBLE) {
            this.player.setVisibility(View.VISIBLE);
        }
    }

    public void releasePlayer() {
        this.player.releasePlayback();
    }

    @Override
    public void onPlayerReady(VideoPlayer player) {

    }

    @Override
    public void onPlayerStart(VideoPlayer player) {

    }

    @Override
    public void onPlayerPause(VideoPlayer player) {

    }

    @Override
    public void onPlayerStop(VideoPlayer player) {

    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {

    }

    @Override
    public void onPlayerError(VideoPlayer player, int windowIndex, Exception exception) {

    }

    @Override
    public void onPlayerProgress(VideoPlayer player, int position) {

    }

    /**
     * Completion is handled as a close, which acts only while the player is fullscreen.
     */
    @Override
    public void onPlayerCompleted(VideoPlayer player) {
        onPlayerClosed(player);
    }

    @Override
    public void onSourceChanged(VideoPlayer player, Uri source) {

    }

    /**
     * A saved position takes priority. Otherwise playback starts or resumes only when the player
     * is both fullscreen and set to auto-play. The closing setFullscreen(true) returns at once if
     * fullscreen is already on.
     */
    @Override
    public void onPlayerPrepared(VideoPlayer player) {
        if (player.hasSavedPosition()) {
            player.restoreSavedPosition();
        } else {
            if (player.isFullscreen()) {
                if (player.isAutoPlay()) {
                    if (player.isPlaybackPrepared()) {
                        player.resumePlayback();
                    } else {
                        player.startPlayback();
                    }
                }
            }
        }
        setFullscreen(true);
    }

    /**
     * Buffering is handled as an end: the player is closed and then the activity is finished, even
     * when onPlayerClosed did nothing because the player was not fullscreen.
     */
    @Override
    public void onPlayerBuffering(VideoPlayer player) {
        onPlayerClosed(player);
        // close activity
        activity.finish();
    }

    @Override
    public void onPlayerClosed(VideoPlayer player) {
        // Double check if player is playing in full screen mode.
        if (player.isFullscreen()) {
            // Order: release playback, leave fullscreen (which pauses and restores the system UI),
            // hide the player, then call the activity's onCloseClick.
            player.releasePlayback();
            setFullscreen(false);
            player.setVisibility(View.GONE);
            activity.onCloseClick();
        }
    }

    /**
     * Requests fullscreen state for player.
     *
     * @param fullscreen <code>true</code> in case fullscreen mode is required and <code>false</code> otherwise.
     */
    public void setFullscreen(boolean fullscreen) {
        // Returns early when the state already matches, so repeated calls leave the player and the
        // system UI unchanged.
        if (fullscreen == player.isFullscreen()) {
            return;
        }
        // Entering fullscreen prepares playback if it is not prepared yet, or pauses it if it is
        // active; leaving always pauses.
        if (fullscreen) {
            if (!player.isPlaybackPrepared()) {
                player.preparePlayback();
            } else {
                if (player.isPlaybackActive()) {
                    player.pausePlayback();
                }
            }
        } else {
            player.pausePlayback();
        }
        player.setFullscreen(fullscreen);

        // Each flag is flipped with XOR against the decor view's current value, so a flag that is
        // already set ends up cleared. Starting from a plain visible state, entering sets
        // HIDE_NAVIGATION and LAYOUT_FULLSCREEN on every version, FULLSCREEN from Jelly Bean and
        // IMMERSIVE_STICKY from KitKat.
        int uiOptions = activity.getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // Navigation bar hiding
        newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        // Sticky immersive mode: Backward compatible to KitKat.
        // Note that this flag doesn't do anything by itself, it only augments the behavior
        // of HIDE_NAVIGATION and FLAG_FULLSCREEN.
        // Sticky immersive mode makes the navigation and status bars
        // semi-transparent, and the UI flag does not get cleared when the user interacts with
        // the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        newUiOptions ^= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        activity.getWindow().getDecorView().setSystemUiVisibility(newUiOptions);

        // When leaving, the toggled value is replaced by SYSTEM_UI_FLAG_VISIBLE, which clears
        // every flag whatever the XOR produced.
        if(!fullscreen){
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

        // The flag is read back from the player after setFullscreen, and controls and the close
        // button are visible only in fullscreen.
        if (player.isFullscreen()) {
            player.setControlsVisibility(View.VISIBLE);
            player.setCloseButtonVisibility(View.VISIBLE);
        } else {
            player.setControlsVisibility(View.GONE);
            player.setCloseButtonVisibility(View.GONE);
        }

        setPlayerFullSize(player.isFullscreen());
    }

    /**
     * Both dimensions are set to MATCH_PARENT in either state, so the player fills its parent
     * whether or not it is fullscreen.
     */
    private void setPlayerFullSize(boolean isFullScreen) {
        LayoutParams params = player.getLayoutParams();

        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;

        player.setLayoutParams(params);
    }
    /**
     * Chooses the size by the type of layout params. In a RelativeLayout the small state uses the
     * small width and height dimensions, the distance_sixteen_dp margin and bottom-right
     * alignment. In a FrameLayout the small state keeps MATCH_PARENT and only adds the margin and
     * bottom-end gravity. Any other params type is left unchanged.
     */
    private void setPlayerSmallSize(boolean isFullScreen) {
        LayoutParams params = player.getLayoutParams();
        Resources resources = activity.getResources();
        int width = resources.getDimensionPixelSize(Dimens.video_player_width_small);
        int height = resources.getDimensionPixelSize(Dimens.video_player_height_small);
        int margin = resources.getDimensionPixelSize(Dimens.distance_sixteen_dp);

        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) params;

            if (isFullScreen) {
                relativeParams.width = LayoutParams.MATCH_PARENT;
                relativeParams.height = LayoutParams.MATCH_PARENT;
                relativeParams.setMargins(0, 0, 0, 0);
            } else {
                relativeParams.width = width;
                relativeParams.height = height;
                relativeParams.setMargins(margin, margin, margin, margin);
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }

            player.setLayoutParams(relativeParams);
        } else if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) params;

            if (isFullScreen) {
                frameParams.width = LayoutParams.MATCH_PARENT;
                frameParams.height = LayoutParams.MATCH_PARENT;
                frameParams.setMargins(0, 0, 0, 0);
            } else {
                frameParams.width = LayoutParams.MATCH_PARENT;
                frameParams.height = LayoutParams.MATCH_PARENT;
                frameParams.setMargins(margin, margin, margin, margin);
                frameParams.gravity = Gravity.BOTTOM | Gravity.END;
            }

            player.setLayoutParams(frameParams);

        }
    }
}
