/*
 * Shows all landmarks from LandmarkTable in two ways: as a list ordered by distance from the last
 * tracked location, and as map overlays. initViews computes each landmark's distance once and
 * sorts the list. The view-map control toggles between the list with the activity's side panel and
 * the bare map. Drawing happens in onMapReady2, reached from the MapLoadedCallback or from
 * toggleList when the map is already loaded; markersDrawn limits it to one pass per fragment
 * instance.
 */
package com.peltafen.zdebug;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;

import com.peltafen.android.serializer.model.ArrayMapStream;
import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.base.map.MapLoadedCallback;
import com.peltafen.sdriver.main.MainActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.CollectionUtils;
import com.peltafen.driver.resources.ColorResources;
import unnamed.DrawableResources;
import unnamed.Landmark;
import unnamed.LandmarkTable;
import unnamed.LayoutIds;
import unnamed.LocationTracker2;
import unnamed.ErrorLogger;
import unnamed.MapRouteMarkers;
import unnamed.PointListParser;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class ShowLandmarkFragment extends AbstractFragment implements BackPressHandler, MapLoadedCallback {

    private MainActivity activity;
    ListView listView;
    /**
     * Loaded in initViews and read again by onMapReady2, so the map overlays use the same
     * landmarks as the list.
     */
    private ArrayMapStream<String, Landmark> landmarks;
    /**
     * Set on the first onMapReady2 call; later calls return without drawing, so toggling back to
     * the map does not add duplicate overlays.
     */
    private boolean markersDrawn;

    public static ShowLandmarkFragment newInstance() {
        ShowLandmarkFragment fragment = new ShowLandmarkFragment();
        fragment.setArguments(newArguments(StringResourceIds.setting_landmark_label, LayoutIds.z_show_landmark_fragment));
        return fragment;
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        activity = (MainActivity) getActivity();
        view.setBackgroundColor(ContextCompat.getColor(activity, ColorResources.full_transperent));
    }

    @Override
    public void initViews(final View view) {
        view.findViewById(ViewIdConstants.z_showLandmark_fragment_view_map)
                .setOnClickListener(v -> toggleList(view));

        this.listView = (ListView) view.findViewById(ViewIdConstants.lst_value);

        this.landmarks = LandmarkTable.getLandmarkStream(activity);

        ArrayList<DistancedLandmark> list = new ArrayList<DistancedLandmark>();
        // The location is read once, so the distances reflect where the device was when the screen
        // opened.
        LatLng latLng = LocationTracker2.getInstance().latLng;
        for (int i = 0; i < landmarks.size(); i++) {
            Landmark landmark = landmarks.valueAt(i);
            double distanceTo = CollectionUtils.distanceBetween(landmark.location, latLng);

            list.add(new DistancedLandmark(landmark, distanceTo));
        }

        // Nearest landmarks first
        Collections.sort(list, (first, second) -> CollectionUtils.compareAscending(first.distance, second.distance));

        ShowLandmarkAdapter adapter = new ShowLandmarkAdapter(this, activity, list);

        listView.setAdapter(adapter);

    }

    final void toggleList(View view) {
        // The list's visibility holds the toggle state. A hidden list means show the list and the
        // panel; otherwise hide both and draw the map overlays if the map is loaded.
        if (this.listView.getVisibility() == View.GONE) {
            this.showList(view);
        } else {
            this.activity.getSidePanel().setVisibility(View.GONE);
            this.activity.getSidePanel().setVisibility(View.GONE);
            this.listView.setVisibility(View.GONE);
            if (this.activity.isMapLoaded()) {
                this.onMapReady2(this.activity.getMap());
            }
        }
    }

    private void showList(View view) {
        this.activity.getSidePanel().setVisibility(View.VISIBLE);
        this.activity.getSidePanel().setVisibility(View.VISIBLE);
        this.listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        this.activity.showFragment(DebugFragment.newInstance());
    }

    @Override
    public void onMapReady2(GoogleMap map) {
        if (!markersDrawn) {
            this.markersDrawn = true;

            // Colours cycle through these five by landmark index; for example, the sixth landmark
            // (index 5) gets RED again. i and i2 always advance together.
            int[] colors = {Color.RED, Color.BLUE, Color.CYAN, Color.MAGENTA, Color.GREEN};

            int i = 0;
            for (int i2 = 0; i2 < landmarks.size(); i2++) {
                int color = colors[i % 5];
                Landmark landmark = landmarks.valueAt(i2);
                MapRouteMarkers.addMarker(map, landmark.location, DrawableResources.ic_map_start_marker);
                // The same colour is used for stroke and fill. CircleOptions takes its radius in
                // metres, so landmark.radius is drawn as metres.
                map.addCircle(new CircleOptions().center(landmark.location).radius(landmark.radius).strokeColor(color).fillColor(color));
                try {
                    // A polygon string that fails to parse is logged with the landmark name and
                    // skipped. The marker and circle already added for that landmark stay, and the
                    // loop continues.
                    map.addPolygon(new PolygonOptions().addAll(PointListParser.parse(landmark.polygon)).fillColor(color).strokeColor(color));
                } catch (Exception e) {
                    ErrorLogger.log("Lỗi vẽ polyline cho Vùng: " + landmark.name);
                }
                i++;
            }

            // After all overlays are added, the camera moves to the last tracked location rather
            // than to the landmarks.
            MapRouteMarkers.moveCameraTo(map, LocationTracker2.getInstance().latLng);
        }
    }
}
