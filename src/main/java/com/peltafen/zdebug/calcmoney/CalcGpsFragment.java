/*
 * A debug screen that builds a throwaway trip from a pickup and a dropoff, asks for a route and
 * price estimate, registers the trip with the server, and on a paid acknowledgement saves it,
 * makes it the current trip and replays the estimated route points as GPS input. onViewAttached
 * creates tempTrip with a random id and an empty pickup, which onViewReady fills from the last
 * tracked position. Address picks come back through onActivityResult, which places markers and
 * calls calculateEstimate. The create button runs checkAndStartTrip, then createTripIfValid,
 * fillTripInfo and sendTripRequest. The acknowledgement arrives in handle, which leads to
 * saveAndStart and startGpsCalculation.
 */
package com.peltafen.zdebug.calcmoney;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.peltafen.base.base.BackPressHandler;
import com.peltafen.base.dialog.AlertDialogBuilder;
import com.peltafen.base.dialog.Dialogs;
import com.peltafen.base.map.MapManager;
import com.peltafen.base.search.SearchSource;
import com.peltafen.parcelable.Address;
import com.peltafen.sdriver.main.ExtendedAbstractFragment;
import com.peltafen.sdriver.main.RetryCountDownTimer;
import com.peltafen.sdriver.main.common.DriverFeature;
import com.peltafen.sdriver.main.common.StateViewOnMapWidget;
import com.peltafen.sdriver.main.common.TripStatus;
import com.peltafen.sdriver.main.common.TripStatus2;
import com.peltafen.widget.CostEstimateWidget;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.FromAddressLayout;
import com.peltafen.widget.ToAddressLayout;
import com.peltafen.zdebug.DebugFragment;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.List;
import java.util.UUID;

import unnamed.AppConfig;
import unnamed.CalcMoneyConfig;
import unnamed.CalcPriceTask;
import unnamed.CalcType;
import unnamed.CarCalcType;
import unnamed.DirectionMode;
import unnamed.DirectionOptions;
import unnamed.DriverInitTripCommand;
import unnamed.ErrorLogger;
import unnamed.LayoutIds;
import unnamed.LocationTracker2;
import unnamed.Packet2;
import unnamed.ReceiptInfo;
import unnamed.RouteDrawer;
import unnamed.SenderType;
import unnamed.StringResourceIds;
import unnamed.PreferenceStore;
import unnamed.TripSession;
import unnamed.TripTable;
import unnamed.ToastUtils;
import unnamed.CollectionUtils;
import unnamed.ViewIdConstants;
import unnamed.WaitingLocationDialog;
import unnamed.SendStatus;

public class CalcGpsFragment extends ExtendedAbstractFragment implements BackPressHandler {

	/**
	 * onActivityResult acts only on results carrying this request code; results with any other
	 * code are ignored.
	 */
	private final static int REQUEST_PICK_ADDRESS = 100;
	private final int retryCount = 3;
	/**
	 * Wait in milliseconds before the first replay step in startGpsCalculation; 3000 means about
	 * three seconds.
	 */
	int delayMillis = 3000;
	/**
	 * Packs the title string and layout ids into the arguments through newArguments, so the base
	 * fragment can read them later.
	 */
	public static CalcGpsFragment createInstance() {
		CalcGpsFragment f = new CalcGpsFragment();
		Bundle args = newArguments(StringResourceIds.zdebug_calc_money_by_gps, LayoutIds.zdebug_calc_gps_fragment);
		f.setArguments(args);

		return f;
	}

	FromAddressLayout fromLayout;
	private ToAddressLayout toLayout;
	private ExtendedTextView commentView;
	StateViewOnMapWidget stateView;
	CostEstimateWidget costWidget;

	CalcMoneyConfig settings;
	/**
	 * The trip being assembled; after onViewAttached its pickup is never null, while dropoff stays
	 * null until the user picks one.
	 */
	TripSession tempTrip;
	/**
	 * Retry timer for the init-trip request in flight; it is stopped when sending fails and
	 * replaced when the user retries.
	 */
	RetryCountDownTimer pendingRequest;
	Marker fromMarker;
	private Marker toMarker;
	RouteDrawer tripBuilder;
	Location lastLocation;
	/**
	 * Posted on the content view by keepCheckingAddress and given this fragment at construction.
	 */
	Runnable pendingUpdate = new AddressRequestRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewAttached(View v) {
		super.onViewAttached(v);
		this.mainActivity.setFooterVisibility(View.GONE);
		settings = AppConfig.getCalcMoneyConfig();
		tempTrip = new TripSession(this.mainActivity.getUserProfile());
		// Each attach starts a new trip with a fresh random id, so picks made before a reattach
		// are dropped.
		tempTrip.tripId = UUID.randomUUID().toString();
		// An empty pickup lets updateLocation set its location without a null check.
		tempTrip.pickup = new Address();
		// The route drawer is reused across reattaches and created only once.
		if(tripBuilder == null) tripBuilder = new RouteDrawer(this.mainActivity, true);
	}

