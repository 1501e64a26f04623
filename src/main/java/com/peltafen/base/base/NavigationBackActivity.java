package com.peltafen.base.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.peltafen.driver.resources.ColorResources;

import unnamed.DrawableResources;
import unnamed.ErrorLogger;
import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

/**
 * Screen with a toolbar whose arrow goes back, and one container below it for a fragment or an
 * inflated layout.
 */
public abstract class NavigationBackActivity extends BaseActivity {

	protected Toolbar toolbar;
	protected View shadowToolbar;
	protected FrameLayout fragmentContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.navigation_back);

		toolbar = (Toolbar) findViewById(ViewIdConstants.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(DrawableResources.ic_arrow_back);
		toolbar.setNavigationOnClickListener(new NavigationBackClickListener(this));

		shadowToolbar = findViewById(ViewIdConstants.shadow_toolbar);
		fragmentContainer = (FrameLayout) findViewById(ViewIdConstants.fragment_container);
		setBackgroundColor(fragmentContainer);
	}

	/**
	 * Paints the content area; screens with their own background override it.
	 */
	public void setBackgroundColor(View parent) {
		parent.setBackgroundColor(ContextCompat.getColor(this, ColorResources.main_bg));
	}

	/**
	 * Makes a tap anywhere on the toolbar go back too, like the header of the menu screens.
	 */
	public void detectScreenSize() {
		toolbar.setOnClickListener(new NavigationBackClickHandler(this));
	}

	public void setToolbarVisibility(int visibility) {
		if (toolbar.getVisibility() != visibility) {
			toolbar.setVisibility(visibility);
		}
	}

	/**
	 * Replaces the content with the fragment, which becomes the current one.
	 */
	public void showFragment(AbstractFragment fragment) {
		currentFragment = fragment;
		getSupportFragmentManager().beginTransaction()
				.replace(ViewIdConstants.fragment_container, fragment)
				.commit();
	}

	/**
	 * Writes the screen now shown, and the class that shows it, to the log.
	 */
	protected void scheduleNavigation(String screenName, Class<?> screenClass) {
		ErrorLogger.log(screenClass, "screen: " + screenName);
	}
}
