/*
 * Dialog that recomputes a trip's distance and fare from logged entries and shows the count for
 * each CalcThreshold key in a list, with a map that can be shown on demand. newInstance stores the
 * entries as JSON in the arguments, and onContentReady reads them back and creates the config and
 * the SpeedCalculator. setupContent then sorts the entries, feeds those flagged as money locations
 * through the calculator, sums the accepted distances and prices the total through the activity's
 * price config. Once the map is ready, it draws all logged points and the accepted ones as two
 * polylines. calculateDistance is a separate accuracy and velocity check that records each outcome
 * in the same stats map.
 */
package com.peltafen.zdebug.calcmoney;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ListView;

import com.peltafen.base.dialog.AbstractDialogFragment;
import com.peltafen.base.map.MapLoadedCallback;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.zdebug.logfile.LogEntry;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppConfig;
import unnamed.DrawableResources;
import unnamed.CalcMoneyConfig;
import unnamed.CollectionUtils;
import unnamed.ConnectionMode;
import unnamed.Dimens;
import unnamed.ErrorLogger;
import unnamed.MapRouteMarkers;
import com.peltafen.driver.resources.ColorResources;
import com.peltafen.driver.resources.ResourceIds;
import com.peltafen.driver.resources.LayoutRes2;
import unnamed.SpeedCalculator;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.VehicleStateFlag;

public class StatitisTrackingFragment extends AbstractDialogFragment implements MapLoadedCallback, OnMapReadyCallback {
    MainActivity activity;
    private ListView listView;
    private ThresholdAdapter adapter;
    private  ArrayList<LogEntry> trips;
    private Location lastLocation;
    private SpeedCalculator distanceCalculator;
    private CalcMoneyConfig config;
    private MapRouteMarkers mapHelper;
    private ArrayList<LatLng> bestPoints;
    ArrayList<LatLng> allPoints;
    private SupportMapFragment mapFragment;
    /**
     * Holds one counter per threshold key and is displayed by ThresholdAdapter; setupContent fills
     * TONG_DIEM, BEST_LOCATION, CALC_LOCATION, KHOANG_CACH and TONG_TIEN.
     */
    private ArrayMap<CalcThreshold, Integer> stats = new ArrayMap<>();

