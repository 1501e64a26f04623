/*
 * Screen that plays an advert video in a VideoPlayer laid over its whole window. onCreate hides
 * the toolbar and keeps the decor view and advert config; each onResume calls showAdvert, which
 * builds the player and its controller once and starts the raw video when the player is idle.
 * onStop releases the player and leaves fullscreen but keeps both objects for the next resume. The
 * close and back clicks both go through onBackPressed, which tells the controller, sets RESULT_OK
 * and finishes.
 */
package com.peltafen.module.advert.video;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.peltafen.base.base.NavigationBackActivity;
import com.peltafen.module.advert.VideoPlayerController;

import unnamed.AdvertisementConfig;
import unnamed.AppConfig;
import unnamed.UiUtils;
import unnamed.StringResourceIds;

public class VideoPlayerActivity extends NavigationBackActivity {

	private VideoPlayerController advertController;
	private ViewGroup decorView;
	private VideoPlayer player;
	private AdvertisementConfig config;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarVisibility(View.GONE);
		decorView = (ViewGroup) getWindow().getDecorView();
		config = AppConfig.getAdvertisementConfig();
	}

	public void onCloseClick() {
		onBackPressed();
	}

	public void onBackClick() {
		onBackPressed();
	}

	protected void showAdvert() {
		scheduleNavigation("unknown", VideoPlayerActivity.class);

		// Runs only on the first resume; createPlayer also stores the player in the field, and
		// adding it last to the decor view draws it over the content view.
		if (advertController == null && player == null) {
			VideoPlayer player = createPlayer();
			decorView.addView(player);
			advertController = new VideoPlayerController(this, player);
		}

		if (!player.isPlaying()) {
			advertController.playRawResource(true, getAdvertId());
		}
	}

	protected VideoPlayer createPlayer() {
		player = new VideoPlayer(this);
		player.setClickable(true);
		player.setFocusable(true);
		player.setFocusableInTouchMode(true);
		player.setAudioEnabled(true);
		player.setControlsEnabled(true);
		player.setRepeatCount(config.repeat);
		player.setVisibility(View.GONE);
		return player;
	}

	protected int getAdvertId() {
		// Looks up the raw resource whose name is the video_advert string.
		return UiUtils.getRawResourceId((Context) this, getString(StringResourceIds.video_advert));
	}


	@Override
	protected void onStop() {
		super.onStop();
		if (advertController != null) {
			advertController.releasePlayer();
			advertController.setFullscreen(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		showAdvert();
	}

	@Override
	public void onBackPressed() {
		if (advertController != null) {
			advertController.onPlayerClosed(player);
		}
		setResult(Activity.RESULT_OK);
		finish();
	}
}
