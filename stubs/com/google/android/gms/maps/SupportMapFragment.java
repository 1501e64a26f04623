/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment showing a plain grey View where the map would be; its GoogleMap keeps what the app
 * draws and is handed to getMapAsync callbacks on the main looper.
 */
public class SupportMapFragment extends Fragment {
    private static final int MAP_BACKGROUND = 0xffe5e3df;

    private final GoogleMap map = new GoogleMap();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapView = new View(inflater.getContext());
        mapView.setBackgroundColor(MAP_BACKGROUND);
        map.setView(mapView);
        return mapView;
    }

    /**
     * The callback is posted at once, even before onCreateView has made the view, whereas the real
     * fragment calls back only once its map is ready.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