    public static StatitisTrackingFragment newInstance(ArrayList<LogEntry> trips) {
        StatitisTrackingFragment dialog = new StatitisTrackingFragment();
        Bundle arguments = createArguments(StringResourceIds.zdev_title, LayoutRes2.zdebug_statisti_tracking);
        // The trips go in the arguments, so a dialog that the system recreates has them again.
        arguments.putString("trips", new GsonBuilder().create().toJson(trips));
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onContentReady(View content) {
        super.onContentReady(content);
        activity = (MainActivity) getBaseActivity();
        // The anonymous TypeToken subclass carries the generic list type, so Gson builds LogEntry
        // objects instead of generic maps.
        trips = new GsonBuilder().create().fromJson(getArguments().getString("trips"),
                new TypeToken<ArrayList<LogEntry>>() {}.getType());
        config = AppConfig.getCalcMoneyConfig();
        distanceCalculator = new SpeedCalculator();
    }

    @Override
    protected void setupContent(View content) {
        listView = (ListView) content.findViewById(ResourceIds.StatitisTrackingFragment_list);
        // Counts every entry, whether or not it is flagged.
        stats.put(CalcThreshold.TONG_DIEM, trips.size());
        stats.put(CalcThreshold.BEST_LOCATION, 0);
        stats.put(CalcThreshold.CALC_LOCATION, 0);
        // Sorting with LogEntryTimeComparator before the loop sets the order in which points reach
        // the polylines and the calculator.
        Collections.sort(trips, new LogEntryTimeComparator(this));
        bestPoints = new ArrayList<>();
        allPoints = new ArrayList<>();
        float distance = 0f;
        for (LogEntry entry : trips) {
            allPoints.add(entry.position);
            // Only entries whose IS_MONEY_LOCATION value is 1 add to the distance, while every
            // entry still goes into allPoints.
            boolean isMoneyLocation = entry.values.get(VehicleStateFlag.IS_MONEY_LOCATION) == 1;
            if (isMoneyLocation) {
                Location loc = new Location(ConnectionMode.MOBILE.name());
                loc.setLatitude(entry.position.latitude);
                loc.setLongitude(entry.position.longitude);
                loc.setSpeed(entry.temperature);
                loc.setAccuracy(entry.voltage);
                loc.setTime(entry.endTimeMillis);
                // A negative result is a point the calculator rejected; it is logged, and neither
                // its distance nor its point is kept. CALC_LOCATION counts every flagged entry and
                // BEST_LOCATION only the accepted ones, so 5 flagged entries with one rejection
                // give 5 and 4.
                float distanceCurrent = distanceCalculator.calcDistance(loc, config);
                if (distanceCurrent >= 0) {
                    distance += distanceCurrent;
                    bestPoints.add(entry.position);
                    stats.put(CalcThreshold.BEST_LOCATION, stats.get(CalcThreshold.BEST_LOCATION) + 1);
                } else {
                    ErrorLogger.log("Tính lại sai khoảng cách: ");
                    ErrorLogger.logObject(distanceCalculator.getLastLocation());
                    ErrorLogger.logObject(entry);
                }
                stats.put(CalcThreshold.CALC_LOCATION, stats.get(CalcThreshold.CALC_LOCATION) + 1);
            }

        }
        // The list shows the distance truncated to a whole number (1234.9 becomes 1234), while the
        // fare below is computed from the untruncated float.
        stats.put(CalcThreshold.KHOANG_CACH, (int)distance);
        int totalMoney = activity.priceConfig.distanceFare(distance);
        stats.put(CalcThreshold.TONG_TIEN, totalMoney);
        adapter = new ThresholdAdapter(this, activity, stats);
        listView.setAdapter(adapter);

        mapFragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(ResourceIds.StatitisTrackingFragment_map);
        // The map fragment is looked up in the activity's fragment manager, and this dialog
        // becomes mapHelper's MapLoadedCallback, whose onMapReady2 zooms to all logged points.
        mapHelper = new MapRouteMarkers(activity, mapFragment);
        mapHelper.setMapLoadedCallback(this);
        final View mapLayout = content.findViewById(ResourceIds.StatitisTrackingFragment_map_layout);
        // The map starts hidden; the two click listeners switch between the map layout and the
        // text layout.
        mapLayout.setVisibility(View.GONE);
        final View textLayout = content.findViewById(ResourceIds.StatitisTrackingFragment_text_layout);
        View.OnClickListener showOnClickListener = new ShowThenHideClickListener(this, mapLayout, textLayout);
        content.findViewById(ResourceIds.StatitisTrackingFragment_show_map).setOnClickListener(showOnClickListener);
        View.OnClickListener hideOnClickListener = new HideThenShowClickListener(this, mapLayout, textLayout);
        content.findViewById(ResourceIds.StatitisTrackingFragment_hide_map).setOnClickListener(hideOnClickListener);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mapFragment != null) {
            // The map fragment was found through the activity's fragment manager, not the
            // dialog's, so it is removed from there explicitly.
            activity.getSupportFragmentManager().beginTransaction().remove(mapFragment).commit();
        }
    }

    @Override
    public void onMapReady2(GoogleMap googleMap) {
        mapHelper.zoomToLatLngs(allPoints);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // With fewer than two accepted points there is no route to draw, so only a toast is shown.
        if (bestPoints.size() < 2) {
            ToastUtils.showSimple(activity, "Không có điểm để vẽ bản đồ");
            return;
        }
        LatLng begin = bestPoints.get(0);
        LatLng end = bestPoints.get(bestPoints.size() - 1);
        // The start icon marks both the first and the last logged point, while the plain and end
        // markers mark the first and last accepted points.
        MapRouteMarkers.addMarker(mapHelper.googleMap, allPoints.get(0), DrawableResources.ic_map_start_marker);
        mapHelper.addPlainMarker(begin);
        mapHelper.addEndMarker(end);
        MapRouteMarkers.addMarker(mapHelper.googleMap, allPoints.get(allPoints.size() - 1), DrawableResources.ic_map_start_marker);
        // Draws two polylines of equal width: every logged point in red_main, then the accepted
        // points in the header colour.
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.addAll(allPoints);
        polylineOptions.width(activity.getDimensionPixels(Dimens.map_directions_width));
        polylineOptions.color(ContextCompat.getColor(activity, ColorResources.red_main));
        googleMap.addPolyline(polylineOptions);
        PolylineOptions polylineOptions2 = new PolylineOptions();
        polylineOptions2.addAll(bestPoints);
        polylineOptions2.width(activity.getDimensionPixels(Dimens.map_directions_width));
        polylineOptions2.color(ContextCompat.getColor(activity, ColorResources.toolbar_header_color));
        googleMap.addPolyline(polylineOptions2);
    }

