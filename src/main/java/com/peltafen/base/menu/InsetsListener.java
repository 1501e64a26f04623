/*
 * Callback that receives the system window insets whenever MenuFrameLayout gets new ones.
 */
package com.peltafen.base.menu;

import android.graphics.Rect;

public interface InsetsListener {
	void onInsetsChanged(Rect insets);
}
