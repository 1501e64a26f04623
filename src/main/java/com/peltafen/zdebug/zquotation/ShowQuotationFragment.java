/*
 * Debug screen that lists all stored quotations. Tapping a row opens ShowQuotationDetailFragment
 * as a dialog, and the back key shows DebugFragment. onViewAttached stores the host MainActivity
 * in activity57. initViews uses activity57 to load vehicle types and quotations, so it relies on
 * onViewAttached having run first.
 */
package com.peltafen.zdebug.zquotation;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.zdebug.DebugFragment;

import java.util.ArrayList;

import unnamed.LayoutIds;
import unnamed.Quotation;
import unnamed.QuotationTable;
import unnamed.SeatCategory;
import unnamed.StringResourceIds;
import unnamed.VehicleTypeDao;
import unnamed.ViewIdConstants;

public class ShowQuotationFragment extends AbstractFragment implements BackPressHandler {
    public static ShowQuotationFragment newInstance() {
        ShowQuotationFragment fragment = new ShowQuotationFragment();
        
        Bundle args = newArguments(StringResourceIds.setting_config_value, LayoutIds.setting_show_config_value_fragment);
        
        fragment.setArguments(args);
        
        return fragment;
    }

    MainActivity activity57;
    /**
     * Filled in initViews before the adapter is set, so row labels can resolve category ids.
     */
    ArrayMap<Integer, SeatCategory> itemsById = new ArrayMap<>();

    @Override
    public void onViewAttached(View fragmentView) {
        super.onViewAttached(fragmentView);
        activity57 = (MainActivity) getActivity();
    }

    @Override
    public void initViews(View fragmentView) {
        for (SeatCategory seatCategory : VehicleTypeDao.getAllVehicleTypes(activity57)) {
            // Keys categories by seat count, and QuotationListAdapter resolves quotation category
            // ids against these keys. A later category with the same seat count replaces an
            // earlier one.
            itemsById.put(seatCategory.seats, seatCategory);
        }
        ListView listview = (ListView) fragmentView.findViewById(ViewIdConstants.lst_value);
        ArrayList<Quotation> listData = QuotationTable.getQuotations(activity57);
        listview.setAdapter(new QuotationListAdapter(this, activity57, listData));

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns the adapter's Quotation for the tapped row.
                Quotation quotation = (Quotation) parent.getItemAtPosition(position);

                ShowQuotationDetailFragment f = ShowQuotationDetailFragment.newInstance(quotation);

                activity57.showDialogFragment(f);
            }
        });
    }

    @Override
    public void onBackPressed() {
        activity57.showFragment((AbstractFragment) DebugFragment.newInstance());
    }
}
