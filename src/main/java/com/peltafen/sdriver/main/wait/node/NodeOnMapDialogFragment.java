/*
 * Dialog that shows one node on a Google map. It draws the node's circle and marker, and, when
 * LocationTracker2 has a fix, a line to the current position, a position marker and a distance,
 * then fits the camera to the decoded polygon. Mode and node are restored from the arguments in
 * onContentReady, and setupContent reads mode, so it relies on that having happened first. In
 * MODE_NODE_LIST a view model retained across configuration changes also loads marker info, which
 * is listed beside the map. The marker list and the map can arrive in either order, so showNodes
 * is called both from onNodesLoaded and from drawMap, and it adds markers only once map is set.
 */
package com.peltafen.sdriver.main.wait.node;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peltafen.android.serializer.model.ArrayListStream;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.base.dialog.AbstractDialogFragment;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.widget.ExtendedTextView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.CollectionUtils;
import unnamed.Dimens;
import unnamed.DrawableResources;
import unnamed.DriverInLotTask;
import unnamed.LayoutIds;
import unnamed.LocationTracker2;
import unnamed.MapMarkerInfo;
import unnamed.MapRouteMarkers;
import unnamed.MarkerListResponse;
import com.peltafen.driver.resources.ColorResources;
import unnamed.PolylineUtils;
import unnamed.StringResourceIds;
import unnamed.Landmark;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;

public class NodeOnMapDialogFragment extends AbstractDialogFragment implements BackPressHandler, OnMapReadyCallback {

    public static final int MODE_MAP = 1;

    /**
     * MODE_NODE_LIST adds the loaded marker list to the dialog; any other mode shows the map
     * alone.
     */
    public static final int MODE_NODE_LIST = 2;

    MainActivity mainActivity;

    private Landmark node;

    GoogleMap map;

    private int mode;

    private NodeOnMapDialogViewModel viewModel;

    /**
     * Latest loaded markers. They are replaced on each non-empty load and kept so that drawMap can
     * place them once the map is ready.
     */
    ArrayListStream<MapMarkerInfo> nodes;

    private NodeOnMapAdapter adapter;

    View distanceLayout;

    private ExtendedTextView distanceText;

    private ListView nodeListView;

    private View noDetailAlert;

