/*
 * Hosts the article list. On creation it records the current time as the last article view and
 * loads the stored user, which fragments read through getComponent, then shows
 * ArticleRecyclerFragment. Back returns RESULT_OK to the caller, and onDestroy drops
 * ReadStatusStore's cached preferences handle.
 */
package com.peltafen.sdriver.article;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.peltafen.base.base.NavigationBackActivity;

import unnamed.AppPrefs;
import com.peltafen.driver.resources.ColorResources;
import unnamed.UserDao;
import unnamed.UserProfile;

public class ArticleActivity extends NavigationBackActivity {
    public UserProfile component;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LoadAppViewModel later reads this millisecond value to build its request timestamp.
        AppPrefs.setLastArticleTime(System.currentTimeMillis());
        component = UserDao.getUser(this);
        initFragment();
    }

    protected void initFragment() {
        showFragment(ArticleRecyclerFragment.newInstance());
    }

    public UserProfile getComponent() {
        return component;
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void setBackgroundColor(View parent) {
        parent.setBackgroundColor(ContextCompat.getColor(this, ColorResources.article_bg));
    }

    @Override
    protected void onDestroy() {
        // With the static handle cleared, the next store call fetches the preferences again from
        // the application context.
        ReadStatusStore.clearCache();
        super.onDestroy();
    }
}
