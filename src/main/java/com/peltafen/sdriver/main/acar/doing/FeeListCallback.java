/*
 * Result callback that casts the object it receives to a List and passes it, along with the
 * captured fragment and text view, to PassengerFragmentInCar.onAdditionalFeesChanged. A non-null
 * result that is not a List throws ClassCastException at the cast. Instances are built only
 * through create.
 */
package com.peltafen.sdriver.main.acar.doing;

import com.peltafen.sdriver.main.common.fee.ResultCallback2;
import com.peltafen.widget.ExtendedTextView;

import java.util.List;

final class FeeListCallback implements ResultCallback2 {
    private final PassengerFragmentInCar car;
    private final ExtendedTextView view;

    private FeeListCallback(final PassengerFragmentInCar object, final ExtendedTextView object2) {
        car = object;
        view = object2;
    }

    public static ResultCallback2 create(final PassengerFragmentInCar object, final ExtendedTextView object2) {
        return new FeeListCallback(object, object2);
    }

    @Override
    public final void onResult(final Object obj) {
        PassengerFragmentInCar.onAdditionalFeesChanged(car, view, (List) obj);
    }
}
