/*
 * Click listener that calls the given activity's onBackPressed for any click on its view, acting
 * like the back button.
 */
package com.peltafen.base.base;

import android.view.View;

class NavigationBackClickListener implements View.OnClickListener {
    final NavigationBackActivity activity;

    NavigationBackClickListener(NavigationBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
