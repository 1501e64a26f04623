/*
 * Snaps the fragment's recorded points to roads in slices of up to 99 points on a background
 * thread, and draws each snapped slice on the map. run starts requestSegment, which takes the next
 * slice of fragment.allPoints, builds a request and passes the returned text to onSnapResponse.
 * onSnapResponse parses it, posts the result to the UI thread through SnapResultRunnable and calls
 * requestSegment again for the next slice. onEvent, running on the UI thread, adds each result as
 * a green polyline.
 */
package com.peltafen.zdebug.calcmoney;

import android.support.v4.content.ContextCompat;

import com.peltafen.base.map.RouteInfo;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.Callback;
import unnamed.CryptoUtils;
import unnamed.Dimens;
import unnamed.EventListener;
import unnamed.HttpMethod;
import unnamed.ErrorLogger;
import unnamed.PolylineUtils;
import unnamed.RequestBuilder;
import com.peltafen.driver.resources.ColorResources;

public class RoadSnapThread extends Thread implements Callback, EventListener {
    GoogleMap map;
    List<LatLng> segment;
    final StatitisTrackingFragment fragment;
    /**
     * Index in fragment.allPoints of the next slice's first point; it advances by 99 each time a
     * slice is taken.
     */
    private int offset;

    public RoadSnapThread(StatitisTrackingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object responseBody) {
        onSnapResponse((String) responseBody);
    }

    /**
     * map has to be set before the thread starts, because onEvent draws on it. A Thread can be
     * started only once, so this method can be called only once per instance.
     */
    public void startOn(GoogleMap map) {
        this.map = map;
        this.start();
    }

    @Override
    public void run() {
        requestSegment();
    }

    public void requestSegment() {
        try {
            if (fragment.allPoints.size() > offset) {
                // Example with 250 points: the slices are [0,99), [99,198) and [198,250), after
                // which offset is 297.
                segment = fragment.allPoints.subList(offset, Math.min(offset + 99, fragment.allPoints.size()));
                offset += 99;
            } else {
                // Once offset passes the end, this subList has its start after its end and throws.
                // The catch logs it and no further request is made.
                segment = fragment.allPoints.subList(offset, fragment.allPoints.size() - 1);
            }
            onSnapResponse(CryptoUtils.get(buildRequest(segment)));
        } catch (Exception e) {
            AppLogger.error(e.getMessage());
        }
    }

    @Override
    public RequestBuilder createRequest(String data) {
        return null;
    }

    public synchronized RequestBuilder buildRequest(List<LatLng> route) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < route.size(); i++) {
            LatLng latlng = route.get(i);
            builder.append(latlng.latitude);
            builder.append(",");
            builder.append(latlng.longitude);
            // Points are joined as lat,lng pairs with '|' between them; two points give
            // "10.1,106.2|10.3,106.4".
            if (i != route.size() - 1) {
                builder.append("|");
            }
        }

        RequestBuilder request = new RequestBuilder();
        request.addHeader("path", builder.toString());
        request.addHeader("key", "YOUR_API_KEY");
        request.setUrl("https://roads.googleapis.com/v1");
        request.setBody("snapToRoads");
        request.setMethod(HttpMethod.GET);

        return request;
    }

    @Override
    public void onError(Exception ex) {
        ErrorLogger.log(ex.getMessage());
    }

    public void onSnapResponse(String response) {
        RouteInfo info = parseSnapped(response);
        // The map is used on the UI thread, so the parsed route is posted there. A null route is
        // still posted and onEvent ignores it.
        this.fragment.activity.runOnUiThread(new SnapResultRunnable(this, info));
        requestSegment();
    }

    /**
     * Returns null when snappedPoints is empty or the JSON cannot be read. Otherwise the points
     * are encoded into RouteInfo.encodedPolyline.
     */
    public synchronized RouteInfo parseSnapped(String json) {
        RouteInfo route = null;

        try {
            JSONObject reader = new JSONObject(json);
            JSONArray snapped = reader.getJSONArray("snappedPoints");
            if (snapped.length() != 0) {
                for (int i = 0; i < snapped.length(); i++) {
                    snapped.getJSONObject(0);
                }
                RouteInfo snappedRoute = new RouteInfo();
                List<LatLng> routePoints = new ArrayList<>();
                for (int i = 0; i < snapped.length(); i++) {
                    JSONObject jsonObject = snapped.getJSONObject(i);
                    routePoints.add(new LatLng(jsonObject.getJSONObject("location").getDouble("latitude"),
                            jsonObject.getJSONObject("location").getDouble("longitude")));
                }
                snappedRoute.encodedPolyline = PolylineUtils.encode(routePoints);
                route = snappedRoute;
            }
        } catch (Exception ex) {
            AppLogger.error(ex.getMessage());
        }

        return route;
    }

    @Override
    public synchronized <T> void onEvent(int eventId, T data) {
        // Null results are skipped, so an empty or unreadable response draws nothing.
        if (data != null) {
            RouteInfo route = (RouteInfo) data;
            PolylineOptions options = new PolylineOptions();
            options.addAll(route.getRoutePoints());
            options.width(this.fragment.activity.getDimensionPixels(Dimens.map_directions_width));
            options.color(ContextCompat.getColor(this.fragment.activity, ColorResources.green));
            map.addPolyline(options);
        }
    }
}
