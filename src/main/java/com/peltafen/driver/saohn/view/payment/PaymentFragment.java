/*
 * Payment screen built on the in-taxi payment layout that binds the promotion section through
 * showPromotion.
 */
package com.peltafen.driver.saohn.view.payment;

import android.view.View;

import com.peltafen.driver.resources.R;
import com.peltafen.sdriver.main.payment.PaymentFragmentInTaxi;

public class PaymentFragment extends PaymentFragmentInTaxi {
    public static PaymentFragment newInstance3(boolean isUserMode) {
        PaymentFragment fragmentInTrip = new PaymentFragment();
        fragmentInTrip.setArguments(newArguments(R.layout.payment_fragment_in_taxi));
        return fragmentInTrip;
    }

    @Override
    public void bindPromotion(View rootView) {
        // showPromotion is called with no condition checked here.
        showPromotion(rootView);
    }
}