	@Override
	protected void initEmptyMapHelper() {
		this.mapHelper = new ManualTripMapCallback(this);
	}

	@Override
	public boolean isMapVisible() {
		return true;
	}

	@Override
	public void initViews(View v) {
		fromLayout = (FromAddressLayout) v.findViewById(ViewIdConstants.ManualTripFragment_from_address_layout);
		fromLayout.locationText.setText(StringResourceIds.address_select_add);
		fromLayout.setOnClickListener(view -> this.mainActivity.getNavigator().openSearchAddress(SearchSource.FROM, this.tempTrip.pickup));
		toLayout = (ToAddressLayout) v.findViewById(ViewIdConstants.ManualTripFragment_to_layout);
		toLayout.iconLayout.setVisibility(View.VISIBLE);
		// The dropoff passed here is null until an address has been picked for it.
		toLayout.setOnClickListener(view -> this.mainActivity.getNavigator().openSearchAddress(SearchSource.TO, this.tempTrip.dropoff));
		commentView = (ExtendedTextView) v.findViewById(ViewIdConstants.ManualTripFragment_comment_trip);
		// The comment row is hidden, but fillTripInfo still reads commentView, so the note is
		// whatever text that view holds.
		v.findViewById(ViewIdConstants.ManualTripFragment_layout_comment).setVisibility(View.GONE);
		v.findViewById(ViewIdConstants.ManualTripFragment_create_btn).setOnClickListener(view -> checkAndStartTrip());
		v.findViewById(ViewIdConstants.ManualTripFragment_back_btn).setOnClickListener(view -> onBackPressed());
		costWidget = (CostEstimateWidget) v.findViewById(ViewIdConstants.ManualTripFragment_cost_estimate);

	}



	@Override
	protected void onViewReady(View v) {
		super.onViewReady(v);
		LocationTracker2 location = LocationTracker2.getInstance();
		// Seeds the pickup from the last tracked position; updateLocation skips an empty position.
		updateLocation(location.latLng);

	}

	/**
	 * The checks run in order (pickup, dropoff, then an estimate with route points), and only the
	 * first one that fails shows a toast.
	 */
	final void checkAndStartTrip() {
		if (!this.tempTrip.hasPickup()) {
			ToastUtils.showSimple(this.mainActivity, "Vui lòng chọn địa chỉ đón");
		} else if (!this.tempTrip.hasDropoff()) {
			ToastUtils.showSimple(this.mainActivity, "Vui lòng chọn địa chỉ đến");
		} else if(!(this.tempTrip != null && this.tempTrip.getRouteEstimate() != null && !CollectionUtils.isEmptyList(this.tempTrip.getRoutePoints()))){
			ToastUtils.showSimple(this.mainActivity, "Không có dữ liệu ước lượng");
		} else {
			createTripIfValid();
		}
	}

	// Replays the estimated route points as GPS input after a delay
	private void startGpsCalculation() {
		// new Handler() binds to the looper of the calling thread, so this must run on a thread
		// that has one.
		final Handler handler = new Handler();
		final List routePoints = this.tempTrip.getRoutePoints();
		ToastUtils.showSimple(this.mainActivity, "Bắt đầu tính tiền theo GPS, danh sách lộ trình "+routePoints.size());
		// This local runnable shadows the pendingUpdate field and leaves the queued address
		// runnable untouched.
		Runnable pendingUpdate = new GpsReplayRunnable2(this, routePoints, handler);
		handler.postDelayed(pendingUpdate, delayMillis);
	}

	/**
	 * Returns true once the request has been sent; hasValidAddresses checks only the foreground
	 * state and the pickup. The progress dialog shown here is dismissed in the send-failure path.
	 */
	private boolean createTripIfValid() {
		boolean created = false;
		if (hasValidAddresses()) {
			Dialogs.show(this.mainActivity);
			fillTripInfo();
			sendTripRequest();
			created = true;
		}
		return created;
	}
	private void fillTripInfo() {
		// Counters are reset before the new fields are set, so an earlier attempt leaves no counts
		// behind.
		this.tempTrip.resetCounters();
		this.tempTrip.tripNote = this.commentView.getText().toString().trim();
		this.tempTrip.source = SenderType.GUEST_FROM_DRIVER;
		this.tempTrip.startTime = System.currentTimeMillis();
		this.tempTrip.status = TripStatus.WAIT_OPR_CONFIRM;
		// The enum ordinal is stored, so reordering CarCalcType changes the stored value.
		this.tempTrip.setTripOptionFlag(CalcType.CAR_CALC_TYPE, CarCalcType.CAR_CALC_AUTO_PRICE.ordinal());

		this.tempTrip.setStatusFlagBool(DriverFeature.AUTO_CREATE_TRIP, false);
		this.tempTrip.setEventFlagBool(TripStatus2.MANUAL_TRIP_CREATE, true);
	}

