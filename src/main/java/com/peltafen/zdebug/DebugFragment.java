/*
 * Builds the developer menu: setting rows whose clicks open other debug screens through the
 * hosting MainActivity, plus two toggle rows backed by AppPrefs. onViewAttached caches the
 * activity and adjusts its action bar, header and menu selection. initViews then wires the rows
 * through setupItems, which dereferences activity, so onViewAttached must run first. The toggles
 * write their new state to AppPrefs and recreate the activity, so the screen is rebuilt from the
 * stored value rather than patched in place. Back goes to the trip-wait screen instead of the
 * previous fragment.
 */
package com.peltafen.zdebug;

import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.widget.SettingItemView;
import com.peltafen.zdebug.blackbox.CheckBackBoxMessageFragment;
import com.peltafen.zdebug.blackbox.ShowLogBlackBoxMessageFragment;
import com.peltafen.zdebug.calcmoney.CalcGpsFragment;
import com.peltafen.zdebug.calcmoney.CalcLocationFragment;
import com.peltafen.zdebug.calcmoney.LoadLogFileFragment;
import com.peltafen.zdebug.zquotation.ShowQuotationFragment;

import unnamed.AppPrefs;
import com.peltafen.driver.resources.ColorResources;
import unnamed.DrawableResources;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ThemeType;
import unnamed.ViewIdConstants;

public class DebugFragment extends AbstractFragment implements BackPressHandler {

    /**
     * Host activity, cast from getActivity in onViewAttached; every click handler and the colour
     * lookup in applyItemColors go through it.
     */
    MainActivity activity;

    /**
     * The title and layout ids are packed into the fragment arguments by newArguments, so a fresh
     * instance needs nothing else before being shown.
     */
    public static DebugFragment newInstance() {
        DebugFragment fragment = new DebugFragment();
        fragment.setArguments(newArguments(StringResourceIds.zdev_title, LayoutIds.zdebug_fragment));
        return fragment;
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        activity = (MainActivity) getActivity();
        activity.resetActionBar();
        activity.setHeaderVisibility(0);
        activity.setMenuItemSelected(ViewIdConstants.menu_developer, false);
    }

    @Override
    public void initViews(View view) {
        setupItems(view);
    }

    public void setupThemeSetting(View rootView) {
        // The whole theme section is hidden, yet the dark-theme row inside it is still given its
        // state and click handler below.
        rootView.findViewById(ViewIdConstants.setting_change_theme_layout)
                .setVisibility(View.GONE);
        SettingItemView dark_theme = (SettingItemView) rootView.findViewById(ViewIdConstants.setting_change_theme_dark_app);
        // isChecked is read once here and captured by the click lambda. It stays correct because
        // every click recreates the activity, which rebuilds this screen and reads the preference
        // again.
        boolean isChecked = AppPrefs.getTheme() == ThemeType.THEME_DARK;
        updateItemState(dark_theme, isChecked);
        dark_theme.setOnClickListener(v -> {
            if (isChecked) {
                AppPrefs.setTheme(ThemeType.THEME_LIGHT);
            } else {
                AppPrefs.setTheme(ThemeType.THEME_DARK);
            }
            activity.recreate();
        });
    }

    /**
     * The handler reads the preference afresh instead of relying on captured state, flips it,
     * repaints the row, then recreates the activity. Example: isDeveloper() is false, so enabled
     * becomes true and the row is drawn with ic_checked before the restart. The row is returned so
     * a caller can adjust it further.
     */
    public SettingItemView setupEnableDebug(View rootView) {
        SettingItemView debugToggle = (SettingItemView) rootView.findViewById(ViewIdConstants.zdebug_enable_debug);
        updateItemState(debugToggle, AppPrefs.isDeveloper());
        debugToggle.setOnClickListener(v -> {
            boolean enabled = !AppPrefs.isDeveloper();
            AppPrefs.setDeveloper(enabled);
            updateItemState(debugToggle, enabled);
            activity.recreate();
        });
        return debugToggle;
    }

