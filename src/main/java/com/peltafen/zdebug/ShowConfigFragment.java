/*
 * Shows every AppConfig item. initViews copies the values of AppConfig.getItems() into a new list,
 * orders it with ConfigNameComparator and hands it to ShowConfigAdapter. Back reopens the debug
 * menu.
 */
package com.peltafen.zdebug;

import android.view.View;
import android.widget.ListView;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.sdriver.main.MainActivity;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppConfig;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class ShowConfigFragment extends AbstractFragment implements BackPressHandler {

    private MainActivity activity;

    public static ShowConfigFragment newInstance() {
        ShowConfigFragment fragment = new ShowConfigFragment();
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
        // Copying into a new ArrayList lets the list be sorted without touching the collection
        // behind getItems(). The raw type leaves the element type to the comparator and the
        // adapter.
        ArrayList configs = new ArrayList(AppConfig.getItems().values());
        Collections.sort(configs, new ConfigNameComparator(this));
        listView.setAdapter(new ShowConfigAdapter(this, activity, configs));
    }

    @Override
    public void onBackPressed() {
        this.activity.showFragment(DebugFragment.newInstance());
    }
}
