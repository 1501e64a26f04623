package com.peltafen.zdebug;

import android.view.View;
import android.widget.AdapterView;

import com.peltafen.base.dialog.Dialogs;
import com.google.android.gms.maps.model.LatLng;

import unnamed.CalcPriceTask;
import unnamed.DirectionMode;
import unnamed.DirectionOptions;
import unnamed.EstimateCostConfig;
import unnamed.SeatCategory;

/**
 * Handles a tap on the vehicle-type list. It reads the SeatCategory at the tapped position and
 * shows a message with two fixed coordinates. It then builds DirectionOptions from those points,
 * the category's seats, the user's trip id and the BOTH_ESTIMATE_DIRECTION ordinal. Finally it
 * starts a CalcPriceTask whose callback receives this listener and the chosen category. The
 * vehicleType field is set in the constructor but not read in onItemClick.
 */
class VehicleTypeClickListener implements AdapterView.OnItemClickListener {
    final ShowVehicleTypeFragment fragment;
    final EstimateCostConfig vehicleType;

    VehicleTypeClickListener(ShowVehicleTypeFragment fragmentArg, EstimateCostConfig vehicleTypeArg) {
        fragment = fragmentArg;
        vehicleType = vehicleTypeArg;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the list's adapter to return SeatCategory items; anything else throws
        // ClassCastException.
        SeatCategory type = (SeatCategory) parent.getItemAtPosition(position);

        // Both points are constants, so every tap estimates the same route whatever the device
        // location.
        LatLng from = new LatLng(20.97397, 105.840824);
        LatLng to = new LatLng(21.034211, 105.797343);

        Dialogs.show(fragment.mainActivity, "Đang ước lượng giá theo loại xe từ [" + from.latitude + ", " + from.longitude + "] đến [" + to.latitude + ", " + to.longitude + "]");

        DirectionOptions ops = new DirectionOptions();
        ops.setOrigin(from)
                .setDestination(to)
                .setMaxWaypoints(type.seats)
                .setMaxRoutes(fragment.mainActivity.getUserProfile().trip.id)
                .setMode(DirectionMode.BOTH_ESTIMATE_DIRECTION.ordinal());
        // A new task and a new callback are created per tap, so quick repeated taps start several
        // calculations.
        new CalcPriceTask(new VehicleFeeDialogCallback(this, type)).startCalc(0, ops);
    }

}
