/*
 * Fetches a route between two points from the Google Maps Directions web service and reports it as
 * a RouteInfo. requestRoutes stores the id and both endpoints, builds the request with
 * createRequest and runs it on a StringRequestTask allowed two attempts, whose text result arrives
 * at onSuccess. The reply is parsed from the first route's first leg, and the listener receives
 * the stored id with either a RouteInfo or null.
 */
package unnamed;

import com.peltafen.base.map.RouteInfo;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

public class DirectionsLoader implements Callback<String> {
    private LatLng origin;
    private LatLng destination;

    private int requestId;
    private EventListener listener;

    public DirectionsLoader(EventListener listener) {
        this.listener = listener;
    }

    /**
     * These fields are read again when the reply is parsed, so a second call before the first
     * completes changes the id and endpoints that the first result is reported with.
     */
    public void requestRoutes(int id, DirectionOptions options) {
        this.requestId = id;
        this.origin = options.origin;
        this.destination = options.destination;
        StringRequestTask task = new StringRequestTask(this, 2);
        task.execute(createRequest(null));
    }

    @Override
    public RequestBuilder createRequest(String token) {
        RequestBuilder request = new RequestBuilder();
        // Each endpoint is sent as "lat,lng"; for example, 21.03 and 105.85 become "21.03,105.85".
        request.addHeader("origin", origin.latitude + ","
                + origin.longitude);
        request.addHeader("destination", destination.latitude + ","
                + destination.longitude);
        request.addHeader("sensor", "false");
        request.setUrl("https://maps.googleapis.com/maps/api/directions");
        request.setBody("json");
        request.setMethod(HttpMethod.GET);
        return request;
    }

    @Override
    public void onSuccess(String result) {
        deliverRoutes(result);
    }

    @Override
    public void onError(Exception ex) {
        listener.onEvent(requestId, null);
    }

    public void deliverRoutes(String result) {
        RouteInfo routeInfo = parseRoutes(result);
        listener.onEvent(requestId, routeInfo);
    }

    /**
     * Any exception while parsing, for example from a missing key, is logged and yields null; an
     * empty routes array returns null before a RouteInfo is created.
     */
    public RouteInfo parseRoutes(String result) {
        RouteInfo routeInfo = null;
        try {
            JSONObject jsonResult = new JSONObject(result);
            JSONArray jsonRoutes = jsonResult.getJSONArray("routes");
            if (jsonRoutes.length() == 0) {
                return null;
            }
            routeInfo = new RouteInfo();
            JSONObject jsonRoute = (JSONObject) jsonRoutes.get(0);
            routeInfo.encodedPolyline = jsonRoute
                    .getJSONObject("overview_polyline").getString("points");

            JSONObject leg = jsonRoute.getJSONArray("legs").getJSONObject(0);

            routeInfo.startName = leg.getString("start_address");
            routeInfo.endName = leg.getString("end_address");
            routeInfo.distance = leg.getJSONObject("distance").getDouble(
                    "value");
            routeInfo.distanceText = leg.getJSONObject("distance").getString(
                    "text");
            routeInfo.duration = leg.getJSONObject("duration").getDouble(
                    "value");
            routeInfo.durationText = leg.getJSONObject("duration").getString(
                    "text");
            // The locations come from the stored request endpoints, not from the JSON.
            routeInfo.startLocation = origin;
            routeInfo.endLocation = destination;
        } catch (Exception e) {
            AppLogger.error(e);
            routeInfo = null;
        }
        return routeInfo;
    }
}
