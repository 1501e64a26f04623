/*
 * Router that supplies the driver's trip screens, with each create method returning a new fragment
 * from that fragment's static factory. None of these methods passes its varargs on. The wait,
 * received and passenger screens take values from the router's own createTripWaitInput and
 * canShowPassenger, and the payment and confirm screens take only the flags they are given.
 */
package com.peltafen.driver.resources;

import android.support.annotation.NonNull;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.driver.saohn.view.ConfirmFragment;
import com.peltafen.driver.saohn.view.passenger.PassengerFragmentInCar;
import com.peltafen.driver.saohn.view.payment.PaymentFragment;
import com.peltafen.driver.saohn.view.receive.ReceivedFragment;
import com.peltafen.driver.saohn.view.wait.TripWaitFragment;
import com.peltafen.sdriver.main.ExtendedAbstractFragment;
import com.peltafen.sdriver.main.FragmentRouter;
import com.peltafen.sdriver.main.MainActivity;

public class TripFragmentFactory extends FragmentRouter {
    public TripFragmentFactory(MainActivity fragmentActivity) {
        // The activity is handed to FragmentRouter, and this class keeps no state of its own.
        super(fragmentActivity);
    }

    @Override
    public ExtendedAbstractFragment createTripWaitFragment(@NonNull Object... args) {
        return TripWaitFragment.newInstance5(createTripWaitInput());
    }

    @Override
    public AbstractFragment createReceivedFragment(boolean isCreate, @NonNull Object... args) {
        return ReceivedFragment.newInstance4(isCreate, canShowPassenger());
    }

    @Override
    public AbstractFragment createPassengerFragment(boolean isNew, @NonNull Object... args) {
        // canShowPassenger is called again here on each call, as for the received screen.
        return PassengerFragmentInCar.newInstance2(isNew, canShowPassenger());
    }

    @Override
    public AbstractFragment createPaymentFragment(boolean recreate, @NonNull Object... args) {
        return PaymentFragment.newInstance3(recreate);
    }

    @Override
    public AbstractFragment createConfirmFragment(int type, boolean isShowPhone) {
        return ConfirmFragment.newInstance(type, isShowPhone);
    }
}
