/*
 * Receives clicks from the footer, language and user entries of the navigation menu.
 */
package com.peltafen.base.menu;

import android.view.View;

public interface NavigationClickListener {

	void onClickFooterNavigation(View v);

	void onClickLanguageNavigation(View v);

	void onClickUserNavigation(View v);
}
