/*
 * Hosts the profile screen. It loads the stored user through UserDao, then shows ProfileFragment,
 * whose dialogs read and update that same user object. A back press finishes the activity.
 */
package com.peltafen.sdriver.user;

import android.os.Bundle;
import android.view.View;

import com.peltafen.base.base.NavigationBackActivity;

import unnamed.UserDao;
import unnamed.UserProfile;

public class UserActivity extends NavigationBackActivity {
    protected UserProfile user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detectScreenSize();
        shadowToolbar.setVisibility(View.GONE);
        // Loaded before the fragment is shown because ProfileFragment and its dialogs all read
        // this field.
        user = UserDao.getUser(this);
        showFragment(ProfileFragment.newInstance());
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