    private void setupItems(View rootView) {
        // Some tools are hidden while the activity is in restricted mode
        int checkVisibility = View.VISIBLE;
        setupEnableDebug(rootView);
        setupThemeSetting(rootView);
        rootView.findViewById(ViewIdConstants.setting_developer)
                .setVisibility(View.VISIBLE);
        // Five rows take checkVisibility: create trip, the three money-calculation tools and the
        // black-box check. Every other row keeps the visibility its layout gives it, whatever
        // isDebugUser returns.
        if (!activity.isDebugUser()) {
            checkVisibility = View.GONE;}
        View createTripView = rootView.findViewById(ViewIdConstants.setting_create_trip_auto);
        // Each click builds a fresh fragment instance and hands it to activity.showFragment; no
        // instance is reused between clicks.
        createTripView.setOnClickListener(v -> activity.showFragment(CreateTripFragment.newInstance(false)));
        createTripView.setVisibility(checkVisibility);
        rootView.findViewById(ViewIdConstants.setting_show_ip_address)
                .setOnClickListener(v -> activity.showFragment(ChangeIpFragment.newInstance()));
        rootView.findViewById(ViewIdConstants.setting_open_vehicle_type)
                .setOnClickListener(v -> activity.showFragment(ShowVehicleTypeFragment.newInstance()));
        rootView.findViewById(ViewIdConstants.setting_command)
                .setOnClickListener(v -> activity.showFragment(ShowCommandFragment.newInstance()));
        rootView.findViewById(ViewIdConstants.setting_view_config)
                .setOnClickListener(v -> activity.showFragment(ShowConfigFragment.newInstance()));
        rootView.findViewById(ViewIdConstants.setting_view_landmark)
                .setOnClickListener(v -> activity.showFragment(ShowLandmarkFragment.newInstance()));
        rootView.findViewById(ViewIdConstants.setting_version_data)
                .setOnClickListener(v -> activity.showFragment(ShowVersionDataFragment.newInstance()));
        findView(ViewIdConstants.setting_acronym_data).setOnClickListener(v -> activity.showFragment(ShowAcronymFragment.newInstance()));
        rootView.findViewById(ViewIdConstants.setting_text_to_speech)
                .setOnClickListener(v -> activity.showFragment(TextToSpeechFragment.newInstance()));
        rootView.findViewById(ViewIdConstants.setting_play_audio).setOnClickListener(v -> activity.showFragment(PlayAudioFragment.newInstance()));
        rootView.findViewById(ViewIdConstants.setting_quotation)
                .setOnClickListener(v -> activity.showFragment(ShowQuotationFragment.newInstance()));
        rootView.findViewById(ViewIdConstants.setting_addtional_fee_type)
                .setOnClickListener(v -> activity.showFragment(ShowAdditionalFeeTypeFragment.newInstance()));
        View calcSignalView = rootView.findViewById(ViewIdConstants.setting_calc_money_by_signal);
        calcSignalView.setOnClickListener(v -> activity.showFragment(LoadLogFileFragment.newInstance()));
        calcSignalView.setVisibility(checkVisibility);
        View calcLocationView = rootView.findViewById(ViewIdConstants.setting_calc_money_by_location);
        calcLocationView.setOnClickListener(v -> activity.showFragment(CalcLocationFragment.createInstance()));
        calcLocationView.setVisibility(checkVisibility);
        View calcGpsView = rootView.findViewById(ViewIdConstants.setting_calc_money_by_gps);
        calcGpsView.setOnClickListener(v -> activity.showFragment(CalcGpsFragment.createInstance()));
        calcGpsView.setVisibility(checkVisibility);
        View checkBackBoxView = rootView.findViewById(ViewIdConstants.zdebug_CheckBackBoxMessageFragment);
        checkBackBoxView.setOnClickListener(v -> activity.showFragment(CheckBackBoxMessageFragment.newInstance()));
        checkBackBoxView.setVisibility(checkVisibility);
        rootView.findViewById(ViewIdConstants.setting_check_vehicle_state)
                .setOnClickListener(v -> activity.showFragment(ShowAlertStatusFragment.newInstance()));
        rootView.findViewById(ViewIdConstants.setting_show_message_blackbox)
                .setOnClickListener(v -> activity.showFragment(ShowLogBlackBoxMessageFragment.newInstance()));
        rootView.findViewById(ViewIdConstants.setting_check_bit_status)
                .setOnClickListener(v -> activity.showFragment(BitStatusFragment.newInstance()));
        rootView.findViewById(ViewIdConstants.setting_check_bit_status_blackbox)
                .setOnClickListener(v -> activity.showFragment(BitStatusBlackboxFragment.newInstance()));
        rootView.findViewById(ViewIdConstants.setting_user_info)
                .setOnClickListener(v -> activity.showFragment(ShowUserInfoFragment.newInstance()));
    }

    /**
     * Checked rows get the positive button colour and the ic_checked icon; unchecked rows get the
     * dark grey colour and ic_check_box. Only the row's arrow tint and arrow image change.
     */
    void updateItemState(SettingItemView item, boolean isChecked) {
        if (isChecked) {
            applyItemColors(item, ColorResources.positive_btn_bg, DrawableResources.ic_checked);
        } else {
            applyItemColors(item, ColorResources.gray_dark_sub, DrawableResources.ic_check_box);
        }}

    /**
     * colorRes is resolved against the activity, so activity must already be set; iconRes must be
     * a drawable resource id, as the annotation requires.
     */
    private void applyItemColors(SettingItemView item, int colorRes, @DrawableRes int iconRes) {
        item.setArrowTint(ContextCompat.getColor(activity, colorRes));
        item.setArrowResource(iconRes);
    }

    /**
     * Back asks the activity's navigator to show the trip-wait screen, passing an empty argument
     * array.
     */
    @Override
    public void onBackPressed() {
        activity.getNavigator().showTripWait(new Object[0]);
    }
}
