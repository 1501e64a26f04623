/*
 * Base activity with a toolbar and a navigation drawer. onCreate finds the views, wires the drawer
 * toggle, list and header clicks, then calls the subclass's initContent and sets up the rotation
 * footer. The navigation-icon methods switch the toolbar between drawer toggle, back arrow, plain
 * icon and no icon, and set the drawer lock mode to match. The back arrow delegates to the
 * inherited backPressHandler, which is read at click time.
 */
package com.peltafen.base.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peltafen.base.dialog.SimpleDialog;
import com.peltafen.base.menu.NavigationClickListener;
import com.peltafen.base.menu.NavigationDrawerToggle;

import unnamed.AppPrefs;
import unnamed.AttrIds;
import com.peltafen.driver.resources.ColorResources;
import unnamed.DrawableResources;
import unnamed.LayoutIds;
import unnamed.ResourceUtils;
import unnamed.ViewIdConstants;

public abstract class NavigationMenuActivity extends BaseActivity implements NavigationClickListener {

	protected Toolbar toolbar;

	/**
	 * Drawer components
	 */
	protected DrawerLayout drawerLayout;
	protected LinearLayout drawerFrame;
	protected FrameLayout fragmentContainer;
	protected ListView drawerList;
	protected View headerLayout, footerLayout, languageLayout;
	protected NavigationClickListener navigationListener;

	/**
	 * Shared listener that toggles the drawer; enableDrawerNavigation installs it on the toolbar.
	 */
	public View.OnClickListener navigationClickListener = new DrawerToggleClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before every findViewById below, or the lookups return null.
		setContentView(LayoutIds.navigation_main);

		// Set toolbar
		toolbar = (Toolbar) findViewById(ViewIdConstants.toolbar);
		// getSupportActionBar returns null until the toolbar has been set as the action bar.
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		// Fragment container
		fragmentContainer = (FrameLayout) findViewById(ViewIdConstants.fragment_container);

		// Drawer layout
		drawerLayout = (DrawerLayout) findViewById(ViewIdConstants.drawer_layout);
		NavigationDrawerToggle drawerToggle = new NavigationDrawerToggle(this);
		drawerLayout.setDrawerListener(drawerToggle);

		// Drawer frame
		drawerFrame = (LinearLayout) findViewById(ViewIdConstants.frame_drawer);

