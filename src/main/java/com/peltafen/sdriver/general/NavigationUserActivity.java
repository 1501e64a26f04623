/*
 * Base for screens with a navigation drawer. initContent runs a fixed sequence: status bar color,
 * drawer colors, user profile load, drawer build from XML items, user header, and finally the
 * subclass's loadContent. The order matters because the header reads the profile, and
 * setItemSelected only reaches the adapter once the drawer exists. The NAV_ constants are drawer
 * item ids; ActivityNavigator also uses them as request codes. A drawer click records the chosen
 * id in selectedIndex after the parent class handles it.
 */
package com.peltafen.sdriver.general;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.peltafen.base.base.NavigationMenuActivity;
import com.peltafen.base.menu.NavigationClickListener;
import com.peltafen.base.menu.NavigationItem;
import com.peltafen.widget.image.RoundedImageView;

import java.util.Collections;
import java.util.List;

import unnamed.AttrIds;
import com.peltafen.driver.resources.ColorResources;
import unnamed.StringResourceIds;
import unnamed.UserDao;
import unnamed.UserProfile;
import unnamed.ViewIdConstants;
import unnamed.XmlItemLoader;
import unnamed.XmlResourceIds;
import unnamed.ResourceUtils;
import unnamed.UiUtils;

public abstract class NavigationUserActivity
        extends NavigationMenuActivity
        implements NavigationClickListener {

    /**
     * -1 matches no drawer item; ActivityNavigator uses it as a request code that yields no
     * result.
     */
    public static final int NAV_NONE = -1;
    public static final int NAV_ITEM_1 = 1;
    public static final int NAV_ITEM_2 = 2;
    public static final int NAV_ITEM_3 = 3;
    public static final int NAV_HISTORY = 4;
    public static final int NAV_ARTICLE = 5;
    public static final int NAV_ITEM_6 = 6;
    public static final int NAV_ITEM_7 = 7;
    public static final int NAV_SUPPORT = 8;
    public static final int NAV_SURVEY = 9;
    public static final int NAV_WALLET = 10;
    public static final int NAV_LOCK_HISTORY = 11;

    protected ActivityNavigator navigator;
    public UserProfile userProfile;
    protected NavigationAdapter adapter;
    /**
     * Holds a drawer item id, not a list position.
     */
    protected int selectedIndex;

    @SuppressLint("NewApi")
    @Override
    public void initContent(Bundle savedInstanceState) {

        this.setupStatusBar();
        this.setupNavigationBackground();
        // Must run before updateUserHeader, which reads userProfile.
        this.initUserProfile();
        this.setupDrawer();

        // Reset on every initContent, including when restoring from savedInstanceState.
        selectedIndex = NAV_ITEM_1;
        languageLayout.setVisibility(View.GONE);
        updateUserHeader();
        loadContent(savedInstanceState);
    }

    protected void initUserProfile() {
        this.userProfile = UserDao.getUser(this);
    }

    protected List<NavigationItem> loadNavigationItems() {
        return XmlItemLoader.loadItems(this, XmlResourceIds.navigation, NavigationItem.class);
    }

    private void setupDrawer() {

        final List<NavigationItem> items = this.loadNavigationItems();
        // Sorts in place using NavigationItem's natural order, so loadNavigationItems must return
        // a mutable list.
        Collections.sort(items);

        adapter = new NavigationAdapter(this, items);
        adapter.setActiveColor(ResourceUtils.resolveThemeColor(this, AttrIds.nav_active_item, ColorResources.nav_active_item));
        drawerList.setAdapter(adapter);
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's id, not the row position, is what onDrawerItemSelected and
                // selectedIndex receive.
                NavigationItem item = (NavigationItem) parent.getItemAtPosition(position);
                onDrawerItemSelected(item.id);
            }
        });
    }

    public boolean isItemSelected(int itemId) {
        return adapter.isItemSelected(itemId);
    }

    @Override
    protected void onDrawerItemSelected(int requestCode) {
        super.onDrawerItemSelected(requestCode);
        // Recorded after super, so the parent's handling runs while selectedIndex still holds the
        // previous id.
        this.selectedIndex = requestCode;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void updateUserHeader() {

        TextView nameTextView;
        String versionName = UiUtils.getAppVersionName((Context) this);

        nameTextView = (TextView)headerLayout.findViewById(ViewIdConstants.user_name);

        // The name line is filled only for a profile with a non-empty name; otherwise the view
        // keeps its layout text.
        if(userProfile != null && !userProfile.name.isEmpty())
            nameTextView.setText(getString(StringResourceIds.main_menu_username, userProfile.name, versionName));

        RoundedImageView photoImageView = (RoundedImageView) headerLayout.findViewById(ViewIdConstants.user_photo);
        userProfile.showAvatar(getApplicationContext(), photoImageView);
    }

    @Override
    public void onClickFooterNavigation(View view) {
    }

    @Override
    public void onClickLanguageNavigation(View view) {
    }

    public void setupNavigationBackground() {
        headerLayout.setBackgroundColor(ResourceUtils.resolveThemeColor(this, AttrIds.nav_bg, ColorResources.nav_bg));
        footerLayout.setBackgroundColor(ResourceUtils.resolveThemeColor(this, AttrIds.nav_bg, ColorResources.nav_bg));
        drawerList.setBackgroundColor(ResourceUtils.resolveThemeColor(this, AttrIds.nav_bg, ColorResources.nav_bg));
    }

    public void setupStatusBar() {
        // The theme attribute wins, and the toolbar header color is the fallback resource.
        this.setStatusBarColor2(ResourceUtils.resolveThemeColor(this, AttrIds.status_bar_color, ColorResources.toolbar_header_color));
    }

    public abstract void loadContent(Bundle savedInstanceState);

    /**
     * adapter is null until setupDrawer runs, so earlier calls are ignored.
     */
    public void setItemSelected(int index, boolean selected) {
        if (adapter != null)
            adapter.setItemSelected(index, selected);
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }
}
