/*
 * Lists the additional fee types loaded from AdditionalFeeTypeTable. The host activity is cached
 * in onViewAttached, and initViews uses it both to load the entries and to build
 * ShowAdditionalFeeTypeAdapter on the lst_value list. Back replaces this screen with a new
 * DebugFragment.
 */
package com.peltafen.zdebug;

import android.view.View;
import android.widget.ListView;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.sdriver.main.MainActivity;

import java.util.ArrayList;

import unnamed.AdditionalFeeTypeEntry;
import unnamed.AdditionalFeeTypeTable;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class ShowAdditionalFeeTypeFragment extends AbstractFragment implements BackPressHandler {

    private MainActivity activity;

    public static ShowAdditionalFeeTypeFragment newInstance() {
        ShowAdditionalFeeTypeFragment fragment = new ShowAdditionalFeeTypeFragment();
        // Shares the config-value title and layout with the other table viewers, so the layout
        // must contain a list view with id lst_value.
        fragment.setArguments(newArguments(StringResourceIds.setting_config_value, LayoutIds.setting_show_config_value_fragment));
        return fragment;
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        activity = (MainActivity) getActivity();
    }

    @Override
    public void initViews(View view) {
        ListView listView = (ListView) view.findViewById(ViewIdConstants.lst_value);
        ArrayList<AdditionalFeeTypeEntry> fees = AdditionalFeeTypeTable.loadAdditionalFeeTypes(activity);
        listView.setAdapter(new ShowAdditionalFeeTypeAdapter(this, activity, fees));
    }

    @Override
    public void onBackPressed() {
        this.activity.showFragment(DebugFragment.newInstance());
    }
}