		drawerList = (ListView) findViewById(ViewIdConstants.drawer_list);
		drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				onDrawerItemSelected(position);
			}
		});

		// Initialize header, language and footer of drawer menu
		headerLayout = findViewById(ViewIdConstants.header_drawer_layout);
		languageLayout = findViewById(ViewIdConstants.language_drawer_layout);
		footerLayout = findViewById(ViewIdConstants.footer_drawer_layout);

		// Despite its name, this installs the header click handler; it uses navigationListener,
		// which is set just below.
		detectScreenSize();

		// The activity is its own NavigationClickListener until a caller replaces it.
		setNavigationListener(this);

		// Subclass content is built only after all drawer views are found.
		initContent(savedInstanceState);

		setupRotationButtons(footerLayout);
	}

	public abstract void initContent(Bundle savedInstanceState);

	protected void detectScreenSize() {
		headerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				navigationListener.onClickUserNavigation(v);
				// The drawer closes 100 ms after the listener call instead of at once.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						drawerLayout.closeDrawer(drawerFrame);
					}
				}, 100);
			}
		});
	}

	public void enableDrawerNavigation() {
		toolbar.setNavigationIcon(DrawableResources.ic_menu);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		toolbar.setNavigationOnClickListener(navigationClickListener);
	}

	public void showNavigationIcon(int resIcon) {
		toolbar.setNavigationIcon(resIcon);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		// A no-op listener plus the closed lock leaves the icon purely decorative.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {}
		});
		// Clears any earlier back handler; hideNavigationIcon does the same but leaves the drawer
		// lock mode unchanged.
		setBackPressHandler(null);
	}

	public void hideNavigationIcon() {
		toolbar.setNavigationIcon(null);
		toolbar.setNavigationOnClickListener(null);
		setBackPressHandler(null);
	}

	public void showBackArrow() {
		toolbar.setNavigationIcon(DrawableResources.ic_arrow_back);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		// Calls whatever handler is set when the arrow is tapped, and does nothing if none is set.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (backPressHandler != null) {
					backPressHandler.onBackPressed();
				}
			}
		});
	}

	public void showBackArrowWithHandler(BackPressHandler backPressHandler) {
		toolbar.setNavigationIcon(DrawableResources.ic_arrow_back);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NavigationMenuActivity.this.backPressHandler != null) {
					NavigationMenuActivity.this.backPressHandler.onBackPressed();
				}
			}
		});
		// Set after the listener is installed; this still works because the listener reads the
		// field when clicked.
		this.backPressHandler = backPressHandler;
	}

	public void setToolbarVisibility(int visibility) {
		// Skips redundant visibility changes.
		if (toolbar.getVisibility() != visibility) {
			toolbar.setVisibility(visibility);
		}
	}

	public void setNavigationListener(NavigationClickListener listener) {
		this.navigationListener = listener;
	}

	/**
	 * Closes the drawer 100 ms after an item is tapped; subclasses that override it to navigate
	 * lose that unless they call super.
	 */
	protected void onDrawerItemSelected(int position) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				drawerLayout.closeDrawer(drawerFrame);
			}
		}, 100);
	}

	@Override
	public void onBackPressed() {
		// An open drawer takes the first back press, so the activity handles back only after the
		// drawer is closed.
		if (drawerLayout.isDrawerOpen(drawerFrame)) {
			drawerLayout.closeDrawer(drawerFrame);
		} else {
			super.onBackPressed();
		}
	}

	public boolean isDrawerOpen() {
		return drawerLayout.isDrawerOpen(drawerFrame);
	}

	public void closeDrawer() {
		drawerLayout.closeDrawer(drawerFrame);
	}

	protected void setupRotationButtons(View footerLayout) {
		// On screens that are not large the whole footer is hidden, and no rotation buttons are
		// wired.
		if (!isLargeScreen()) {
			footerLayout.setVisibility(View.GONE);
		} else {
			LinearLayout rotationLayout = (LinearLayout) footerLayout
					.findViewById(ViewIdConstants.rotation_layout);
			View.OnClickListener screenRotationClick = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isLargeScreen()) {
						// Expects the Integer tag that the loop below sets, not the original
						// String.
						int degree = (Integer) v.getTag();
						AppPrefs.setScreenRotation(degree);
						restartApp();
					} else {
						closeDrawer();
						// Shows a SimpleDialog with a fixed message.
						showDialog(new SimpleDialog(NavigationMenuActivity.this, "Màn hình thiết bị quá nhỏ để thực hiện xoay màn hình"));
					}
				}
			};

			int activeColor = ResourceUtils.resolveThemeColor(this,
					AttrIds.nav_screen_rotation_active_icon,
					ColorResources.nav_screen_rotation_active_icon);
			int inactiveColor = ResourceUtils.resolveThemeColor(this,
					AttrIds.nav_screen_rotation_icon,
					ColorResources.nav_screen_rotation_icon);
			int degree = AppPrefs.getScreenRotation();
			// Each ImageView child must carry a String tag with an integer angle; for example, tag
			// "90" with a saved rotation of 90 gets the active color and every other button the
			// inactive one.
			for (int i = 0; i < rotationLayout.getChildCount(); i++) {
				View view = rotationLayout.getChildAt(i);
				if (view instanceof ImageView) {
					ImageView rotatedImage = (ImageView) view;
					int rotatedDegree = Integer.valueOf((String) view.getTag());
					if (rotatedDegree == degree) {
						rotatedImage.setColorFilter(activeColor);
					} else {
						rotatedImage.setColorFilter(inactiveColor);
					}
					// The tag now holds the rotation angle used by the click handler
					rotatedImage.setTag(rotatedDegree);
					rotatedImage.setOnClickListener(screenRotationClick);
				}
			}
		}
	}

	public Toolbar getToolbar() {
		return toolbar;
	}
}
