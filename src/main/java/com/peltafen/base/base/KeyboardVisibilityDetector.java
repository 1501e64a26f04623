/*
 * Infers soft-keyboard visibility from layout changes. Each global layout compares the root view
 * height with the visible window frame, and only a change of state notifies listeners. The
 * detector registers itself with the view tree observer in the constructor.
 */
package com.peltafen.base.base;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class KeyboardVisibilityDetector implements ViewTreeObserver.OnGlobalLayoutListener {

	private final View rootView;
	private int keyboardHeight;
	private boolean keyboardVisible;
	private final List<KeyboardListener> listeners = new LinkedList<KeyboardListener>();

	public KeyboardVisibilityDetector(View rootView, boolean keyboardVisible) {
		this.rootView = rootView;
		// Seed this to match the screen's real starting state; otherwise the first layout reports
		// a spurious change.
		this.keyboardVisible = keyboardVisible;
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	public KeyboardVisibilityDetector(View rootView) {
		this(rootView, false);
	}

	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();
		rootView.getWindowVisibleDisplayFrame(r);
		DisplayMetrics metrics = rootView.getResources().getDisplayMetrics();
		// The part of the root view hidden below the visible frame is taken as the keyboard
		// height.
		int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
		// Threshold is 128 dp; at density 2.0 that is 256 px, so a root of 1920 with a 1200 px
		// visible frame gives 720 and counts as shown.
		boolean isVisible = heightDiff > 128 * metrics.density;
		// Notifications fire only on a transition, so repeated layouts in the same state stay
		// silent.
		if (!keyboardVisible && isVisible) {
			keyboardVisible = true;
			notifyKeyboardShown(heightDiff);
		} else if (keyboardVisible && !isVisible) {
			keyboardVisible = false;
			notifyKeyboardHidden();
		}
	}

	/**
	 * Overrides the tracked state without notifying listeners.
	 */
	public void setKeyboardVisible(boolean keyboardVisible) {
		this.keyboardVisible = keyboardVisible;
	}

	public boolean isKeyboardVisible() {
		return keyboardVisible;
	}

	/**
	 * Holds the value from the last shown event and is not reset on hide.
	 */
	public int getKeyboardHeight() {
		return keyboardHeight;
	}

	public void setKeyboardListener(KeyboardListener listener) {
		// Replaces every registered listener, so at most one is active after this call.
		listeners.clear();
		listeners.add(listener);
	}

	public void removeKeyboardListener(KeyboardListener listener) {
		listeners.remove(listener);
	}

	private void notifyKeyboardShown(int height) {
		keyboardHeight = height;
		for (KeyboardListener listener : listeners) {
			// Null entries are skipped because setKeyboardListener accepts null.
			if (listener != null) {
				listener.onKeyboardShown(height);
			}
		}
	}

	private void notifyKeyboardHidden() {
		for (KeyboardListener listener : listeners) {
			if (listener != null) {
				listener.onKeyboardHidden();
			}
		}
	}
}
