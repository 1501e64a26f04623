package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.map.MapManager;
import com.peltafen.parcelable.Address;
import com.peltafen.parcelable.ReloginModel;
import com.peltafen.sdriver.main.common.DriverFeature;
import com.peltafen.sdriver.main.common.TripCancelState;
import com.peltafen.sdriver.main.common.TripStatus;
import com.peltafen.sdriver.main.common.TripStatus2;
import com.peltafen.sdriver.main.common.TripTimer;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
*   Quản lý thông tin chuyến gần nhất
*   VÀ tất cả các trạng thái của chuyến
*/

public class TripSession extends TripInfo {
	/**
	 * The low 16 bits: (1 << 16) - 1 = 65535 = 0xFFFF.
	 */
	public static final int FLAG_MASK = (1 << 16) - 1;
	public TripStatus status;
	public String tripCode;
	public long startTime;
	public TripCancelState cancelState;
	/** Tên điểm mốc của chuyến, lưu ở cột LanmarkName của bảng Trip */
	public String landmarkName;

	private int tripStatus;
	private int eventState;
	private int inviteCount;
	private int remainTime;

	/**
	 * Id của booking trên blackbox
	 */
	public int pendingCode = -1;

	public UserProfile session;
	private final ArrayMap<MessageType2, Packet2> subscriptions;
	private final ArrayMap<MessageType2, BaseCommand> tracks;
	private final ArrayMap<String, TripTimer> timers;

	private TripMetrics tripMetrics;
	private PaymentStatus promo;
	private List<AdditionalFeeEntry> extraCharges;

	private RouteEstimate routeEstimate; //ước tính hành trình đến điểm đón và điểm đến

	public TripSession() {
		this(null);
	}

	public TripSession(UserProfile session) {
		tripId = null;
		status = TripStatus.WAITING;
		cancelState = TripCancelState.NONE;
		seats = 0;
		stopNote = "";
		this.session = session;
		subscriptions = new ArrayMap<>();
		tracks = new ArrayMap<>();
		timers = new ArrayMap<>();
		tripMetrics = new TripMetrics();
	}

	public boolean isWaiting() {
		return status.getCode() == TripStatus.WAITING.getCode();
	}

	public boolean isWaitingDriverConfirm() {
		return status.getCode() == TripStatus.WAIT_DRV_CONFIRM.getCode();
	}

	public boolean isWaitingOperatorConfirm(){
		return status.getCode() == TripStatus.WAIT_OPR_CONFIRM.getCode();
	}

	public boolean isStarted() {
		// Relies on TripStatus codes rising with trip progress: every code at or above GOING
		// counts as started.
		return status.getCode() >= TripStatus.GOING.getCode();
	}

	public boolean isGoing() {
		return status.getCode() == TripStatus.GOING.getCode();
	}
	public boolean isDoing() {
		return status.getCode() >= TripStatus.DOING.getCode();
	}

	public boolean isDriverConfirmed() {
		// Any status at or past WAIT_DRV_CONFIRM counts as confirmed, including later states such
		// as GOING and DOING.
		return status.getCode() >= TripStatus.WAIT_DRV_CONFIRM.getCode();
	}

	/**
	 * Bắt đầu chuyến đi mới từ thông tin chuyến đi
	 * @param trip là thông tin chuyến đi
	 * @return có lưu tông tin chuyến đi vào db thành công hay không
	 */
	public boolean startTrip(BaseActivity baseActivity, TripInfo trip){
		// Fields are copied first; status, cancelState and startTime are then reset, so copied
		// values for them do not survive.
		copyFieldsFrom(trip);
		status = TripStatus.WAITING;
		cancelState = TripCancelState.NONE;
		startTime = System.currentTimeMillis();
		return TripTable.insertOrUpdate(baseActivity, this) != -1L;
	}

	public void copyFieldsFrom(TripInfo trip){
		Class<?> clazz = trip.getClass();
		// Only fields declared on the runtime class of trip are copied, matched by name to fields
		// declared on the direct superclass of this object's class.
		for (Field subField : clazz.getDeclaredFields()) {
			try {
				final Class<?> superClass = this.getClass().getSuperclass(); //nếu lấy class TripSession thì không có được phương thức private
				Field superField = superClass.getDeclaredField(subField.getName());
				// Final fields are skipped; a field with no match, or one that cannot be set, is
				// logged and skipped without stopping the loop.
				if(!Modifier.isFinal(superField.getModifiers())) {
					superField.set(this, subField.get(trip));
				}
			} catch (Exception e) {
				Log.e("", "", e);
			}
		}
	}

