package com.peltafen.zdebug;

import android.view.View;

import unnamed.AppPrefs;
import unnamed.ThemeType;

/**
 * Dark theme row listener; flag tells whether the dark theme was on when the row was set up, and
 * the click switches to the other theme, as the row of DebugFragment.setupThemeSetting does.
 */
final class DebugToggleClickListener implements View.OnClickListener {
  private final DebugFragment fragment;

  private final boolean flag;

  private DebugToggleClickListener(DebugFragment fragment, boolean flag) {
    this.fragment = fragment;

    this.flag = flag;
  }

  public static View.OnClickListener create(DebugFragment fragment, boolean flag) {
    return new DebugToggleClickListener(fragment, flag);
  }

  @Override
  public final void onClick(View view) {
    // Same flag on every click; make a second listener for the opposite value.
    AppPrefs.setTheme(flag ? ThemeType.THEME_LIGHT : ThemeType.THEME_DARK);
    fragment.activity.recreate();
  }
}
