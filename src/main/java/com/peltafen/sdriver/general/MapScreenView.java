package com.peltafen.sdriver.general;

import android.support.annotation.NonNull;
import android.view.View;

import com.peltafen.base.base.BackPressHandler;
import com.peltafen.base.map.MapLoadedCallback;
import com.peltafen.base.map.Margins;
import com.peltafen.sdriver.main.common.StateViewOnMapWidget;
import com.google.android.gms.maps.GoogleMap;

public interface MapScreenView extends BackPressHandler, MapLoadedCallback {

    /**
     * Initial value passed as newState to updateState.
     */
    int DEFAULT_STATE = 1;

    Margins getMargins();

    void setupMap(GoogleMap googleMap, View rootView);

    /**
     * viewData's type depends on newState; implementations cast it accordingly.
     */
    void updateState(int newState, Object viewData);

    void hideView(View rootView);
    void showView(@NonNull View rootView);

    View findLocationButton(View rootView);
    View findNetworkButton(View rootView);
    View findPluginButton(View rootView);
    View findNavigationButton(View rootView);

    StateViewOnMapWidget findStateWidget(View rootView);
}