	/**
	 * Khôi phục chuyến đi từ relogin và lưu lại vào db nếu chuyến đi hợp lệ
	 */
	public void restoreFromRelogin(BaseActivity baseActivity, ReloginModel relogin){
		if (relogin.tripData != null && relogin.tripData.hasTrip) {
			if(relogin.tripData.trip != null && relogin.tripData.trip.isValid()){
				TripInfo trip = relogin.tripData.trip;
				copyFieldsFrom(relogin.tripData.trip);
				status = TripStatus.fromCode(relogin.tripStatus); // lấy từ relogin
				//startTime
				startTime = trip.createdAt * 1000L - PreferenceStore.getDeltaTime();
				TripTable.insertOrUpdate(baseActivity, this);
			}
		}
		return;
	}

	/**
	 * Chỉ cập nhật status nếu khác với DB
	 */
	public void setWaitDriverConfirm(Context context) {
		// Compares by reference, so the database is written only when the status actually changes.
		if(status != TripStatus.WAIT_DRV_CONFIRM) {
			status = TripStatus.WAIT_DRV_CONFIRM;
			TripTable.updateStatusByTrip(context, this);
		}
	}

	public void setWaitOperatorConfirm(Context context){
		if(status != TripStatus.WAIT_OPR_CONFIRM) {
			status = TripStatus.WAIT_OPR_CONFIRM;
			TripTable.updateStatusByTrip(context, this);
		}
	}

	/**
	 * Chỉ cập nhật status nếu khác với DB
	 */
	public void setGoing(Context context) {
		if(status != TripStatus.GOING) {
			status = TripStatus.GOING;
			TripTable.updateStatusByTrip(context, this);
		}
	}

	/**
	 * Chỉ cập nhật status nếu khác với DB
	 */
	public void setDoing(Context context) {
		if(status != TripStatus.DOING) {
			status = TripStatus.DOING;
			TripTable.updateStatusByTrip(context, this);
		}
	}

	/**
	 * Chỉ cập nhật status nếu khác với DB
	 */
	public void setStatus(Context context, TripStatus tripStatus) {
		if(status != tripStatus) {
			status = tripStatus;
			TripTable.updateStatusByTrip(context, this);
		}
	}

	public boolean setPendingCode(Context context, int pendingCode){
		// The field is set only after the table update succeeds, so memory never gets ahead of the
		// database.
		boolean result = TripTable.updateBlackboxBookId(context, pendingCode);
		if(result) {
			this.pendingCode = pendingCode;
		}
		return result;
	}

	/**
	 * Kiểm tra xem có đang ở trong cùng một chuyến đi hay không
	 */
	public boolean isSameTrip(String tripId) {
		// Null or empty ids never match, and nothing matches until the driver has confirmed the
		// trip.
		boolean result = tripId != null && !tripId.isEmpty()
				&& isDriverConfirmed() && tripId.equals(this.tripId);
		if (!result) {
			ErrorLogger.log("isEqual current tripID = " + this.tripId + "; received TripID = " + tripId);
		}
		return result;
	}

	public boolean isCancelled(){
		return cancelState == TripCancelState.CANCEL_TRIP;
	}

	/**
	 * Khôi phục lại chuyến đi từ bảng
	 * @param context là context
	 * @param session là thông tin tài xế đang đăng nhập trong app
	 * @param coord là tọa độ hiện tại của tài xế, nếu null thì dùng tọa độ (0, 0)
	 */
	public void restoreSession(Context context, UserProfile session, LatLng coord) {
		// The pickup is restored only when none is present; the session and counters always are.
		if (!hasPickup()) {
			TripSession temp = TripTable.getTripById(context, tripId);
			if (temp != null && temp.pickup != null) {
				pickup = temp.pickup;
			} else {
				pickup = new Address();
				if (coord == null) coord = new LatLng(0, 0);
				pickup.location = coord;
				// The pickup name is built from the coordinates, using (0, 0) when no position is
				// known.
				pickup.name = context.getResources().getString(StringResourceIds.location_name_by_latlng, coord.latitude, coord.longitude);
			}
		}
		this.session = session;
		loadCounters();
	}

	public void addTimer(String key, TripTimer timer) {
		if (timer != null) {
			// A timer already stored under the same key is cancelled and replaced.
			TripTimer previous = timers.put(key, timer);
			if (previous != null && previous != timer) {
				previous.cancel();
			}
			timer.start();
		}
	}

	public void cancelTimer(String key) {
		TripTimer timer = timers.remove(key);
		if (timer != null) {
			timer.cancel();
		}
	}

	public void cancelAllTimers() {
		// Iterates backwards because removeAt shifts the later entries down.
		for (int i = timers.size() - 1; i >= 0; i--) {
			TripTimer timer = timers.removeAt(i);
			if (timer != null) {
				timer.cancel();
			}
		}
	}

