/*
 * Sends a route price request and returns the result as a RouteInfo. startCalc stores the request
 * code and DirectionOptions before calling execute, because onSuccess later reads both: it passes
 * the code to the listener and takes the start and end locations from the options.
 */
package unnamed;

import com.peltafen.base.map.RouteInfo;

public class CalcPriceTask extends ApiRequest {

    private EventListener callback;
    private int requestCode;
    private DirectionOptions priceInfo;

    @Override
    public Endpoint getEndpoint() {
        return getRequestType();
    }

    public CalcPriceTask(EventListener callback) {
        this.callback = callback;
    }

    public ApiEndpoint getRequestType() {
        return ApiEndpoint.CALC_PRICE_NEW;
    }

    public void startCalc(int requestCode, DirectionOptions priceInfo) {
        this.requestCode = requestCode;
        this.priceInfo = priceInfo;
        super.execute(priceInfo);
    }

    @Override
    public void onSuccess(byte[] data) {
        RouteInfo res = null;
        if (data != null) {
            CalcPriceResponse price = SerializerHelper.deserializeInto(new CalcPriceResponse(),
                    data);

            // priceVersion is moved into lastVersion and then set to -1, so a received
            // priceVersion of 3 becomes endZoom 3 and startZoom -1.
            price.lastVersion = price.priceVersion;
            price.priceVersion = -1;

            res = new RouteInfo();
            res.startName = String.valueOf(price.basePrice);
            res.distance = price.basePrice;
            res.endName = String.valueOf(price.surcharge);
            res.duration = price.surcharge;
            res.startZoom = price.priceVersion;
            res.endZoom = price.lastVersion;
            res.encodedPolyline = price.currency;

            res.startLocation = priceInfo.origin;
            res.maneuver = "";
            res.endLocation = priceInfo.destination;
            res.travelMode = "";
        }
        // This runs even when data is null, so the listener then gets a null RouteInfo with the
        // stored request code.
        callback.onEvent(requestCode, res);
    }
}
