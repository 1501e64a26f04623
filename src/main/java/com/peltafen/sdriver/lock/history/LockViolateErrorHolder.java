/*
 * Caches a violation row's three text views and config layout so LockViolateErrorAdapter can
 * rebind a recycled view without repeating findViewById.
 */
package com.peltafen.sdriver.lock.history;

import android.view.View;

import com.peltafen.widget.ExtendedTextView;

class LockViolateErrorHolder {

	final LockViolateErrorAdapter owner;

	// holder data
	ExtendedTextView title;
	ExtendedTextView currentConfigServer;
	ExtendedTextView count;
	View layout;

	LockViolateErrorHolder(LockViolateErrorAdapter caller) {
		this.owner = caller;
	}
}
