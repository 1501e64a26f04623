package com.peltafen.base.base;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returns true for every touch, consuming it so the view and its parents never receive the event.
 */
public class ConsumeTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