    /**
     * Mode and node go in the arguments with the title and layout, so a dialog that the system
     * recreates shows the same node.
     */
    public static NodeOnMapDialogFragment newInstance(int mode, Landmark node) {
        NodeOnMapDialogFragment dialog = new NodeOnMapDialogFragment();
        int titleRes;
        // Only MODE_MAP gets the first title; any other value gets the v2 title.
        if (mode == MODE_MAP) {
            titleRes = StringResourceIds.node_on_map_title;
        } else {
            titleRes = StringResourceIds.node_on_map_title_v2;
        }
        Bundle args = createArguments(titleRes, LayoutIds.node_on_map_layout);
        args.putInt("mode", mode);
        // The node is stored as Gson JSON and read back with a default Gson in onContentReady.
        args.putString("node", new GsonBuilder().create().toJson(node));
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Obtained through ViewModelProviders, so its live data, task and handler outlive a single
     * fragment instance across configuration changes.
     */
    public static class NodeOnMapDialogViewModel extends ViewModel {

        MutableLiveData<MarkerListResponse> liveData;

        DriverInLotTask loader;

        Handler handler;

        /**
         * Each call reuses the live data, cancels any running task and drops queued posts, then
         * posts a new NodeOnMapRefreshTask, so only the latest request stays pending on the
         * handler. The Handler binds to the calling thread's looper, so the first call must come
         * from a looper thread.
         */
        final MutableLiveData<MarkerListResponse> load(Landmark node) {
            if (liveData == null) {
                liveData = new MutableLiveData<>();
            }
            if (loader == null) {
                loader = new DriverInLotTask(new NodeOnMapModelCallback(this));
            } else {
                loader.cancel();
            }
            if (handler == null) {
                handler = new Handler();
            } else {
                handler.removeCallbacksAndMessages(null);
            }
            handler.post(new NodeOnMapRefreshTask(this, node));
            return liveData;
        }

        /**
         * Clears only the pending handler posts; the loader task itself is not cancelled here.
         */
        public void cancel() {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }

    }

    @Override
    public void onContentReady(View contentLayout) {
        super.onContentReady(contentLayout);
        mainActivity = (MainActivity) getActivity();
        // Restores the values that newInstance put into the arguments.
        mode = getArguments().getInt("mode");
        node = new GsonBuilder().create().fromJson(getArguments().getString("node"), Landmark.class);
    }

    @Override
    protected void setupContent(View v) {
        // The list views, the adapter and the loading exist only in list mode; in map mode
        // nodeListView, adapter and viewModel stay null.
        if (mode == MODE_NODE_LIST) {
            noDetailAlert = v.findViewById(ViewIdConstants.TripNode_detail_node_no_detail_alert);
            nodeListView = (ListView) v.findViewById(ViewIdConstants.TripNode_detail_node_listview);
            adapter = new NodeOnMapAdapter(this);
            nodeListView.setAdapter(adapter);
            nodeListView.setOnItemClickListener(NodeOnMapItemClickListener.create(this));
            viewModel = ViewModelProviders.of(this).get(NodeOnMapDialogViewModel.class);
            // The returned live data is observed for this fragment's lifecycle; a later load
            // reuses the same live data, so this observer stays valid.
            viewModel.load(node).observe(this, NodeOnMapDataObserver.create(this));
        }
        distanceLayout = v.findViewById(ViewIdConstants.node_on_map_distance_layout);
        distanceText = (ExtendedTextView) v.findViewById(ViewIdConstants.node_on_map_distance);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // The map fragment is added as a child, and the map itself arrives later in onMapReady.
        transaction.replace(ViewIdConstants.node_map, mapFragment).commit();
        mapFragment.getMapAsync(this);
        v.findViewById(ViewIdConstants.node_on_map_my_location_btn)
                .setOnClickListener(NodeOnMapClickListener.create(this));
    }

    static void onNodeItemClick(NodeOnMapDialogFragment fragment, AdapterView parent, View view, int position,
            long id) {
        fragment.onNodeSelected((MapMarkerInfo) parent.getItemAtPosition(position));
    }

    static void onMyLocationClick(NodeOnMapDialogFragment fragment, View view) {
        // Does nothing until both the map and a location fix exist.
        if (fragment.map != null && !CollectionUtils.isEmptyLatLng(LocationTracker2.getInstance().latLng)) {
            MapRouteMarkers.moveCameraTo(fragment.map, LocationTracker2.getInstance().latLng);
        }
    }

    private void onNodeSelected(MapMarkerInfo info) {
        if (info != null && !CollectionUtils.isEmptyLatLng(info.position)) {
            MapRouteMarkers.moveCameraTo(map, info.position);
        }
    }

    public void onNodesLoaded(MarkerListResponse response) {
        // A null response or an empty marker list shows the no-detail alert and keeps the previous
        // nodes.
        if (response == null || CollectionUtils.isEmptyList(response.markers)) {
            UiUtils.setViewVisibility(nodeListView, View.GONE);
            UiUtils.setViewVisibility(noDetailAlert, View.VISIBLE);
        } else {
            if (nodes != null) {
                // The previous markers go through NodeItemRefreshCallback before the list is
                // replaced.
                nodes.forEachItem(NodeItemRefreshCallback.getInstance());
            }
            nodes = response.markers;
            showNodes();
        }
    }

    static int compareByIndex(MapMarkerInfo first, MapMarkerInfo second) {
        // Compares the status fields of the two marker infos through compareAscending.
        return CollectionUtils.compareAscending(first.status, second.status);
    }

    private void showNodes() {
        // Sorts in place. Markers are added only when the map exists; otherwise drawMap calls this
        // again once the map is ready.
        Collections.sort(nodes, NodeItemComparator2.getInstance());
        UiUtils.setViewVisibility(nodeListView, View.VISIBLE);
        UiUtils.setViewVisibility(noDetailAlert, View.GONE);
        adapter.notifyDataSetChanged();
        if (map != null) {
            nodes.forEachItem(NodeOnMapDataCallback.create(this));
        }
    }

    static void showNodeMarker(NodeOnMapDialogFragment fragment, MapMarkerInfo info) {
        if (info != null && !CollectionUtils.isEmptyLatLng(info.position)) {
            // Stores the added marker on the info object; an info with an empty position gets no
            // marker.
            info.marker = MapRouteMarkers.addMarker(fragment.map, info.position,
                    DrawableResources.ic_marker_blue_car);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        drawMap();
    }

    private void drawMap() {
        // Needs both the map and the restored node; if either is missing, nothing is drawn.
        if (map == null || node == null) {
            return;
        }
        // The listener runs once distanceLayout has been laid out, when its height is known.
        UiUtils.whenViewLaidOut(distanceLayout, NodeOnMapViewClickListener.create(this));
        // Clearing first stops a second drawMap call from stacking circles, lines and markers. It
        // also removes the list markers, which are added again at the end.
        map.clear();
        final UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setMapToolbarEnabled(false);
        final int circleFillColor =
                ContextCompat.getColor(mainActivity, ColorResources.node_on_map_circle_fill_color);
        final int circleStrokeColor =
                ContextCompat.getColor(mainActivity, ColorResources.node_on_map_circle_stroke_color);
        float circleStrokeWidth = mainActivity.getDimensionPixels(Dimens.divider_height);
        // The circle's centre and radius come from the node, and the divider height also serves as
        // the stroke width.
        MapRouteMarkers.addCircle(map, circleFillColor, circleStrokeColor, circleStrokeWidth, node.location, node.radius,
                false);
        final int polylineColor = ContextCompat.getColor(mainActivity, ColorResources.toolbar_header_color);
        // A fix is any non-empty LatLng from LocationTracker2; without one, no line, position
        // marker or distance is drawn.
        final boolean hasFix = !CollectionUtils.isEmptyLatLng(LocationTracker2.getInstance().latLng);
        if (hasFix) {
            List<LatLng> polylineNodes = new ArrayList<>();
            polylineNodes.add(LocationTracker2.getInstance().latLng);
            polylineNodes.add(node.location);
            MapRouteMarkers.addPolyline2(map, polylineColor, circleStrokeWidth, polylineNodes, false);
        }
        MapRouteMarkers.addMarker(map, node.location, DrawableResources.ic_map_start_marker);
        if (hasFix) {
            MapRouteMarkers
                    .addMarker(map, LocationTracker2.getInstance().latLng,
                            mainActivity.getServiceType().getIcons().getMarkerIcon());
        }

        // The fitted bounds cover the decoded route plus the current position when it is known.
        List<LatLng> route = new ArrayList<>();
        route.addAll(PolylineUtils.decode(node.polygon));
        if (hasFix) {
            route.add(LocationTracker2.getInstance().latLng);
        }
        // Fitting the camera is deferred until mContentView is laid out.
        UiUtils.whenViewLaidOut(mContentView, NodeOnMapListClickListener.create(this, route));
        // Distance in kilometres
        if (hasFix) {
            // The distanceBetween result is divided by 1000 and printed with two decimals; for
            // example 1534 becomes "1.53".
            final double distanceMeters =
                    CollectionUtils.distanceBetween(node.location, LocationTracker2.getInstance().latLng) / 1000.0;
            final String distanceRaw = mainActivity.getString(StringResourceIds.node_no_map_distance,
                    String.format(Locale.getDefault(), "%.2f", distanceMeters));
            distanceText.setText(UiUtils.toSpanned(distanceRaw));
        }
        // Markers removed by map.clear() are added again when a list is already loaded.
        if (mode == MODE_NODE_LIST && !CollectionUtils.isEmptyList(nodes)) {
            showNodes();
        }
    }

    static void applyMapPadding(NodeOnMapDialogFragment fragment, View view) {
        // Moves the map's top padding down by the measured height of the distance strip.
        fragment.map.setPadding(0, fragment.distanceLayout.getHeight(), 0, 0);
    }

    static void fitRoute(NodeOnMapDialogFragment fragment, List route, View view) {
        MapRouteMarkers.zoomToFit(fragment.mainActivity, fragment.map, route, null, false);
    }

    @Override
    public void onBackPressed() {
        // Pending loads are dropped when the dialog is closed with back.
        super.onBackPressed();
        if (viewModel != null) {
            viewModel.cancel();
        }
    }
}