	/**
	 * remark carries the local UUID trip id, while tripId is the server time in seconds. For
	 * example, 1234567 ms divided by 1000L gives 1234.
	 */
	private DriverInitTripCommand buildRequest() {
		DriverInitTripCommand request = new DriverInitTripCommand();
		request.remark = this.tempTrip.tripId;
		request.from = this.tempTrip.pickup;
		request.to = this.tempTrip.dropoff;
		// With no dropoff, the request gets a placeholder address at 0,0, so request.to is never
		// null.
		if (this.tempTrip.dropoff == null) {
			request.to = new Address();
			request.to.location = new LatLng(0, 0);
		}
		request.tripId = PreferenceStore.getServerTime() / 1000L;
		LocationTracker2 location = LocationTracker2.getInstance();
		request.location = location.latLng;
		request.note = this.tempTrip.tripNote;
		return request;
	}

	private void sendTripRequest() {
		final DriverInitTripCommand request = buildRequest();
		request.setCallback(new ReloginRetryHandler(this.mainActivity));
		request.setListener(new DialogCallbackAdapter(this));
		// The locator reacts only to SENT_FAIL. It dismisses the progress dialog, wakes the screen
		// and stops the retry timer so nothing is resent while the dialog is open, then offers a
		// manual retry. It returns false for every status.
		request.setLocator((status, packet) -> {
			if (status == SendStatus.SENT_FAIL) {
				Dialogs.dismiss(this.mainActivity);
				this.mainActivity.wakeScreen(CalcGpsFragment.class.getSimpleName());
				if (this.pendingRequest != null) {
					this.pendingRequest.stopRetry();
				}
				showRetryDialog(request);
			}
			return false;
		});
		// Starting the timer sends the request; the handle is kept so the failure path can stop
		// it.
		pendingRequest = this.mainActivity.getTimeoutHandler().startRetryTimer(request);
	}

	@Override
	public synchronized void handle(Packet2 packet) {
		switch (packet.messageType) {
			case ACK_DRIVER_INIT_TRIP: {
				ReceiptInfo receipt = (ReceiptInfo) packet.getData();
				if (receipt.paid) {
					saveAndStart();
				} else {
					String message = receipt.note;
					if (TextUtils.isEmpty(message)) {
						message = this.mainActivity.getString(StringResourceIds.manual_trip_create_fail);
					}
					AlertDialogBuilder adb = new AlertDialogBuilder();
					adb.setMessage(message).setPositiveText(StringResourceIds.btn_restart)
							.setPositiveListener(view -> this.mainActivity.getNavigator().showHome(false))
							.setNegativeText(StringResourceIds.btn_cancel)
							.show(this.mainActivity);
				}
			}
			break;
			default:
				break;
		}

	}

	private void saveAndStart() {
		// A result of -1 from insertOrUpdate means the save failed, so the user goes home without
		// the trip becoming current.
		if (TripTable.insertOrUpdate(this.mainActivity, this.tempTrip) == -1L) {
			ToastUtils.showSimple(this.mainActivity, "Lỗi khi lưu trữ thông tin cuốc khách");
			this.mainActivity.getNavigator().showHome(false);
		} else {
			ErrorLogger.log("ManualTripFragment autoStart = false; ;mTempTrip.blackBoxBookId==" + this.tempTrip.pendingCode);
			this.tempTrip.setStatusFlagBool(DriverFeature.MANUAL_TRIP_SUCCESS, true);
			this.mainActivity.setCurrentTrip(this.tempTrip);
			this.mainActivity.getNavigator().showHome(true);
			// The replay starts after navigating home; its Handler keeps posting after this screen
			// is gone.
			startGpsCalculation();
		}
	}

	/**
	 * Retrying builds a fresh timer around the same request object, and only while the activity is
	 * in the foreground; otherwise the tap does nothing.
	 */
	void showRetryDialog(final DriverInitTripCommand request) {
		AlertDialogBuilder adb = new AlertDialogBuilder();
		adb.setMessage(StringResourceIds.manual_trip_init_driver_trip_fail_when_not_connect).setPositiveText(StringResourceIds.btn_retry)
				.setNegativeText(StringResourceIds.btn_dismiss)
				.setPositiveListener(view -> {
					if (this.mainActivity.isInForeground()) {
						this.pendingRequest = this.mainActivity.getTimeoutHandler().startRetryTimer(request);
					}
				})
				.show(this.mainActivity);
	}

