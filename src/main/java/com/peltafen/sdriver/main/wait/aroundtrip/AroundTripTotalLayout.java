/*
 * Dialog that shows the current location and each stored trip as a marker on a Google map, with a
 * panel of trip details. setupContent adds a SupportMapFragment and asks for the map
 * asynchronously, and onMapReady stores the map and calls onBackPressed2 to draw the markers. The
 * my-location button calls that same method to redraw. Each trip marker carries its list index as
 * its snippet, so onMarkerClick can find the trip and showTripInfo can fill the panel and slide it
 * in. A tap on empty map slides the panel out.
 */
package com.peltafen.sdriver.main.wait.aroundtrip;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.peltafen.android.serializer.model.SyncArrayList;
import com.peltafen.base.dialog.AbstractDialogFragment;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.widget.ExtendedTextView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import unnamed.LocationTracker2;
import unnamed.MapRouteMarkers;
import unnamed.PlaceInfo;
import com.peltafen.driver.resources.ResourceIds;
import com.peltafen.driver.resources.LayoutRes2;
import unnamed.StringResourceIds;
import unnamed.DrawableResources;
import unnamed.UiUtils;
import unnamed.CollectionUtils;

public class AroundTripTotalLayout extends AbstractDialogFragment implements
        GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener, OnMapReadyCallback {
    /*Factory*/
    public static AroundTripTotalLayout newInstance(SyncArrayList<PlaceInfo> trips) {
        AroundTripTotalLayout instance = new AroundTripTotalLayout();
        Bundle args = createArguments(StringResourceIds.around_on_map_title, LayoutRes2.around_on_map_layout);
        // The list is kept in a field, not in the Bundle, and is the same object AroundTripLayout
        // held when the row was tapped.
        instance.trips = trips;
        instance.setArguments(args);
        return instance;
    }

    /*Vars*/
    private SyncArrayList<PlaceInfo> trips;
    /**
     * Read in onBackPressed2 for the location marker icon and for zoomToFit, so it must be set
     * before the map callback or a button click runs that method.
     */
    private MainActivity activity27;

    /**
     * Null until onMapReady. onBackPressed2 and setMapPadding do nothing while it is null.
     */
    private GoogleMap map;

    /**
     * Package-visible so the show and hide helpers can move and hide the panel.
     */
    View tripInfoView;
    private ExtendedTextView timeText, addressText, driverText, vehiclePlateText;

    /*Implement*/
    @Override
    public void onContentReady(@NonNull View contentView) {
        super.onContentReady(contentView);
        activity27 = (MainActivity) getActivity();
    }

    @Override
    protected void setupContent(@NonNull View contentView) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        SupportMapFragment fragment = SupportMapFragment.newInstance();
        transaction.replace(ResourceIds.around_map, fragment).commit();
        fragment.getMapAsync(this);

        contentView.findViewById(ResourceIds.around_on_map_my_location_btn).setOnClickListener(MyLocationClickListener.create(this));

        tripInfoView = contentView.findViewById(ResourceIds.around_trip_on_map_layout_trip_info);
        timeText = contentView.findViewById(ResourceIds.around_on_map_trip_time);
        addressText = contentView.findViewById(ResourceIds.around_on_map_trip_address);
        driverText = contentView.findViewById(ResourceIds.around_on_map_trip_driver);
        vehiclePlateText = contentView.findViewById(ResourceIds.around_on_map_trip_vehicle_plate);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        onBackPressed2();
    }

    /**
     * Can run repeatedly: it re-registers the listeners and UI settings, then clears the map and
     * rebuilds every marker, so repeated button clicks do not stack markers.
     */
    final void onBackPressed2() {
        if (map != null) {
            map.setOnMarkerClickListener(this);
            map.setOnMapClickListener(this);

            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setMapToolbarEnabled(false);

            // markers
            map.clear();

            // The location marker gets no snippet, which is how onMarkerClick tells it apart from
            // trip markers.
            MapRouteMarkers.addMarker(map, LocationTracker2.getInstance().latLng, activity27.getServiceType().getIcons().getMarkerIcon());

            List<LatLng> latLngs = new ArrayList<>();
            if (trips != null && !trips.isEmpty()) {
                PlaceInfo trip;
                Marker marker;
                // i is the index into trips, so a null entry is skipped without shifting the
                // others. trips.get(2) still gets the snippet "2" when index 1 is null.
                for (int i = 0, size = trips.size(); i < size; i++) {
                    trip = trips.get(i);
                    if (trip != null) {
                        marker = MapRouteMarkers.addMarker(map, trip.location, DrawableResources.ic_map_start_marker);
                        if (marker != null) {
                            marker.setSnippet(String.valueOf(i));
                        }
                        // Only trip locations are collected; the current location is not passed to
                        // zoomToFit.
                        latLngs.add(trip.location);
                    }
                }
            }
            MapRouteMarkers.zoomToFit(activity27, map, latLngs, null, false);
        }
    }

    /**
     * Markers without a snippet, such as the current-location marker, are ignored. For the
     * others, the index parsed from the snippet is looked up in trips.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker != null && marker.getSnippet() != null) {
            int position = CollectionUtils.safeParseInt(marker.getSnippet());
            PlaceInfo trip = trips.get(position);
            if (trip != null) {
                showTripInfo(trip);
            }
        }
        // Returning false keeps the map's default marker handling, which moves the camera to the
        // marker and shows any info window.
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        hideTripInfo();
    }

    /*Package*/
    void setMapPadding(int bottom) {
        if (map != null) {
            // Only the bottom edge is padded: by the panel height when the panel is shown, and by
            // 0 when it is hidden.
            map.setPadding(0, 0, 0, bottom);
        }
    }

    private void showTripInfo(PlaceInfo trip) {
        timeText.setText(CollectionUtils.formatDateTimeSeconds(trip.time));
        addressText.setText(trip.address);
        driverText.setText(trip.title);
        vehiclePlateText.setText(trip.memo);

        // The slide-in runs only when the panel is not already visible. Otherwise the new texts
        // simply replace the old ones in place.
        if (tripInfoView.getVisibility() != View.VISIBLE) {
            tripInfoView.setVisibility(View.VISIBLE);
            UiUtils.whenViewLaidOut(tripInfoView, ShowInfoCallback.create(this));
        }
    }

    private void hideTripInfo() {
        if (tripInfoView.getVisibility() == View.VISIBLE) {
            // Padding is cleared before the 200 ms slide down by the panel's height.
            // HideInfoAnimationListener sets the panel GONE when the slide ends.
            setMapPadding(0);

            tripInfoView.animate()
                    .translationY(tripInfoView.getMeasuredHeight())
                    .setDuration(200)
                    .setListener(new HideInfoAnimationListener(AroundTripTotalLayout.this))
                    .start();
        }
    }
}