	/**
	 * Zoom bản đồ tới vị trí tài xế, điểm đón và điểm đến
	 * @param mapManager là map đã sẵn sàng
	 * @param coord là vị trí hiện tại của tài xế
	 */
	public void fitRoute(MapManager mapManager, LatLng coord) {
		if (mapManager.isMapLoaded()) {
			try {
				ArrayList<LatLng> coordinates = new ArrayList<>();
				if(!CollectionUtils.isEmptyLatLng(coord)) {
					coordinates.add(coord);
				}
				if (pickup != null && !CollectionUtils.isEmptyLatLng(pickup.location)) {
					coordinates.add(pickup.location);
				}
				if (dropoff != null && !CollectionUtils.isEmptyLatLng(dropoff.location)) {
					coordinates.add(dropoff.location);
				}
				if (!coordinates.isEmpty()) {
					mapManager.zoomToLatLngs(coordinates);
				}
			} catch (Exception e) {
				ErrorLogger.log("", e);
			}
		}
	}

	/**
	 * Zoom bản đồ tới vị trí tài xế và điểm đón
	 * @param mapManager là map đã sẵn sàng
	 * @param coord là vị trí tài xế hiện tại
	 */
	public void drawRoute(MapManager mapManager, LatLng coord) {
		if (mapManager.isMapLoaded()) {
			try {
				ArrayList<LatLng> coordinates = new ArrayList<>();
				// Unlike fitRoute, empty or null coordinates are not filtered out, so a failure
				// inside zoomToLatLngs is caught and logged.
				coordinates.add(coord);
				if(pickup != null){
					coordinates.add(pickup.location);
				}
				mapManager.zoomToLatLngs(coordinates);
			} catch (Exception e) {
				ErrorLogger.log("", e);
			}
		}
	}

	public UserProfile getSession() {
		return session ;
	}

	public boolean isSameTripId(String tripId) {
		boolean result = tripId != null && !tripId.isEmpty()
				&& isDriverConfirmed() && tripId.equals(this.tripId);
		if (!result) {
			ErrorLogger.log("isEqual current tripID = " + this.tripId + "; received TripID = " + tripId);
		}
		return result;
	}

	public void addSubscription(Packet2 packet) {
		subscriptions.put(packet.messageType, packet);
	}

	public Packet2 getSubscription(MessageType2 type) {
		return subscriptions.get(type);
	}

	public void putTrack(@NonNull BaseCommand command) {
		if (tracks != null) {
			tracks.put(command.getType(), command);
		}
	}

	public BaseCommand getTrack(MessageType2 type) {
		return tracks.get(type);
	}

	/*
	* Đọc lại các bộ đếm đã lưu trên prefs
	* */
	public void loadCounters() {
		inviteCount = AppPrefs.getInviteTimes();
		tripStatus  = AppPrefs.getTripStatus();
		eventState = AppPrefs.getEventState();
	}

	public void resetCounters() {
		// The in-memory counters and the prefs keys are zeroed together so loadCounters reads back
		// zero.
		inviteCount = tripStatus = eventState = 0;
		SharedPreferences.Editor editor = AppPrefs.getPrefs().edit();
		editor.putInt("INVITE_TIMES", 0);
		editor.putInt("TRIP_STATUS", 0);
		editor.putInt("EVENT_STATE", 0);
		editor.apply();
	}

	public void setInviteCount(int inviteCount) {
		// Stores the invite count; the status flags are not touched.
		this.inviteCount = inviteCount;
		AppPrefs.setInviteTimes(inviteCount);
	}

	/**
	 * Seconds left for the operator to confirm the trip the driver accepted.
	 */
	public void setRemainTime(int remainTime) {
		this.remainTime = remainTime;
	}

	public int getInviteCount() {
		return inviteCount;
	}

	public void setStatusFlag(DriverFeature bitField, int value) {
		tripStatus = BitUtils.setBitValue(bitField, this.tripStatus, value);
		AppPrefs.setTripStatus(tripStatus);
	}

	public void setStatusFlags(DriverFeature... bitFields) {
		if (bitFields == null || bitFields.length == 0) return;

		for (DriverFeature bitField : bitFields) {
			// Each feature is written with its own extra value; prefs are saved once, after the
			// loop.
			tripStatus = BitUtils.setBitValue(bitField, this.tripStatus, bitField.getExtra());
		}
		AppPrefs.setTripStatus(tripStatus);
	}

	public void setStatusFlagBool(DriverFeature bitField, boolean bitOn) {
		tripStatus = BitUtils.setBitFlag(bitField, this.tripStatus, bitOn);
		AppPrefs.setTripStatus(tripStatus);
	}

	public boolean hasStatusFlag(DriverFeature bitField) {
		return BitUtils.getBitValue(bitField, this.tripStatus) > 0;
	}