	/**
	 * Returns false with no message when the activity is in the background, and shows a toast only
	 * when it is in the foreground with no pickup.
	 */
	private boolean hasValidAddresses() {
		boolean valid = false;
		if (this.mainActivity.isInForeground()) {
			if (this.tempTrip.hasPickup()) {
				valid = true;
			} else {
				ToastUtils.showSimple(this.mainActivity, StringResourceIds.manual_trip_alert_select_address);
			}
		}
		return valid;
	}

	/**
	 * Clears the widget and wires a tap on it to calculateEstimate.
	 */
	void setupCostWidget(@NonNull final CostEstimateWidget costEstimateWidget) {
		costEstimateWidget.reset();
		costEstimateWidget.setOnClickListener(view -> calculateEstimate());
	}

	void updateLocation(LatLng latLng) {
		if (!CollectionUtils.isEmptyLatLng(latLng)) {
			// The coordinates are copied into a new LatLng, so the pickup does not share the
			// caller's instance.
			this.tempTrip.pickup.location = new LatLng(latLng.latitude, latLng.longitude);
			keepCheckingAddress();
		}
	}

	int updateCount = 0;

	private void keepCheckingAddress() {
		// Removing any queued copy before posting keeps at most one pendingUpdate in the queue and
		// restarts updateCount at 0.
		updateCount = 0;
		this.contentView.removeCallbacks(pendingUpdate);
		this.contentView.post(pendingUpdate);
	}


	void moveCamera(GoogleMap map, LatLng latLng) {
		// With no position, a waiting dialog runs. A location it returns moves the camera and
		// becomes the pickup, and a null location shows a toast. A known position only moves the
		// camera and leaves the pickup as is.
		if (latLng == null) {
			WaitingLocationDialog wld = new WaitingLocationDialog(this.mainActivity, location -> {
				if (location != null) {
					map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, MapManager.getDefaultZoom()));
					updateLocation(location);
				} else {
					ToastUtils.showSimple(this.mainActivity, StringResourceIds.gps_network_not_get_location);
				}
			});
			wld.show();
		} else {
			final CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, MapManager.getDefaultZoom());
			map.animateCamera(update);
		}
	}

	final void calculateEstimate() {
		// Does nothing until both ends are set; the progress dialog is shown here and the result
		// goes to ResultCallback2.
		if (this.tempTrip.hasPickup() && this.tempTrip.hasDropoff()) {
			Dialogs.show(this.mainActivity);
			final DirectionOptions opt = new DirectionOptions()
					.setOrigin(this.tempTrip.pickup.location)
					.setDestination(this.tempTrip.dropoff.location)
					.setMaxRoutes(this.mainActivity.getUserProfile().trip.id)
					.setMaxWaypoints(this.mainActivity.getUserProfile().account.seats)
					.setMode(DirectionMode.BOTH_ESTIMATE_DIRECTION.ordinal());
			CalcPriceTask task = new CalcPriceTask(new ResultCallback2(this));



			task.startCalc(0, opt);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The search source decides which end the picked address replaces. The old marker is
		// removed so each end has a single marker, and every pick re-runs the estimate.
		if (requestCode == REQUEST_PICK_ADDRESS && data != null) {
			final String keyExtraData = "EXTRA_DATA";
			final Address adddress = data.getParcelableExtra(keyExtraData);
			if (adddress != null) {
				final SearchSource searchSource = (SearchSource) data.getSerializableExtra("SOURCE_SEARCH");
				if (searchSource == SearchSource.FROM) {
					this.tempTrip.pickup = adddress;
					this.fromLayout.setAddress(this.tempTrip.pickup.address);
					if (this.fromMarker != null) {
						this.fromMarker.remove();
					}
					this.fromMarker = this.mainActivity.mapRouteMarkers.addPlainMarker(this.tempTrip.pickup.location);
					calculateEstimate();
				} else if (searchSource == SearchSource.TO) {
					this.tempTrip.dropoff = adddress;
					this.toLayout.setAddressText(this.tempTrip.dropoff.address);
					if (this.toMarker != null) {
						this.toMarker.remove();
					}
					this.toMarker = this.mainActivity.mapRouteMarkers.addEndMarker(this.tempTrip.dropoff.location);
					calculateEstimate();
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back always returns to the debug menu rather than popping the stack.
		this.mainActivity.showFragment(DebugFragment.newInstance());
	}
}
