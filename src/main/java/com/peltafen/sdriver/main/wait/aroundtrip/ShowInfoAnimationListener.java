/*
 * Sets the trip panel VISIBLE again when ShowInfoCallback's 300 ms slide-in ends. showTripInfo had
 * already made it visible before the slide began.
 */
package com.peltafen.sdriver.main.wait.aroundtrip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowInfoAnimationListener extends AnimatorListenerAdapter {
	final AroundTripTotalLayout layout;

	ShowInfoAnimationListener(AroundTripTotalLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		layout.tripInfoView.setVisibility(View.VISIBLE);
	}
}