	public int getStatusFlagValue(DriverFeature bitField) {
		return BitUtils.getBitValue(bitField, this.tripStatus);
	}

	public void setEventFlag(TripStatus2 eventState, int value) {
		this.eventState = BitUtils.setBitValue(eventState, this.eventState, value);
		AppPrefs.setEventState(this.eventState);
	}

	public void setEventFlagBool(TripStatus2 eventCode, boolean bitOn) {
		eventState = BitUtils.setBitFlag(eventCode, this.eventState, bitOn);
		AppPrefs.setEventState(eventState);
	}

	public boolean hasEventFlag(TripStatus2 eventCode) {
		return BitUtils.getBitValue(eventCode, this.eventState) > 0;
	}

	public long getEstimatedStart() {
		// Adds the fare, read as seconds, to startTime in milliseconds: startTime 1000 with a fare
		// of 30 gives 31000.
		return startTime + getEffectiveFare() * 1000;
	}

	public long getEstimatedEnd() {
		return startTime + getBaseFare() * 1000;
	}

	/*
	* Ghi đè dữ liệu từ relogin
	* */
	public void applyRelogin(Context context, ReloginModel relogin){
		tripId = relogin.tripId;
		// Unlike restoreFromRelogin, only the id, cancel state and status are overwritten.
		cancelState = TripCancelState.fromCode(relogin.cancelState);
		TripStatus tripStatus = TripStatus.fromCode(relogin.tripStatus);
		if(status != tripStatus) {
			status = tripStatus;
			TripTable.updateStatusByTrip(context, this); //cập nhật trạng thái chuyến đi trong db
		}
	}

	public int getStatusCode() {
		// A null status is reported as WAITING.
		return status != null ? status.getCode() : TripStatus.WAITING.getCode();
	}

	public float getMoneyDiscount() {
		return valueType == DiscountUnit.MONEY ? fare : 0;
	}

	/**
	 * Cộng thêm fee và các giá trị khác
	 */
	public float getTotalFare(PriceRule rules) {
		// Price plus the waiting fee plus extra charges, floored at 0.
		float value = tripMetrics.getPrice() + tripMetrics.computeFee(rules) + getExtraChargesSum();
		return value < 0 ? 0 : value;
	}

	/**
	 * Bớt đi giá trị khuyến mãi theo số tiền
	 */
	public float getPayableFare(PriceRule rules) {
		float value = getTotalFare(rules) - getMoneyDiscount();
		return value < 0 ? 0 : value;
	}

	public PaymentStatus getPromo() {
		// Cached after the first call, so later changes to stopNote are not picked up.
		if (promo != null) return promo;
		promo = new PaymentStatus();
		try {
			// stopNote is read as JSON with "p" (paid when greater than 0) and "c" (code); if it
			// is not JSON, the raw text becomes the code and paid is false.
			JSONObject jsonObject = new JSONObject(stopNote);
			promo.paid = jsonObject.getInt("p") > 0;
			promo.code = jsonObject.getString("c");
		} catch (JSONException e) {
			promo.paid = false;
			promo.code = stopNote;
		}
		return promo;
	}

	public float getExtraChargesSum(){
		float total = 0;
		if (extraCharges != null) {
			for(AdditionalFeeEntry additionalFee : extraCharges){
				total += additionalFee.amount;
			}
		}
		return total;
	}

	public boolean hasExtraCharges() {
		return extraCharges != null && !extraCharges.isEmpty();
	}

	public boolean addExtraCharge(AdditionalFeeEntry extraCharge) {
		if (extraCharges == null) {
			extraCharges = new ArrayList<>();
		}
		return extraCharges.add(extraCharge);
	}

	public List<AdditionalFeeEntry> getExtraCharges() {
		return extraCharges;
	}

	public void setExtraCharges(List<AdditionalFeeEntry> list) {
		extraCharges = list;
	}

	public TripMetrics getTripMetrics(){
		return tripMetrics;
	}

	public RouteEstimate getRouteEstimate() {
		return routeEstimate;
	}

	public RouteEstimate setRouteEstimate(RouteEstimate routeEstimate) {
		this.routeEstimate = routeEstimate;
		return routeEstimate;
	}

	public List<LatLng> getRoutePoints() {
		List<LatLng> coordinates = null;
		if(routeEstimate != null && !TextUtils.isEmpty(routeEstimate.polyline)) {
			coordinates = PolylineUtils.decode(routeEstimate.polyline);
			// The pickup is put first and the dropoff last around the decoded points; a null
			// pickup throws here.
			coordinates.add(0, pickup.location);
			if(dropoff != null){
				coordinates.add(dropoff.location);
			}
		}
		return coordinates;
	}
}
