/*
 * Click listener that opens a new DebugFragment through the activity's showFragment.
 * MenuController hands it to the PasswordDialog that is shown to users who are not debug users.
 */
package com.peltafen.sdriver.main;

import android.view.View;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.zdebug.DebugFragment;

final class DebugClickListener implements View.OnClickListener {
    private final MainActivity activity;

    private DebugClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainActivity activity) {
        return new DebugClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        activity.showFragment((AbstractFragment) DebugFragment.newInstance());
    }
}
