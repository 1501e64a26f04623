/*
 * Turns the trip's recorded LatLng points into a single map polyline, with width and color taken
 * from the fragment's main activity resources. drawMap reads the points fresh on each call and
 * never clears the map, so each call adds another polyline.
 */
package com.peltafen.sdriver.main.payment;

import android.support.v4.content.ContextCompat;

import com.peltafen.driver.resources.ColorResources;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

import unnamed.Dimens;

/**
 * Draws the route driven during the trip on the payment screen's map.
 */
public class TripMapController {

    private final PaymentFragmentInTaxi fragment;

    public TripMapController(PaymentFragmentInTaxi fragment) {
        this.fragment = fragment;
    }

    /**
     * Draws the recorded trip points as one polyline; nothing is drawn without a map or points.
     */
    public void drawMap(GoogleMap map) {
        // The points are read before the null check on map, so fragment.trip must already be set
        // even when no map is given.
        List<LatLng> points = fragment.trip.getTripMetrics().getPoints();
        if (map == null || points == null || points.isEmpty()) {
            return;
        }
        PolylineOptions options = new PolylineOptions();
        options.addAll(points);
        options.width(fragment.mainActivity.getDimensionPixels(Dimens.map_directions_width));
        // ContextCompat resolves the color resource the same way on every API level.
        options.color(ContextCompat.getColor(fragment.mainActivity, ColorResources.tracking_polyline));
        map.addPolyline(options);
    }
}
