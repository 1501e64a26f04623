/*
 * Map helper for the manual trip screen. It supplies the screen's top, footer and on-map views by
 * id, and ties map taps and binding to the fragment's pickup lookup. Both a tap and a bind with no
 * pickup call updateLocation with the tracked position, never the tapped point.
 */
package com.peltafen.zdebug.calcmoney;

import android.support.annotation.NonNull;
import android.view.View;

import com.peltafen.sdriver.main.EmptyMapHelper;
import com.peltafen.sdriver.main.common.StateViewOnMapWidget;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import com.peltafen.base.dialog.Dialogs;

import unnamed.LocationTracker2;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.ViewIdConstants;

class ManualTripMapCallback extends EmptyMapHelper implements GoogleMap.OnMapClickListener {
    final CalcGpsFragment fragment;

    ManualTripMapCallback(CalcGpsFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override // com.peltafen.sdriver.main.EmptyMapHelper
	public View getWidgetView(View view) {
		return view.findViewById(ViewIdConstants.ManualTripFragment_layout_top);
	}

	@Override // com.peltafen.sdriver.main.EmptyMapHelper
	public View getControlView(View view) {
		return view.findViewById(ViewIdConstants.ManualTripFragment_footer_layout);
	}

	@Override // com.peltafen.sdriver.main.EmptyMapHelper
	public View getWidgetContainer(View view) {
		return view.findViewById(ViewIdConstants.ManualTripFragment_layout_on_map);
	}

	@Override // com.peltafen.sdriver.main.EmptyMapHelper
	public StateViewOnMapWidget getStateView(View view) {
		// The state view is looked up once and cached on the fragment, so its navigation button is
		// hidden only on that first call.
		if (fragment.stateView == null) {
			fragment.stateView = (StateViewOnMapWidget) view.findViewById(ViewIdConstants.ManualTripFragment_state_view_on_map);
			fragment.stateView.getNavigationButton().setVisibility(View.GONE);
		}
		return fragment.stateView;
	}

	@Override // com.peltafen.sdriver.main.EmptyMapHelper
	public void onMapReady2(@NonNull GoogleMap googleMap) {
		googleMap.setOnMapClickListener(this);
		// When the map is ready, old markers are cleared, the dialog is dismissed and the camera
		// moves to the tracked position.
		fragment.mainActivity.mapRouteMarkers.clearMap();
		Dialogs.dismiss(fragment.mainActivity);
		fragment.moveCamera(googleMap, LocationTracker2.getInstance().latLng);
	}

	@Override // com.google.android.gms.maps.GoogleMap.OnMapClickListener
	public void onMapClick(LatLng latLng) {
		// The tapped point is ignored; the camera returns to the tracked position.
		fragment.mainActivity.mapRouteMarkers.animateToLatLngKeepZoom(LocationTracker2.getInstance().latLng);
		// Without a network only a toast is shown and the pickup is left as it is.
		if (!fragment.mainActivity.isNetworkAvailable()) {
			ToastUtils.showSimple(fragment.mainActivity, Integer.valueOf(StringResourceIds.no_network));
		} else{
			// The old pickup name and address are cleared before a new lookup starts.
			fragment.tempTrip.pickup.name = fragment.tempTrip.pickup.address = null;
			fragment.updateLocation(LocationTracker2.getInstance().latLng);
		}
	}

	@Override // com.peltafen.sdriver.main.EmptyMapHelper
	public void bindView(@NonNull View view) {
		super.bindView(view);
		// Only a trip with no pickup yet starts a lookup on bind.
		if (!fragment.tempTrip.hasPickup()) {
			fragment.updateLocation(LocationTracker2.getInstance().latLng);
		}
	}
}
