/*
 * Operator-confirm screen for the in-car flow: built with an in-car layout and a trip id, it runs
 * the base view setup, then sets up the destination row with its end icon hidden and sets up the
 * price layout.
 */
package com.peltafen.sdriver.main.acar.oprconfirm;

import android.view.View;

import com.peltafen.sdriver.main.oprconfirm.OperatorConfirmFragment;

import com.peltafen.driver.resources.ResourceIds;
import com.peltafen.driver.resources.LayoutRes2;

public class OperatorConfirmFragmentInCar extends OperatorConfirmFragment {

    public static OperatorConfirmFragmentInCar newInstance10(int tripId) {
        OperatorConfirmFragmentInCar fragment = new OperatorConfirmFragmentInCar();
        fragment.setArguments(createArguments(LayoutRes2.trip_operator_confirm_layout_in_car, tripId));
        return fragment;
    }

    @Override
    public void initViews(View container) {
        super.initViews(container);
        // The returned layout is used without a null check, so the in-car layout must contain this
        // view.
        setupToAddress(container, ResourceIds.OperatorConfirmFragment_to_layout).getEndIcon().setVisibility(View.GONE);
        setupPriceLayout(ResourceIds.OperatorConfirmFragment_price);
    }

}
