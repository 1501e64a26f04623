/*
 * In-car fare helper that reuses PassengerStopRequester unchanged, bound to the main activity.
 */
package com.peltafen.sdriver.main.acar.doing;

import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.passenger.PassengerStopRequester;

public class InCarPassengerController extends PassengerStopRequester {
    public InCarPassengerController(MainActivity contextRef) {
        super(contextRef);
    }
}
