/*
 * Debug screen that lists every vehicle type returned by VehicleTypeDao and hands row taps to
 * VehicleTypeClickListener. The estimate-cost configuration is fetched once while the list is
 * built, and that same object is given to the click listener for every tap. Back returns to the
 * debug menu.
 */
package com.peltafen.zdebug;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.sdriver.main.MainActivity;

import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.EstimateCostConfig;
import unnamed.LayoutIds;
import unnamed.SeatCategory;
import unnamed.StringResourceIds;
import unnamed.VehicleTypeDao;
import unnamed.ViewIdConstants;

public class ShowVehicleTypeFragment extends AbstractFragment implements BackPressHandler {
    /**
     * Null until onViewAttached runs; initViews and onBackPressed both read it.
     */
    MainActivity mainActivity;

    public static ShowVehicleTypeFragment newInstance() {
        Bundle bundle = newArguments(StringResourceIds.setting_config_value, LayoutIds.setting_show_config_value_fragment);
        ShowVehicleTypeFragment fragment = new ShowVehicleTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public void initViews(View view) {
        ListView listView = (ListView) view.findViewById(ViewIdConstants.lst_value);
        ArrayList<SeatCategory> items = VehicleTypeDao.getAllVehicleTypes(mainActivity);
        listView.setAdapter(new VehicleTypeAdapter(this, mainActivity, items));

        EstimateCostConfig config = AppConfig.getEstimateCost();
        listView.setOnItemClickListener(new VehicleTypeClickListener(this, config));
    }

    @Override
    public void onBackPressed() {
        mainActivity.showFragment(DebugFragment.newInstance());
    }

}
