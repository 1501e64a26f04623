/*
 * Debug screen that shows the stored version number of each data set and can reset them all.
 * initViews reads the stored versions into a list of VersionData rows kept in items. resetValues
 * deletes the stored data, sets every row to 0 and asks the adapter to redraw, so the screen
 * matches storage without a reload. Back returns to the debug menu.
 */
package com.peltafen.zdebug;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.sdriver.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutIds;
import unnamed.ServiceOptions;
import unnamed.StringResourceIds;
import unnamed.VersionDataDao;
import unnamed.ViewIdConstants;

public class ShowVersionDataFragment extends AbstractFragment implements BackPressHandler {

    private MainActivity mainActivity;
    private List<VersionData> items;
    private VersionDataAdapter adapter;

    public static ShowVersionDataFragment newInstance() {
        Bundle bundle = newArguments(StringResourceIds.setting_version_data, LayoutIds.z_show_version_data_fragment);
        ShowVersionDataFragment fragment = new ShowVersionDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        mainActivity = (MainActivity) getActivity();
    }

    /**
     * Reset-button handler that only delegates to resetValues.
     */
    static void onResetClicked(ShowVersionDataFragment fragment, View view) {
        fragment.resetValues();
    }

    @Override
    public void initViews(View view) {
        view.findViewById(ViewIdConstants.z_show_version_data_reset).setOnClickListener(ShowVersionClickListener.create(this));
        ListView listView = (ListView) view.findViewById(ViewIdConstants.lst_value);
        ServiceOptions versionData = VersionDataDao.getVersionData(mainActivity);
        items = new ArrayList<>();

        // Row order here is the order shown in the list; each row pairs a fixed label with one
        // field of the stored ServiceOptions.
        items.add(new VersionData(this, "Lệnh", versionData.bookingType));
        items.add(new VersionData(this, "Vùng", versionData.serviceType));
        items.add(new VersionData(this, "Loại xe", versionData.feeType));
        items.add(new VersionData(this, "Cấu hình", versionData.paymentType));
        items.add(new VersionData(this, "Ô Điều", versionData.region));
        items.add(new VersionData(this, "Bảng giá", versionData.quotation));
        items.add(new VersionData(this, "Chữ viết tắt", versionData.acronyms));
        items.add(new VersionData(this, "Loại phí", versionData.additionalFeeType));
        items.add(new VersionData(this, "Quảng Cáo", versionData.advertisement));

        adapter = new VersionDataAdapter(this, mainActivity, items);
        listView.setAdapter(adapter);
    }

    /**
     * Needs initViews to have run, since items and adapter are set only there. Each row's value is
     * set to 0 in place, and notifyDataSetChanged asks the list to redraw, so the cleared versions
     * show without rebuilding the screen.
     */
    final void resetValues() {
        VersionDataDao.deleteVersionData(mainActivity);
        for(VersionData data : items) {
            data.value = 0;
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        mainActivity.showFragment(DebugFragment.newInstance());
    }

}
