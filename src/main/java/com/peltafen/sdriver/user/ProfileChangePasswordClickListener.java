/*
 * Opens a new ChangePasswordFragment dialog on the profile's activity each time the change
 * password button is clicked, using the package-visible activity field of ProfileFragment.
 */
package com.peltafen.sdriver.user;

import android.view.View;

final class ProfileChangePasswordClickListener implements View.OnClickListener {
    private final ProfileFragment fragment;

    private ProfileChangePasswordClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ProfileFragment fragment) {
        return new ProfileChangePasswordClickListener(fragment);
    }
    @Override
    public final void onClick(View v) {
        fragment.activity.showDialogFragment(ChangePasswordFragment.newInstance());
    }
}
