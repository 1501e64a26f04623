/*
 * Holds the one shared record of the vehicle position: updateLocation keeps the newest fix in
 * rawLocation and latLng and moves the previous one into lastLocation. checkDrift compares the
 * two, adding up small changes until one coordinate has moved more than MIN_MOVE_DELTA, and
 * tryNotify pushes the position to MapRouteMarkers on such a move or after more than ten calls
 * without one. The counters stillCount and failCount are reset by the checks that read them. Only
 * update and updateLocation are synchronized.
 */
package unnamed;

import android.annotation.TargetApi;
import android.location.Location;
import android.os.Build;

import com.peltafen.base.net.NetworkType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class LocationTracker2 {
	private static final String calcMoneyPointKey = "com.peltafen.model.Vehicle.CALC_MONEY_POINT";

	private static LocationTracker2 instance;
	public static final float MIN_MOVE_DELTA = 0.00005f;

	private int stillCount = 0;

	private int failCount = 0;

	public LatLng latLng = new LatLng(0, 0);

	/** Location ứng với latlng hiện tại */
	private Location rawLocation = new Location(ConnectionMode.MOBILE.name());

	public NetworkType connectionType = NetworkType.UNKNOW;
	private long fixTime = System.currentTimeMillis();

	private float accuracy, speed;

	public int fixCount;
	private double latDrift, lngDrift;
	private Location lastLocation;

	public boolean forced;

	public Marker marker;

	/**
	 * Nguồn lấy gps, consult
	 * {@link ConnectionMode}
	 */
	public int source = ConnectionMode.MOBILE.ordinal();

	public boolean mockLocation;

	private LocationTracker2() {}

	public static LocationTracker2 getInstance() {
		// Locks only while the instance is still null, then every caller gets the same object.
		if (instance == null) {
			synchronized (LocationTracker2.class) {
				if (instance == null) {
					instance = new LocationTracker2();
				}
			}
		}
		return instance;
	}

	public boolean isStillLimitReached() {
		// Returns true once stillCount reaches 10 and resets it, so an immediate second call
		// returns false until checkDrift counts ten more moves.
		if (stillCount >= 10) {
			stillCount = 0;
			return true;
		}
		return false;
	}

	public boolean isStillCountReached(int count) {
		// Same reset-on-true rule as isStillLimitReached, with the caller's threshold.
		if (stillCount >= count) {
			stillCount = 0;
			return true;
		}
		return false;
	}

	public boolean isStale() {
		// Stale when more than 5 * 60000 = 300000 ms have passed since the fix time.
		return System.currentTimeMillis() - getFixTime() > 5 * 60000;
	}

	public boolean isLatLngInvalid() {
		// Only strictly positive latitude and longitude count as valid, so the initial (0, 0) and
		// NaN values are invalid.
		return latLng == null || !(latLng.latitude > 0)
				|| !(latLng.longitude > 0);
	}

	public void removeMarker() {
		if (marker != null) {
			marker.remove();
			marker = null;
		}
	}

	public LatLng getBestLatLng() {
		LatLng bestPoint;
		// Falls back to lastLocation when latLng is invalid, giving null if CollectionUtils
		// reports that location empty.
		if (!isLatLngInvalid()) {
			bestPoint = this.latLng;
		} else {
			Location loc = getLastLocation();
			bestPoint = CollectionUtils.isEmptyLocation(loc) ? null : new LatLng(
					loc.getLatitude(), loc.getLongitude());
		}
		return bestPoint;
	}

	synchronized public void update(Location location, int source) {
		updateLocation(location, source, false);
	}

	synchronized public void updateLocation(Location location, int source,
			boolean forced) {
		// lastLocation copies rawLocation before rawLocation takes the new fix, so it ends up
		// holding the previous fix; the first call copies the initial empty rawLocation.
		if (lastLocation == null) {
			lastLocation = new Location(rawLocation);
		} else {
			lastLocation.setLatitude(rawLocation.getLatitude());
			lastLocation.setLatitude(rawLocation.getLatitude());
			lastLocation.setLongitude(rawLocation.getLongitude());
			lastLocation.setTime(rawLocation.getTime());
			lastLocation.setAccuracy(rawLocation.getAccuracy());
			lastLocation.setSpeed(rawLocation.getSpeed());
		}

		if (rawLocation == null) {
			rawLocation = new Location(location);
		} else {
			rawLocation.set(location);
		}
		latLng = new LatLng(location.getLatitude(), location.getLongitude());
		// Taken from Location.getTime, not the device clock, so isStale and isTimedOut measure
		// against the fix's own timestamp.
		fixTime = location.getTime();
		accuracy = location.getAccuracy();
		speed = location.getSpeed();
		this.source = source;
		this.forced = forced;
	}

	/** Thiết lập có phải nhận gps ở thời điểm trước đó có phải là từ
	 * MockLocation */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void setMockFlag(Location loc) {
		mockLocation = loc.isFromMockProvider();
	}

	/** Kiểm tra có phải nhận gps ở thời điểm trước đó có phải là từ
	 * MockLocation */
	public boolean isMockLocation() {
		return mockLocation;
	}

	/** @return true if a new point accepted */
	public boolean checkDrift() {
		// Needs lastLocation, so updateLocation must run first. Example: latitude changes of
		// 0.00003 on two calls add up to 0.00006, so the first returns false and the second
		// returns true and resets latDrift. Longitude is only added on calls where latitude stays
		// under the threshold.
		boolean notify = false;
		if (!isSameAsLast()) {
			latDrift += Math.abs(latLng.latitude - lastLocation.getLatitude());
			if (latDrift > MIN_MOVE_DELTA) {
				latDrift = 0;
				stillCount++;
				notify = true;
			} else {
				lngDrift += Math
						.abs(latLng.longitude - lastLocation.getLongitude());
				if (lngDrift > MIN_MOVE_DELTA) {
					lngDrift = 0;
					stillCount++;
					notify = true;
				}
			}
		}
		return notify;
	}

	/** Ban tin nay co giong vi tri truoc khong? */
	public boolean isSameAsLast() {
		// Uses exact double equality, and is false while either position is unset.
		boolean same = lastLocation != null && latLng != null
				&& (latLng.latitude == lastLocation.getLatitude() && latLng.longitude == lastLocation
						.getLongitude());
		return same;
	}

	public boolean isTimedOut(int timeout) {
		// The timeout is in milliseconds against fixTime; a null latLng always counts as timed
		// out.
		return latLng == null
				|| System.currentTimeMillis() - fixTime > timeout;
	}

	/** @return true if updated */
	public boolean tryNotify(MapRouteMarkers routeMarkers,
			boolean noRateLimit) {
		boolean notify = false;
		// failCount counts consecutive calls without an accepted move; the eleventh such call
		// updates the vehicle anyway and restarts the count, yet still returns false.
		if (!checkDrift()) {
			failCount++;
			if (failCount > 10) {
				routeMarkers.updateVehicle(this, noRateLimit);
				failCount = 0;
			}
		} else {
			routeMarkers.updateVehicle(this, noRateLimit);
			failCount = 0;
			notify = true;
		}

		return notify;
	}

	public double getDistanceTo(LatLng to) {
		// Rounded to a whole number; stays 0 when either point is missing or the calculation
		// throws.
		double distance = 0l;
		try {
			LatLng currentLatLng = getBestLatLng();
			if (to != null && currentLatLng != null) {
				distance = CollectionUtils.distanceBetween(currentLatLng, to);
				distance = Math.round(distance);
			}
		} catch (Exception e) {
			ErrorLogger.log("Exception getDistanceToUserAddress :"
					+ e.toString());
		}
		return distance;
	}

	public Location getRawLocation() {
		return rawLocation;
	}

	public Location getLastLocation() {
		return lastLocation;
	}

	public long getFixTime() {
		return fixTime;
	}

	public float getAccuracy() {
		return accuracy;
	}

	public float getSpeed() {
		return speed;
	}
}
