/*
 * Touch listener that hides the soft keyboard on press and forwards a click on release.
 */
package com.peltafen.base.base;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHideTouchListener implements View.OnTouchListener {

	private InputMethodManager inputMethodManager;
	

	public KeyboardHideTouchListener(Context context) {
		this.inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Hide the keyboard
			inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		case MotionEvent.ACTION_UP:
			if (!v.isClickable()) {
				// Runs only when the view is not clickable, so it still reports a click on
				// release.
				v.performClick();
			}
			break;
		default:
			break;
		}
		// Returning false leaves the event to the view's other handlers.
		return false;
	}

}
