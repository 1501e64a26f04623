package com.peltafen.base.base;

/**
 * Single-method contract that NavigationMenuActivity's back arrow calls and BaseScreen implements.
 */
public interface BackPressHandler {
	void onBackPressed();
}
