/*
 * Accumulates the measurements of one trip: distance and waiting time from two sources, GPS and
 * BB, kept in separate fields and summed for totals, plus price, extra fee, start and end signs, a
 * device mode and a list of coordinates. Mutators follow three patterns: set overwrites, raise
 * keeps the larger value, and add accumulates only positive amounts. Coordinates convert to and
 * from an encoded polyline through PolylineUtils, and the pricing methods pass the summed totals
 * to a PriceRule.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class TripMetrics {
    /**
     * Stays null until the first accepted point or a non-empty decode, so getPoints can return
     * null.
     */
    private List<LatLng> points; //danh sach toa do

    @JsonField(name = "distanceGps", serialize = true)
    public int distanceGps;

    @JsonField(name = "distanceBB", serialize = true)
    public int distanceBb;

    @JsonField(name = "price", serialize = true)
    public int price;

    @JsonField(name = "waitTimeGps", serialize = true)
    public int waitTimeGps;

    @JsonField(name = "waitTimeBB", serialize = true)
    public int waitTimeBb;

    /**
     * Defaults to -1, and resetAll leaves it unchanged.
     */
    @JsonField(name = "startSign", serialize = true)
    public int startSign = -1;

    @JsonField(name = "time", serialize = true)
    public long time;

    /**
     * Has no JsonField annotation, unlike the counters around it.
     */
    public int extraFee;

    @JsonField(name = "endSign", serialize = true)
    public int endSign;

    public DeviceMode mode = DeviceMode.NONE;

    @JsonField(name = "polyline", serialize = true)
    public String polyline;

    public TripMetrics() {
    }

    public void addPoint(LatLng coord) {
        if (!CollectionUtils.isEmptyLatLng(coord)) {
            if (points == null) {
                points = new ArrayList<>();
            }
            points.add(coord);
        }
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points;
    }

    public void decodePolyline(String polyline) {
        if (!TextUtils.isEmpty(polyline)) {
            // An empty or null string leaves any existing points in place.
            points = PolylineUtils.decode(polyline);
        }
    }

    /**
     * @return chuỗi polyline được encode từ các tọa độ trạng thái trong chuyến đi
     */
    public String encodePolyline() {
        // The encoded string is also cached in polyline; with no points, the field keeps its
        // earlier value and an empty string is returned.
        if (points != null && points.size() != 0) {
            polyline = PolylineUtils.encode(points);
            return polyline;
        }
        return "";
    }

    /**
     * @param rules là priceRule
     * @return phụ thu = thời gian chờ quy về tiền
     */
    public int computeFee(PriceRule rules) {
        // The waiting fee applies only when the mode is extended and rules exist; otherwise the
        // fee is 0.
        return mode.isExtended() && rules != null ? rules.waitingFee(getWaitTotal()) : 0;
    }

    public int getPrice() {
        return price;
    }

    public int getExtraFee() {
        return extraFee;
    }

    public void raisePrice(int price) {
        // Keeps the maximum: with a price of 100, raisePrice(80) leaves 100 and raisePrice(120)
        // sets 120.
        if (price > this.price) this.price = price;
    }

    public boolean setPriceChanged(int price) {
        boolean priceChanged = false;
        if(this.price != price){
            priceChanged = true;
            this.price = price;
        }
        return priceChanged;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void addPrice(int price) {
        if (price > 0) this.price += price;
    }

    public void updatePriceByFare(PriceRule rules) {
        // The distance total goes through calculateFare, the waiting fee is added, and that sum
        // goes through calculateFare again; rules must not be null.
        price = rules.calculateFare(rules.calculateFare((float) getDistanceTotal()) + rules.waitingFee(getWaitTotal()));
    }

    public void updatePriceByGps(PriceRule rules) {
        price = rules.distanceFare((float) getDistanceTotal());
    }

    public void updateExtraFee(PriceRule rules) {
        extraFee = rules.waitingFee(getWaitTotal());
    }

    public void raiseDistanceBb(int distanceBb) {
        if (distanceBb > this.distanceBb) {
            this.distanceBb = distanceBb;
        }
    }

    public void setDistanceBb(int distance) {
        this.distanceBb = distance;
    }

    public int getDistanceBb() {
        return distanceBb;
    }

    /**
     * For example, 1200 from BB plus 300 from GPS gives 1500.
     */
    public int getDistanceTotal() {
        return distanceBb + distanceGps;
    }

    public void addDistanceBb(float distance) {
        // The compound assignment narrows back to int, so 10 plus 2.7 stores 12; zero and negative
        // distances are ignored.
        if (distance > 0) this.distanceBb += distance;
    }

    public void raiseWaitBb(int waitTime) {
        if (waitTime > waitTimeBb) {
            waitTimeBb = waitTime;
        }
    }

    public void setWaitBb(int waitTime) {
        this.waitTimeBb = waitTime;
    }

    public int getWaitBb() {
        return waitTimeBb;
    }

    public int getWaitTotal() {
        return waitTimeBb + waitTimeGps;
    }

    public void addWaitBb(int waitTime) {
        if (waitTime > 0) waitTimeBb += waitTime;
    }

    public void setEndSign(int endSign) {
        this.endSign = endSign;
    }

    public int getEndSign() {
        return endSign;
    }

    public int getDistanceGps() {
        return distanceGps;
    }

    public void raiseDistanceGps(int distance) {
        if (distance > this.distanceGps) this.distanceGps = distance;
    }

    public int getWaitGps() {
        return waitTimeGps;
    }

    public void raiseWaitGps(int time) {
        if (time > waitTimeGps) waitTimeGps = time;
    }

    public void addWaitGps(int waitTime) {
        if (waitTime > 0) {
            waitTimeGps += waitTime;
        }
    }

    public void addDistanceGps(float distance) {
        if (distance > 0) this.distanceGps += distance;
    }

    public void resetGpsCounters() {
        // Only the GPS counters are cleared; the BB counters and the price stay.
        this.waitTimeGps = this.distanceGps = 0;
    }

    public void resetAll() {
        // Clears BB wait and distance, the end sign and the price; GPS counters, extra fee, start
        // sign and points are kept.
        waitTimeBb = distanceBb = endSign = price = 0;
    }
}