    /**
     * Returns the metres moved since lastLocation for a fix whose accuracy is within the
     * ACCURACY50 threshold. It returns 0 for the first such fix or for a non-increasing time, and
     * -1 for an empty location, a less accurate fix or a jump that is too fast. Each case
     * increments its counter in stats.
     */
    public float calculateDistance(Location location) {
        float distance = -1f;
        if (CollectionUtils.isEmptyLocation(location)) {
            stats.put(CalcThreshold.ORIGIN_LOCATION, stats.get(CalcThreshold.ORIGIN_LOCATION) + 1);
            return distance;
        }
        // Less accurate fixes are counted only in the first accuracy bucket that covers them and
        // return -1 without touching lastLocation.
        if (location.getAccuracy() <= CalcThreshold.ACCURACY50.threshold){
            stats.put(CalcThreshold.ACCURACY50, stats.get(CalcThreshold.ACCURACY50) + 1);
            if (lastLocation == null) {
                lastLocation = location;
                distance = 0;
                stats.put(CalcThreshold.BEST_LOCATION, stats.get(CalcThreshold.BEST_LOCATION) + 1);
            } else {
                // Velocity is in metres per second computed from milliseconds: 150 m over 10,000
                // ms gives 15 m/s, and that value is also written into the caller's Location.
                distance = location.distanceTo(lastLocation);
                long deltaTime = (location.getTime() - lastLocation.getTime());
                // A non-positive time step gives 0 and leaves lastLocation unchanged, so the next
                // fix is measured from the same point.
                if (deltaTime <= 0) {
                    ErrorLogger.log("deltaTime <= 0 currentTime = " + CollectionUtils.formatDateTimeSeconds(location.getTime()));
                    distance = 0;
                } else {
                    float velocity = (distance * 1000) / deltaTime;
                    location.setSpeed(velocity); // m/s
                    // The velocity buckets are checked from the highest threshold down, so each
                    // fix counts in at most one of them.
                    if (velocity >= CalcThreshold.VELOCITY_108.threshold) {
                        stats.put(CalcThreshold.VELOCITY_108, stats.get(CalcThreshold.VELOCITY_108) + 1);
                        ErrorLogger.log("V >= 30 currentTime = " + CollectionUtils.formatDateTimeSeconds(location.getTime()));
                        ErrorLogger.logObject(lastLocation);
                        ErrorLogger.logObject(location);
                    } else if (velocity >= CalcThreshold.VELOCITY_90.threshold) {
                        stats.put(CalcThreshold.VELOCITY_90, stats.get(CalcThreshold.VELOCITY_90) + 1);
                        ErrorLogger.log("V >= 25 currentTime = " + CollectionUtils.formatDateTimeSeconds(location.getTime()));
                        ErrorLogger.logObject(lastLocation);
                        ErrorLogger.logObject(location);
                    } else if (velocity >= CalcThreshold.VELOCITY_72.threshold) {
                        stats.put(CalcThreshold.VELOCITY_72, stats.get(CalcThreshold.VELOCITY_72) + 1);
                        ErrorLogger.log("V >= 25 currentTime = " + CollectionUtils.formatDateTimeSeconds(location.getTime()));
                        ErrorLogger.logObject(lastLocation);
                        ErrorLogger.logObject(location);
                    }
                    // A fix at or above config.maxAllowVelocity is rejected with -1 and
                    // lastLocation stays unchanged, so the next fix is compared with the last
                    // accepted one; any other fix becomes the new lastLocation.
                    boolean isValidateByVelocity = velocity < config.maxAllowVelocity;
                    if (!isValidateByVelocity) {
                        stats.put(CalcThreshold.VELOCITY_144, stats.get(CalcThreshold.VELOCITY_144) + 1);
                        ErrorLogger.log("CalcByLocation isValidateByVelocity distance: " + distance + "; Max distance: "
                                + (int) deltaTime * config.maxAllowVelocity / 1000f + "; currentTime = " + CollectionUtils.formatDateTimeSeconds(location.getTime()) + ";deltaTime = " + deltaTime);
                        ErrorLogger.logObject(lastLocation);
                        ErrorLogger.logObject(location);
                        distance = -1f;
                    } else {
                        lastLocation = location;
                    }
                }
            }
        } else if (location.getAccuracy() <= CalcThreshold.ACCURACY100.threshold) {
            stats.put(CalcThreshold.ACCURACY100, stats.get(CalcThreshold.ACCURACY100) + 1);
        } else if (location.getAccuracy() <= CalcThreshold.ACCURACY200.threshold) {
            stats.put(CalcThreshold.ACCURACY200, stats.get(CalcThreshold.ACCURACY200) + 1);
        } else {
            stats.put(CalcThreshold.ACCURACY_TREN_200, stats.get(CalcThreshold.ACCURACY_TREN_200) + 1);
        }
        return distance;
    }
}
