/*
 * Lists every MobileOperationCommand that CommandDao returns for the host activity, through
 * ShowCommandAdapter, using the shared config-value title and layout. Back opens a fresh
 * DebugFragment.
 */
package com.peltafen.zdebug;

import android.view.View;
import android.widget.ListView;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.sdriver.main.MainActivity;

import java.util.ArrayList;

import unnamed.CommandDao;
import unnamed.LayoutIds;
import unnamed.MobileOperationCommand;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class ShowCommandFragment extends AbstractFragment implements BackPressHandler {

    private MainActivity activity;

    public static ShowCommandFragment newInstance() {
        ShowCommandFragment fragment = new ShowCommandFragment();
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
        ArrayList<MobileOperationCommand> commands = CommandDao.getAll(activity);
        listView.setAdapter(new ShowCommandAdapter(this, activity, commands));
    }

    /**
     * Turns a resource id into readable text by taking its entry name and replacing underscores
     * with spaces. For example, an entry named setting_user_info becomes "setting user info".
     * getResourceEntryName throws Resources.NotFoundException for an unknown id.
     */
    public String getResourceLabel(int resId) {
        return getResources().getResourceEntryName(resId).replace("_", " ");
    }

    @Override
    public void onBackPressed() {
        this.activity.showFragment(DebugFragment.newInstance());
    }
}
