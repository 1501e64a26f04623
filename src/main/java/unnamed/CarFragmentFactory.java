/*
 * Supplies the in-car versions of the screens a FragmentRouter creates. Each overridden factory
 * method passes its inputs to the matching InCar fragment's newInstance and returns that fragment,
 * so callers still work through the FragmentRouter methods. Some inputs come from router helpers
 * rather than from the call's own arguments: createTripWaitInput, canShowReceived and
 * canShowPassenger. It also builds a DistanceUtil tied to the router's activity.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.sdriver.main.ExtendedAbstractFragment;
import com.peltafen.sdriver.main.FragmentRouter;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.acar.confirm.ConfirmFragmentInCar;
import com.peltafen.sdriver.main.acar.doing.PassengerFragmentInCar;
import com.peltafen.sdriver.main.acar.going.ReceivedFragmentInCar;
import com.peltafen.sdriver.main.acar.manualtrip.InitTripFragmentInCar;
import com.peltafen.sdriver.main.acar.oprconfirm.OperatorConfirmFragmentInCar;
import com.peltafen.sdriver.main.acar.payment.PaymentFragmentInCar;
import com.peltafen.sdriver.main.acar.waiting.TripWaitFragmentInCar;
import com.peltafen.sdriver.main.manualtrip.ManualTripFragment;

public class CarFragmentFactory extends FragmentRouter {
    public CarFragmentFactory(MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    public ExtendedAbstractFragment createTripWaitFragment(@NonNull Object... waitParams) {
        // The fragment's input is built by the router's createTripWaitInput(), not taken from
        // waitParams.
        return TripWaitFragmentInCar.newInstance(createTripWaitInput());
    }

    @Override
    public AbstractFragment createConfirmFragment(int requestId, boolean reload) {
        return ConfirmFragmentInCar.newInstance(requestId, reload);
    }

    @Override
    public AbstractFragment createOperatorConfirmFragment(@NonNull Object... params) {
        // The first vararg must be a non-null Integer, because the (int) cast unboxes it. An empty
        // array, a null or any other type throws before a fragment is made.
        return OperatorConfirmFragmentInCar.newInstance((int) params[0]);
    }

    @Override
    public AbstractFragment createReceivedFragment(boolean fromConfirm, @NonNull Object... receivedParam) {
        // Whether the received screen may be shown comes from the router's canShowReceived() at
        // creation time.
        return ReceivedFragmentInCar.newInstance(fromConfirm, canShowReceived());
    }

    @Override
    public AbstractFragment createPassengerFragment(boolean isReload, @NonNull Object... param) {
        // Visibility is decided by canShowPassenger() when the fragment is made, alongside the
        // caller's reload flag.
        return PassengerFragmentInCar.newInstance(isReload, canShowPassenger());
    }

    @Override
    public AbstractFragment createPaymentFragment(boolean updatePickUp, @NonNull Object... params) {
        return PaymentFragmentInCar.newInstance(updatePickUp);
    }

    public DistanceCalculator createDistanceCalculator() {
        // Each call builds a new DistanceUtil on the router's mainActivity and returns it as a
        // DistanceCalculator.
        return new DistanceUtil(mainActivity);
    }

    @Override
    public AbstractFragment createManualTripFragment(ManualTripFragment.ManualTripInput input) {
        // The manual trip input is handed straight to the in-car initial-trip fragment.
        return InitTripFragmentInCar.newInstance(input);
    }
}
