/*
 * Starts a company info refresh when the update button is clicked, by sending a
 * RegisterByImeiRequest with the application object. The outcome arrives later at a
 * CompanyInfoUpdateCallback tied to the same dialog fragment.
 */
package com.peltafen.sdriver.user;

import android.view.View;

import com.peltafen.application.Application;

import unnamed.RegisterByImeiRequest;

final class CompanyInfoUpdateClickListener implements View.OnClickListener {
    private final CompanyInfoDialogFragment fragment;

    private CompanyInfoUpdateClickListener(CompanyInfoDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CompanyInfoDialogFragment fragment) {
        return new CompanyInfoUpdateClickListener(fragment);
    }
    @Override
    public final void onClick(View v) {
        // A new request and callback are built on every click, so repeated taps send separate
        // requests that all report to the same fragment.
        final RegisterByImeiRequest request = new RegisterByImeiRequest(new CompanyInfoUpdateCallback(fragment));
        final  Application app = (Application) fragment.activity.getApplication();
        request.sendRegisterByImei(app);
    }
}
