/*
 * Finishes the slide-out started by hideTripInfo by setting the trip panel GONE, so showTripInfo's
 * visibility check then sees it as hidden.
 */
package com.peltafen.sdriver.main.wait.aroundtrip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideInfoAnimationListener extends AnimatorListenerAdapter {
	final AroundTripTotalLayout layout;

	HideInfoAnimationListener(AroundTripTotalLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		layout.tripInfoView.setVisibility(View.GONE);
	}
}
