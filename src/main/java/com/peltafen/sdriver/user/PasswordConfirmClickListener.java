/*
 * Forwards clicks on the confirm button to ChangePasswordFragment.changePassword, which does all
 * validation and submission.
 */
package com.peltafen.sdriver.user;

import android.view.View;

class PasswordConfirmClickListener implements View.OnClickListener {
    final ChangePasswordFragment fragment;

    PasswordConfirmClickListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.changePassword();
    }
}
