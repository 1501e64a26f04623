/*
 * Listens to drawer events to track whether the navigation drawer is open. When the drawer
 * finishes opening, it hides the soft keyboard. A flag set the first time a closed drawer slides
 * past a tenth of its width is cleared again on close.
 */
package com.peltafen.base.menu;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.peltafen.base.base.NavigationMenuActivity;

import unnamed.UiUtils;

public class NavigationDrawerToggle implements DrawerLayout.DrawerListener {
	private NavigationMenuActivity activity;
	/**
	 * Becomes true only after the drawer fully opens and false again once it fully closes. Partial
	 * slides do not change it.
	 */
	private boolean drawerOpen;
	private boolean slideTriggered = false;

	public NavigationDrawerToggle(NavigationMenuActivity activity) {
		this.activity = activity;
		drawerOpen = false;
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		drawerOpen = false;
		slideTriggered = false;
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		// Hides the soft keyboard so it does not stay over the opened drawer.
		UiUtils.hideSoftKeyboard(activity);
		drawerOpen = true;
	}

	@Override
	public void onDrawerSlide(View drawerView, float slide) {

		if (!drawerOpen) {
			// The slide offset runs from 0 to 1, so 0.1 means the drawer is a tenth of the way
			// open.
			if (slide > 0.1 && !slideTriggered) {
				slideTriggered = true;
			}
		}

	}

	@Override
	public void onDrawerStateChanged(int newState) {
	}

}
