/*
 * Builds the vehicle state sent as an UPDATE_STATE command. The constructor sets defaults and a
 * timestamp shifted by PreferenceStore.getDeltaTime(). update copies the latest fix from the
 * location tracker, packs driver, trip and StatusManager states into the stateFlags bit field
 * through VehicleStateFlag, and then fills or clears the trip fields. applyDeviceStatus later
 * merges values taken from a ping acknowledgement.
 */
package unnamed;

import com.peltafen.sdriver.main.StatusManager;
import com.google.android.gms.maps.model.LatLng;

/**
 * Lệnh cập nhật trạng thái xe
 */
public class VehicleState extends BaseCommand {

	@PropertyField(index = 1)
	public short statusCode = 0;
	
	@PropertyField
	public LatLng location = new LatLng(0, 0);
	
	@PropertyField(index = 2)
	public short gpsSatellites = 0;
	
	@PropertyField(index = 3)
	public int stateFlags;
	
	@PropertyField(index = 4)
	public byte networkType;
	
	@PropertyField(index = 5)
	public String label;

	@PropertyField(index = 6)
	public float bearing;
	
	@PropertyField(index = 7)
	public float speed;
	
	@PropertyField(index = 8)
	public float heading;

	@PropertyField(index = 9)
	public float accuracy;
	@PropertyField(index = 10)
	public int batteryLevel;
	@PropertyField(index = 11)
	public short signalStrength;
	@PropertyField(index = 12)
	public byte networkQuality;
	@PropertyField(index = 13)
	public int deviceMode;
	/**
	 * Reached only through getTime; the constructor and update both add the same stored delta, so
	 * the two paths share one time base.
	 */
	private long timestamp;
	public VehicleState() {
		statusCode = 0;
		stateFlags = 0;
		gpsSatellites = 0;
		networkType = (byte) ConnectionMode.MOBILE.ordinal();
		timestamp = System.currentTimeMillis()+ PreferenceStore.getDeltaTime();
	}
	/**
	 * locationTracker and userProfile must be non-null because both are dereferenced, while a null
	 * tripSession is allowed and clears the trip fields. The timestamp comes from the fix time,
	 * not from the time of the call.
	 */
	public void update(LocationTracker2 locationTracker, TripSession tripSession, UserProfile userProfile) {
		location = locationTracker.latLng;
		gpsSatellites = (short) locationTracker.getSpeed();
		statusCode = (short) locationTracker.getAccuracy();
		networkType = (byte) locationTracker.source;
		timestamp = locationTracker.getFixTime() + PreferenceStore.getDeltaTime();
		buildStateFlags(locationTracker, tripSession, userProfile);
		applyTrip(tripSession);
	}
	public void applyTrip(TripSession tripSession) {
		if(tripSession!=null){
			// The label is set only once the trip has started, and the four metrics only while it
			// is in progress; in other states the values from earlier calls stay as they were.
			if(tripSession.isStarted()) {
				label = tripSession.tripId;
			}
			if(tripSession.isDoing()){
				heading = tripSession.getTripMetrics().getPrice();
				bearing = tripSession.getTripMetrics().getEndSign();
				speed = tripSession.getTripMetrics().getWaitTotal();
				accuracy = tripSession.getTripMetrics().getDistanceTotal();
			}
		}else {
			clearLocation();
		}
	}
	private synchronized void buildStateFlags(LocationTracker2 locationTracker, TripSession tripSession, UserProfile userProfile) {
		// Zeroing first makes each call rebuild every bit, so a bit set for an earlier trip cannot
		// carry over into this one.
		stateFlags = 0;
		if (tripSession != null) {
			 // HAS_USER is two bits wide, so 3 sets both bits while a trip is in progress and 0
			 // clears them.
			 setFlagValue(VehicleStateFlag.HAS_USER, tripSession.isDoing() ? 3 : 0);
			// lái xe xác nhận chuyến - 1 bit - READY_RECV_TRIP:
			boolean readyForTrip = userProfile.enabled;
			// Ready only while the profile is enabled and the driver has not yet confirmed the
			// current trip.
			readyForTrip = readyForTrip && !tripSession.isDriverConfirmed(); 
			setFlag(VehicleStateFlag.READY_RECV_TRIP, readyForTrip);
			setFlag(VehicleStateFlag.GOING, tripSession.isGoing());
			setFlagValue(VehicleStateFlag.UNIT_SOURCE, tripSession.source.ordinal());
			setFlagValue(VehicleStateFlag.CALC_MONEY_TYPE, tripSession.getTripMetrics().mode.ordinal());
		} else {
			// With no trip, readiness follows the enabled state alone.
			setFlag(VehicleStateFlag.READY_RECV_TRIP, userProfile.enabled);
		}
		setFlag(VehicleStateFlag.READY_WORK, userProfile.verified);
		// GPS state 2 is the one that the menu shows as GPS off.
		setFlag(VehicleStateFlag.GPS_OFF, StatusManager.getVehicleState() == 2);
		setFlag(VehicleStateFlag.LOGOUT, userProfile.loggedIn);
		setFlagValue(VehicleStateFlag.BB_LOCAL_GUEST, StatusManager.getGuestState());
		setFlagValue(VehicleStateFlag.BB_GUEST, StatusManager.getPendingGuestStatus());
		setFlagValue(VehicleStateFlag.BB_LOCAL_CONNECTION, StatusManager.getBlackboxState());
		
		setFlagValue(VehicleStateFlag.NETWORK_TYPE, locationTracker.connectionType.ordinal());
		setFlagValue(VehicleStateFlag.LOCATION_SOURCE, locationTracker.source);
		setFlag(VehicleStateFlag.IS_MONEY_LOCATION, locationTracker.forced);
	}
	/**
	 * Decodes whatever packed value is passed in, not necessarily this object's stateFlags, and
	 * logs each flag's extracted bits.
	 */
	public void logState(int state) {
		VehicleStateFlag[] values = VehicleStateFlag.values();
		ErrorLogger.log("logVehicleState "+ "Trạng thái hiện tại: "+ state);
		for (VehicleStateFlag value : values) {
			ErrorLogger.log(value + " == "+ BitUtils.getBitValue(value, state));
		}
	}
	public void applyDeviceStatus(AckPingMessage ackPingModel) {
		networkQuality = ackPingModel.signal;
		batteryLevel = ackPingModel.flags;
		signalStrength = ackPingModel.speed;
		deviceMode = ackPingModel.reserved5;
	}
	private void clearLocation() {
		label = null;
		bearing = 0;
		heading = 0;
		accuracy = 0;
		speed = 0;
	}
	@Override
	public MessageType2 getType() {
		return MessageType2.UPDATE_STATE;
	}
	@Override
	public synchronized long getTime() {
		return timestamp;
	}

	/**
	 * Public, so a caller can adjust a bit after update. Such a change lasts only until the next
	 * update, which resets stateFlags.
	 */
	public void setFlag(VehicleStateFlag key, boolean value) {
		stateFlags = BitUtils.setBitFlag(key, stateFlags, value);
	}

	public void setFlagValue(VehicleStateFlag key, int bitValue) {
		stateFlags = BitUtils.setBitValue(key, stateFlags, bitValue);
	}
}
