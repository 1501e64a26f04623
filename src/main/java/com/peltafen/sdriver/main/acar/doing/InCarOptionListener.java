/*
 * Send listener that passes each send status and packet, along with the captured fragment, to
 * PassengerFragmentInCar.onBluetoothConnectedSent and returns that method's boolean as its own
 * result. Instances are built only through create.
 */
package com.peltafen.sdriver.main.acar.doing;

import unnamed.SendListener;
import unnamed.Packet2;
import unnamed.SendStatus;

final class InCarOptionListener implements SendListener {
    private final PassengerFragmentInCar car;

    private InCarOptionListener(final PassengerFragmentInCar object) {
        car = object;
    }

    public static SendListener create(final PassengerFragmentInCar object) {
        return new InCarOptionListener(object);
    }

    @Override
    public final boolean onResult(final SendStatus sendStatus, final Packet2 packet) {
        return PassengerFragmentInCar.onBluetoothConnectedSent(car, sendStatus, packet);
    }
}
