/*
 * Reloads the restricted app list of the fragment it holds whenever its view is clicked.
 */
package com.peltafen.sdriver.setting.restrictapp;

import android.view.View;

class RestrictedAppClickListener implements View.OnClickListener {
    final RestrictedAppFragment fragment;

    RestrictedAppClickListener(RestrictedAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadApps();
    }
}
