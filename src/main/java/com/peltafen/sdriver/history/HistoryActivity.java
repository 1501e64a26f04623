/*
 * Hosts the trip history screen. onCreate measures the screen, hides the toolbar shadow, loads the
 * stored user profile and shows the tab pager. Back finishes the activity directly.
 */
package com.peltafen.sdriver.history;

import android.os.Bundle;
import android.view.View;

import com.peltafen.base.base.NavigationBackActivity;

import unnamed.UserDao;
import unnamed.UserProfile;

public class HistoryActivity extends NavigationBackActivity {

    protected UserProfile dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detectScreenSize();
        shadowToolbar.setVisibility(View.GONE);
        // Must be loaded before the pager is shown, because TripListTabFragment reads dataManager
        // in its constructor.
        dataManager = UserDao.getUser(this);
        showFragment(HistoryViewPagerFragment.newInstance());

    }

    public UserProfile getDataManager() {
        return dataManager;
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
