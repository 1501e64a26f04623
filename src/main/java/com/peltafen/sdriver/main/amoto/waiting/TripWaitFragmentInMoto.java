/*
 * Provides the motorbike variant of the waiting screen, which keeps all in-car behaviour. It has
 * its own factory, because the inherited newInstance would build the car class, and its view setup
 * defers to the parent.
 */
package com.peltafen.sdriver.main.amoto.waiting;

import android.view.View;

import com.peltafen.sdriver.main.acar.waiting.TripWaitFragmentInCar;
import com.peltafen.sdriver.main.wait.TripWaitInput;

public class TripWaitFragmentInMoto extends TripWaitFragmentInCar {

    public static TripWaitFragmentInMoto newMotoInstance(TripWaitInput input) {
        TripWaitFragmentInMoto fragment = new TripWaitFragmentInMoto();
        fragment.setArguments(createArguments(input));
        return fragment;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
    }
}
