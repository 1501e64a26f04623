/*
 * Handles the result of a price lookup for one vehicle type. It first dismisses the activity's
 * dialog through Dialogs. It then shows a toast when no result came back, or opens a dialog
 * listing the type's label, its seats value, the distance, the price and the price raised by a
 * percentage.
 */
package com.peltafen.zdebug;

import com.peltafen.base.dialog.Dialogs;
import com.peltafen.base.dialog.SimpleDialogBuilder;
import com.peltafen.base.map.RouteInfo;

import unnamed.EventListener;
import unnamed.SeatCategory;
import unnamed.ToastUtils;

class VehicleFeeDialogCallback implements EventListener {

    final VehicleTypeClickListener priceQuery;

    final SeatCategory vehicleType;

    VehicleFeeDialogCallback(VehicleTypeClickListener priceQuery, SeatCategory vehicleType) {
        super();
        this.priceQuery = priceQuery;
        this.vehicleType = vehicleType;
    }

    @Override
    public <T> void onEvent(int code, T result) {
        // Dismissed before branching, so the dialog closes whether or not a result came.
        Dialogs.dismiss(this.priceQuery.fragment.mainActivity);
        if(result == null) {
            ToastUtils.showSimple(this.priceQuery.fragment.mainActivity, "Không lấy được bảng giá");
        }
        else {
            // CalcPriceTask hands on the price as a route: the distance, and the price in endZoom.
            RouteInfo response = ((RouteInfo)result);
            // The raised price is p + p * f / 100; for p = 20000 and f = 10 that is 20000 + 2000 =
            // 22000.
            new SimpleDialogBuilder().setMessage("Loại xe: " + this.vehicleType.getLabel() + "\nID loại xe: " + this.vehicleType.seats + "\nKhoảng cách: " + response.distance + "\nGiá tiền: " + response.endZoom + "\nGiá tiền x" + this.priceQuery.vehicleType.percentFactor + "% = " + (response.endZoom + response.endZoom * this.priceQuery.vehicleType.percentFactor / 100)).show(this.priceQuery.fragment.mainActivity);
        }
    }
}
