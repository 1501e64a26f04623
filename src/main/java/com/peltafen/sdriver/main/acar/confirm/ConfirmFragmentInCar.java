/*
 * In-car version of the trip confirmation screen: it is built with the in-car confirm layout and,
 * after the base views are set up, hides the destination address row and sets up the price layout.
 */
package com.peltafen.sdriver.main.acar.confirm;

import android.view.View;

import com.peltafen.sdriver.main.confirm.ConfirmFragment;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class ConfirmFragmentInCar extends ConfirmFragment {
    public static ConfirmFragmentInCar newInstance6(int from, boolean night) {
        ConfirmFragmentInCar fragment = new ConfirmFragmentInCar();
        fragment.setArguments(buildArguments(LayoutIds.trip_confirm_layout_in_car, night, from));
        return fragment;
    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);
        setupToAddress(contentView, ViewIdConstants.ConfirmFragment_to_layout)
            .getLayoutView()
            .setVisibility(View.GONE);
        setupPriceLayout(ViewIdConstants.ConfirmFragment_price);
    }
}
