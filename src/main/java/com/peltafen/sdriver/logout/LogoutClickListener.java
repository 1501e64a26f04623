/*
 * Click listener that calls confirmLogout on the LogoutFragment given to create; the constructor
 * is private, so instances come only from that factory.
 */
package com.peltafen.sdriver.logout;

import android.view.View;

final class LogoutClickListener implements View.OnClickListener {

    private final LogoutFragment fragment;

    private LogoutClickListener(LogoutFragment logoutFragment) {
        this.fragment = logoutFragment;
    }

    public static View.OnClickListener create(LogoutFragment logoutFragment) {
        return new LogoutClickListener(logoutFragment);
    }

    @Override
    public final void onClick(View view) {
        this.fragment.confirmLogout();
    }

}
