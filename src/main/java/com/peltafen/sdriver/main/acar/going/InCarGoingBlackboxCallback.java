/*
 * Acts as the failure callback for the in-car start-trip check: whatever error value it receives,
 * it shows a wrong-book-id dialog on the fragment's activity.
 */
package com.peltafen.sdriver.main.acar.going;

import com.peltafen.base.dialog.SimpleDialog;

import unnamed.Mapper;
import unnamed.StringResourceIds;

final class InCarGoingBlackboxCallback implements Mapper {

    private final ReceivedFragmentInCar car;

    private InCarGoingBlackboxCallback(ReceivedFragmentInCar car) {
        this.car = car;
    }

    public static Mapper create(ReceivedFragmentInCar car) {
        return new InCarGoingBlackboxCallback(car);
    }

    @Override
    public final Object map(Object error) {
        car.mainActivity.showDialog(new SimpleDialog(StringResourceIds.blackbox_wrong_book_id_when_catch_user));
        // Returns null regardless of input, so callers get no result value from this mapper.
        return null;
    }
}
