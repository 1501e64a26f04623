/*
 * Caches the child views of one statistic card so LockViolateStatisticAdapter can rebind a
 * recycled row. Most text fields sit next to the layout whose visibility the adapter toggles, and
 * owner points back to the adapter that created the holder.
 */
package com.peltafen.sdriver.lock.history;

import android.view.View;

import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.NestedListView;

class LockViolateStatisticHolder {

	final LockViolateStatisticAdapter owner;

	// holder data
	ExtendedTextView title;

	View errorLayout;
	NestedListView errorList;

	View totalLayout;
	ExtendedTextView point;
	
	View currentPointLayout;
	ExtendedTextView currentPoint;
	
	View maxPointLayout;
	ExtendedTextView maxPoint;

	View infoLayout;
	
	ExtendedTextView errorHeader1;
	ExtendedTextView errorHeader2;
	View errorLayout1;

	LockViolateStatisticHolder(LockViolateStatisticAdapter caller) {
		this.owner = caller;
	}
}
