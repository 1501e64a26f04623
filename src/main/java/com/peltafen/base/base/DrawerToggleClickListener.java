package com.peltafen.base.base;

import android.view.View;
import android.view.WindowManager;

/**
 * Toolbar click handler that opens or closes the activity's drawer frame.
 */
class DrawerToggleClickListener implements View.OnClickListener {

	final NavigationMenuActivity activity;

	DrawerToggleClickListener(NavigationMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isDrawerOpen()) {
			activity.drawerLayout.closeDrawer(activity.drawerFrame);
		} else {
			activity.drawerLayout.openDrawer(activity.drawerFrame);
			// When opening, the soft keyboard is forced hidden so it does not cover the drawer.
			activity.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	}
}
