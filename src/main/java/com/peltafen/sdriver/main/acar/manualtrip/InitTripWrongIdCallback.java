/*
 * Acts as the failure callback for the manual trip start check: for any error value it dismisses
 * the progress dialog, shows a wrong-book-id dialog and returns null.
 */
package com.peltafen.sdriver.main.acar.manualtrip;

import com.peltafen.base.dialog.Dialogs;
import com.peltafen.base.dialog.SimpleDialog;

import unnamed.ErrorType;
import unnamed.Mapper;
import unnamed.StringResourceIds;

class InitTripWrongIdCallback implements Mapper<ErrorType, Boolean> {

    final InitTripFragmentInCar car;

    InitTripWrongIdCallback(InitTripFragmentInCar car) {
        this.car = car;
    }

    @Override
    public Boolean map(ErrorType error) {
        // Dismissal happens here because InitTripListener calls the mapper without dismissing the
        // dialog itself.
        Dialogs.dismiss(car.mainActivity);
        car.mainActivity.showDialog(new SimpleDialog(StringResourceIds.blackbox_wrong_book_id_when_init));
        return null;
    }
}
