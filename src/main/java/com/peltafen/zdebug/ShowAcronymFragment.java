/*
 * Shows the acronym table as a list. onViewAttached stores the host activity; initViews loads
 * every entry from AcronymTable with that activity and hands them to ShowAcronymAdapter. Back
 * reopens the debug menu by creating a new DebugFragment.
 */
package com.peltafen.zdebug;

import android.view.View;
import android.widget.ListView;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.sdriver.main.MainActivity;

import java.util.List;

import unnamed.AcronymEntry;
import unnamed.AcronymTable;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class ShowAcronymFragment extends AbstractFragment implements BackPressHandler {

    private MainActivity activity;

    public static ShowAcronymFragment newInstance() {
        ShowAcronymFragment fragment = new ShowAcronymFragment();
        // Reuses the config-value title and layout; the layout's lst_value list view is the one
        // initViews fills.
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
        List<AcronymEntry> acronyms = AcronymTable.loadAcronyms(activity);
        listView.setAdapter(new ShowAcronymAdapter(this, activity, acronyms));

    }

    @Override
    public void onBackPressed() {
        this.activity.showFragment(DebugFragment.newInstance());
    }
}
