/*
 * Opens a new CompanyInfoDialogFragment on the profile's activity each time the company info
 * button is clicked. The button only has this listener when the config flag enables it.
 */
package com.peltafen.sdriver.user;

import android.view.View;

final class ProfileCompanyInfoClickListener implements View.OnClickListener {
    private final ProfileFragment fragment;

    private ProfileCompanyInfoClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ProfileFragment fragment) {
        return new ProfileCompanyInfoClickListener(fragment);
    }
    @Override
    public final void onClick(View v) {
        fragment.activity.showDialogFragment(CompanyInfoDialogFragment.newInstance());
    }
}
