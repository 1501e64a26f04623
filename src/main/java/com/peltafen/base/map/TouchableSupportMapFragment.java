package com.peltafen.base.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Map fragment whose root view is wrapped so map touches reach the host activity.
 */
public class TouchableSupportMapFragment extends SupportMapFragment {
    public View mapView;

    public TouchableWrapperOnMap touchWrapper;

    // Wraps the map view so touch events can be observed
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mapView = super.onCreateView(inflater, container, savedInstanceState);
        touchWrapper = new TouchableWrapperOnMap(getActivity());
        touchWrapper.addView(mapView);
        // The wrapper becomes the fragment's root view, so touch events pass through it before
        // reaching the map.
        return touchWrapper;
    }

    // Returns the original map view, not the wrapper
    @Override
    public View getView() {
        return mapView;
    }

}
