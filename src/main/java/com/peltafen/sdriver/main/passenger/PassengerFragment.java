/*
 * Runs the passenger-side in-trip screen. onViewAttached restores the trip session and builds the
 * collaborators: the map controller, the message handler, the stop requester, an optional video
 * advert, the blackbox state controller, and a trip mode chosen by how the trip is priced.
 * initViews then binds the address rows, the finish and call buttons, the cost estimate and the
 * ping info. Incoming packets, data callbacks and handleAction codes go to the message handler,
 * the blackbox handler or the trip mode. The shared trip object is changed by destination picks,
 * miss-trip results and tracking, and each change is persisted through TripTable. A timestamp kept
 * in preferences decides when the finish button becomes active.
 */
package com.peltafen.sdriver.main.passenger;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;

import com.peltafen.base.base.AlertPlayer;
import com.peltafen.base.dialog.AlertDialogBuilder;
import com.peltafen.base.dialog.BaseDialog;
import com.peltafen.base.dialog.Dialogs;
import com.peltafen.base.dialog.SimpleDialog;
import com.peltafen.base.search.SearchSource;
import com.peltafen.module.blackbox.BlackBoxSettingStore;
import com.peltafen.parcelable.Address;
import com.peltafen.sdriver.login.LoginErrorType;
import com.peltafen.sdriver.main.MainHelper;
import com.peltafen.sdriver.main.common.DriverFeature;
import com.peltafen.sdriver.main.common.InTripFragment;
import com.peltafen.sdriver.main.common.TripStatus;
import com.peltafen.sdriver.main.payment.PaymentMethod;
import com.peltafen.sdriver.main.payment.PaymentMethodDialog;
import com.peltafen.widget.FromAddressLayout;
import com.peltafen.widget.IconTextButton;
import com.peltafen.widget.PingInfoBlackBox;
import com.peltafen.widget.PriceLayout;
import com.peltafen.widget.ToAddressLayout;
import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;

import unnamed.AdvertisementConfig;
import unnamed.AppConfig;
import unnamed.AppPrefs;
import unnamed.CatchUserCommand;
import unnamed.CollectionUtils;
import unnamed.CooldownEntry;
import unnamed.CooldownRegistry;
import unnamed.DeviceMode;
import unnamed.DrawableResources;
import unnamed.EstimateCostConfig;
import unnamed.LayoutIds;
import unnamed.LocationTracker2;
import unnamed.MessageType2;
import unnamed.Packet;
import unnamed.Packet2;
import unnamed.SendStatus;
import unnamed.StringResourceIds;
import unnamed.TripDataListener;
import unnamed.TripMetrics;
import unnamed.TripTable;
import unnamed.ToastUtils;
import unnamed.ViewIdConstants;

public class PassengerFragment extends InTripFragment implements TripDataListener {

    /**
     * Holds the same key that getShareDelayTime and setShareDelayTime spell out literally; the two
     * must stay equal.
     */
    protected static final String SHARE_DELAY_TIMER_KEY = "SHARE_DELAY_TIMER";

    protected static final int DEFAULT_LEVEL = 1;

    protected PingInfoBlackBox pingInfo;

    public PaymentMethod paymentMethod;

    protected FromAddressLayout fromLayout;

    protected ToAddressLayout toLayout;

    protected IconTextButton callButton;

    /**
     * Built in createStateController. write, setTrackingInterval, onResume and onViewAttached all
     * reach the blackbox handler through it, so it must exist before packets arrive.
     */
    public TripStateController stateController;

    /**
     * Taken from the blackbox handler's passenger state. setupPriceLayout, stopTrip, onStop and
     * onUnbind dereference it without a null check.
     */
    protected PassengerController tripNavigator;

    protected TripMetrics tripInfo;

    private DecimalFormat distanceFormat;

    protected PassengerMapController tripMapController;

    protected VideoAdvertHelper advertController;

    protected PassengerMessageHandler tripEventHandler;

    /**
     * One of FixedPriceTripMode, DriverEstimateTripMode or the plain TripModeHandler, chosen in
     * createTripMode.
     */
    protected TripModeHandler tripMode;

    /**
     * Throttles reportTracking in onUnbind through a cooldown entry started at attach time.
     */
    protected CooldownRegistry trackingTimer;

    protected PassengerAddressRequester addressSuggester;

    protected PassengerStopRequester fareHelper;

    public static PassengerFragment newInstance(
            boolean isTrackOnly, boolean hasMap) {
        PassengerFragment fragment = new PassengerFragment();
        Bundle bundle = buildArguments(isTrackOnly,
                hasMap);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected static Bundle createArguments(
            @LayoutRes int layoutId, boolean isTrackOnly, boolean hasMap) {
        return createArgumentsWithMap(TripStatus.DOING.getCode(), -1, layoutId, -1,
                isTrackOnly, hasMap);
    }

    /**
     * The flag selects the map or non-map layout. Both variants start in DOING status and pass -1
     * for the two unspecified ids.
     */
    protected static Bundle buildArguments(
            boolean isTrackOnly, boolean isPallet) {
        if (isPallet)
            return createArgumentsWithMap(TripStatus.DOING.getCode(), -1,
                    LayoutIds.trip_passenger_has_map_layout, -1,
                    isTrackOnly, true);
        return createArgumentsWithMap(TripStatus.DOING.getCode(), -1,
                LayoutIds.trip_passenger_layout, -1, isTrackOnly, false);
    }

    /**
     * Order matters here. tripInfo is read only after restoreSession has filled the trip.
     * stateController must exist before tripNavigator is taken from it. tripMode and tripNavigator
     * are both dereferenced by initViews.
     */
    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        this.mainActivity.prepareTripScreen();
        this.trip.restoreSession(this.mainActivity, this.mainActivity.getUserProfile(),
                LocationTracker2.getInstance().latLng);
        this.tripInfo = this.trip.getTripMetrics();
        AlertPlayer.clearNotification(this.mainActivity);
        this.tripMapController = new PassengerMapController(this);
        createTripEventHandler();
        createFareHelper();
        // Shows a toast that the operator relogged when this fragment follows another one.
        if (this.nextFragment)
            ToastUtils.showSimple(this.mainActivity,
                    Integer.valueOf(StringResourceIds.relogin_operator_catched));
        this.trackingTimer = new CooldownRegistry();
        this.trackingTimer.register(TrackingTimerType.AUTO_UPDATE_TRACKING_TIMER,
                new CooldownEntry(System.currentTimeMillis()));
        createAdvertHelper();
        createStateController();
        this.tripNavigator = this.stateController.getStateHandler()
                .getPassengerState();
        // If a blackbox is already connected, it gets the same sendCommand call that
        // setTrackingInterval uses, with 3000 as the argument.
        if (this.mainActivity.isBlackboxConnected()) {
            PassengerBlackboxController blackBoxController = this.stateController
                    .getStateHandler();
            blackBoxController.sendCommand(3000);
        }
        createTripMode();
    }

    protected void createStateController() {
        // Connection type 1 selects DoingTripController, which swaps in a different blackbox
        // handler; any other value uses the default one.
        if (BlackBoxSettingStore.getConnectionType(this.mainActivity)
                == 1)
            this.stateController = new DoingTripController(this, this);
        else
            this.stateController = new TripStateController(this, this);
    }

    @Override
    protected void initDefaultMapHelper() {
        this.mapHelper = new TripFinishMapAdapter(this);
    }

    @Override
    protected void initEmptyMapHelper() {
        this.mapHelper = new TripFinishStateController(this);
    }

    public void createFareHelper() {
        this.fareHelper = new PassengerStopRequester(this.mainActivity);
    }

    public void createTripEventHandler() {
        this.tripEventHandler = new PassengerMessageHandler(this);
    }

    /**
     * tripMode.bindCostEstimate needs createTripMode to have run, and setupPingInfo needs
     * tripNavigator. Both are assigned in onViewAttached.
     */
    @Override
    public void initViews(View view) {
        setupSalePriceLayout(ViewIdConstants.PassengerFragment_sales);
        this.fromLayout = setupFromAddress(view,
                ViewIdConstants.PassengerFragment_from_layout);
        setupToAddress(view,
                ViewIdConstants.PassengerFragment_to_layout);
        setupFinishButton(view);
        setupCallButton(view,
                ViewIdConstants.trip_finish_call_btn);
        this.tripMode.bindCostEstimate(view);
        setupPingInfo(view);
    }

    public void setupPingInfo(View view) {
        setupPriceLayout(ViewIdConstants.PassengerFragment_ping_info);
    }

    /**
     * This override ignores the usual price layout and always returns null. It binds the view as a
     * PingInfoBlackBox, hides it until updatePingInfo sees a positive price, and asks the
     * navigator for data.
     */
    @Override
    protected PriceLayout setupPriceLayout(int resId) {
        this.pingInfo = (PingInfoBlackBox) getContentView()
                .findViewById(resId);
        this.pingInfo.setVisibility(View.GONE);
        this.tripNavigator.getData();
        return null;
    }

    /**
     * advertController stays null when adverts are disabled, so every use of it is null-checked.
     */
    protected void createAdvertHelper() {
        AdvertisementConfig advertConfig = AppConfig.getAdvertisementConfig();
        if (advertConfig.isShow)
            this.advertController = new VideoAdvertHelper(
                    this.mainActivity, advertConfig);
    }

    protected void createTripMode() {
        EstimateCostConfig estimateConfig = AppConfig.getEstimateCost();
        // Fixed price takes priority over estimation. If neither applies, the plain handler makes
        // every estimate callback a no-op.
        if (this.trip.isFixPriceCar())
            this.tripMode = new FixedPriceTripMode(this);
        else if (estimateConfig.enable)
            this.tripMode = new DriverEstimateTripMode(this, estimateConfig);
        else this.tripMode = new TripModeHandler(this);
    }

    @Override
    protected ToAddressLayout setupToAddress(View view,
                                             @IdRes int resId) {
        // Guarantees a non-null dropoff, so refreshToAddress, applyDestination and handleAction
        // case 1 can read it safely.
        if (this.trip.dropoff == null)
            this.trip.dropoff = new Address();
        this.toLayout = super.setupToAddress(view, resId);
        this.toLayout.getEndIcon().setVisibility(View.VISIBLE);
        this.toLayout.setVisibility(View.VISIBLE);
        this.toLayout.setOnClickListener(v -> applyDestination());
        this.toLayout.iconLayout
                .setVisibility(View.VISIBLE);
        return this.toLayout;
    }

    /**
     * The advert is paused while the search screen is open; onActivityResult resumes it for
     * request code 100.
     */
    protected void applyDestination() {
        this.mainActivity.getNavigator().openSearchAddress(
                SearchSource.TO, this.trip.dropoff);
        if (this.advertController != null)
            this.advertController.pause();
    }

    protected void sendTripMessage() {
        // Sends the command at most once per trip. The flag is set only on SENT_SUCCESS, so a
        // failed send is tried again on the next CONNECTED update through onUpdated.
        if (!this.trip.hasStatusFlag(DriverFeature.SENT_CAUGHT_USER)) {
            double distance = LocationTracker2
                    .getInstance().getDistanceTo(
                            this.trip.pickup.location);
            CatchUserCommand catchUserCommand = new CatchUserCommand(
                    this.trip.tripId,
                    (float) distance,
                    LocationTracker2
                            .getInstance().latLng);
            catchUserCommand.setLocator((status, packet) -> {
                if (status == SendStatus.SENT_SUCCESS)
                    this.trip.setStatusFlagBool(DriverFeature.SENT_CAUGHT_USER, true);
                return false;
            });
            this.mainActivity.sendCommand(catchUserCommand);
        }
    }

    protected void setDestination(Address address) {
        Dialogs.dismiss(this.mainActivity);
        // A null address falls back to the end name and location of the map layer's current route.
        if (address == null) {
            address = new Address();
            address.name =
                    this.tripMapController.getRequestTask().getMapLayer().endName;
            address.location =
                    this.tripMapController.getRequestTask().getMapLayer().endLocation;
        }
        // An empty address only changes the label; dropoff and the stored trip row stay as they
        // were.
        if (address.isEmpty())
            this.toLayout
                    .setAddressTextRes(Integer
                            .valueOf(StringResourceIds.no_address));
        else {
            this.trip.dropoff = address;
            refreshToAddress();
            TripTable.updateToAddress(
                    this.mainActivity, address.name,
                    address.location);
        }
    }

    protected void refreshToAddress() {
        if (!this.trip.dropoff.isEmpty())
            this.toLayout.setAddressText(this.trip.dropoff.name);
        else this.toLayout
                .setAddressTextRes(Integer
                        .valueOf(StringResourceIds.trip_finish_to_address_subheader));
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent data) {
        // The data null check runs first, so getSerializableExtra is never called on a null
        // intent. Only results whose search source is TO update the destination.
        if (requestCode == 100) {
            if (this.advertController != null)
                this.advertController.resume();
            Address address = null;
            if (data != null)
                address = (Address) data
                        .getParcelableExtra("EXTRA_DATA");
            if ((address != null)
                    && ((SearchSource) data
                    .getSerializableExtra("SOURCE_SEARCH") == SearchSource.TO))
                onDestinationPicked(address);
        } else if (requestCode == 103 && this.advertController != null)
            this.advertController.setState(com.peltafen.sdriver.main.passenger.TripStatus.FINISH);
    }

    public void onDestinationPicked(Address address) {
        this.trip.dropoff = address;
        refreshToAddress();
        TripTable.updateToAddress(this.mainActivity,
                address.name, address.location);
        // Clears the request task's loaded flag after the new dropoff is stored and persisted. The
        // map helper is told only if it implements AddressCallback.
        this.tripMapController.getRequestTask().loaded = false;
        if (this.mapHelper instanceof AddressCallback) {
            AddressCallback callback = (AddressCallback) this.mapHelper;
            callback.onAddressSelected(address);
        }
    }

    public void setupFinishButton(View view) {
        long shareTimer = AppConfig
                .getInt("MIN_FINISH_ABLE_TIME");
        // The timestamp is only written when a minimum time is configured and this fragment
        // follows another one; otherwise any earlier stamp is reused.
        if (shareTimer > 0L && this.nextFragment)
            setShareDelayTime(System.currentTimeMillis());
        IconTextButton finishButton = (IconTextButton) view
                .findViewById(ViewIdConstants.trip_finish_btn);
        finishButton.setBackgroundResource(DrawableResources.btn_gray_bkg);
        // Until the delayed task runs, tapping only shows a toast explaining that the trip cannot
        // be finished yet.
        finishButton.setOnClickListener(v -> ToastUtils.showSimple(this.mainActivity,
                Integer.valueOf(StringResourceIds.PassengerFragment_finish_alert)));
        // The button only becomes usable once the minimum finish time has passed.
        long delayTime = getShareDelayTime() + shareTimer
                - System.currentTimeMillis();
        // For example, with a 60000 ms minimum and a stamp taken 20000 ms ago, the delay is 40000.
        // If the stamp is 0, as release leaves it, the value is far below zero and becomes 0. A
        // stamp in the future would exceed the minimum and is also reset, so the wait is never
        // longer than the minimum.
        if ((delayTime < 0L) || (delayTime > shareTimer)) delayTime = 0L;
        getContentView()
                .postDelayed(() -> {
                            finishButton.setClickable(true);
                            finishButton.setOnClickListener(v -> stopTrip());
                            finishButton.setBackgroundResource(DrawableResources.btn_passenger_finish_bkg);
                        },
                        delayTime);
    }

    protected void setupCallButton(View view, @IdRes int resId) {
        View view1 = view.findViewById(resId);
        if (view1 != null) {
            this.callButton = (IconTextButton) view1;
            // Once the trip is marked as missed, the button stays hidden.
            if (this.trip.hasStatusFlag(DriverFeature.DO_MISS_TRIP))
                this.callButton.setVisibility(View.GONE);
            else {
                // The advert is paused while the confirm dialog is up. Cancelling resumes it;
                // confirming sends the miss-trip request and leaves it paused.
                this.callButton.setOnClickListener(clicked -> {
                    if (this.advertController != null)
                        this.advertController.pause();
                    new AlertDialogBuilder()
                            .setMessage(Integer.valueOf(StringResourceIds.trip_confirm_wrong_trip_alert))
                            .setPositiveListener(confirmView -> this.tripEventHandler.sendMissTrip())
                            .setNegativeListener(cancelView -> {
                                if (this.advertController != null)
                                    this.advertController.resume();
                            })
                            .show(this.mainActivity);
                });
                this.callButton.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void hideCallButton() {
        if (this.callButton != null)
            this.callButton.setVisibility(View.GONE);
    }

    @Override
    public synchronized <T> void onDataReceived(int action, T object) {
        // Code 60 carries a miss-trip result, 1012 an operator logout message, and 1013 a LatLng
        // route location. Any other code is ignored.
        if (action == 60)
            onMissTripResult(object.toString());
        else if (action == 1012)
            this.mainActivity.logout(LoginErrorType.OPERATOR_LOGOUT,
                    object.toString());
        else if (action == 1013)
            this.tripMapController.onRouteLocation((LatLng) object);
    }

    protected void onMissTripResult(String content) {
        // Only CANCEL_TRIP and CATCHED_CAR produce a UI reaction; any other cancel state does
        // nothing.
        switch (trip.cancelState) {
            case CANCEL_TRIP:
                showMissTripDialog(content, StringResourceIds.trip_finsh_misstrip_success);
                break;
            case CATCHED_CAR:
                showMissCarAlert();
                break;
        }
    }

    @Override
    public synchronized void handle(int action, Packet2 packet) {
        // The handler is null until onViewAttached creates it, so packets that arrive earlier are
        // dropped.
        if (this.tripEventHandler != null)
            this.tripEventHandler.handle(action, packet);
    }

    @Override
    public synchronized void handle(Packet2 packet) {
        if (this.tripEventHandler != null)
            this.tripEventHandler.handle(packet);
    }

    public void showMissTripDialog(String content,
                                   @StringRes int res) {
        // When FINISH_BOOK_WHEN_MISS is set, the trip ends at once with a toast instead of showing
        // an alert.
        if (AppConfig.getBoolean("FINISH_BOOK_WHEN_MISS")) {
            ToastUtils.showSimple(this.mainActivity, Integer.valueOf(res));
            this.mainActivity.finishTrip();
        } else showMissTripAlert(content, res, true);
    }

    public void showMissTripAlert(String content,
                                  @StringRes int res, boolean show) {
        // Runs at most once per trip, because the DO_MISS_TRIP flag set below blocks it; an empty
        // content string also blocks it. The new trip id arrives as content.
        if (!TextUtils.isEmpty(content) && !trip.hasStatusFlag(DriverFeature.DO_MISS_TRIP)) {
            showDialogWithState(new SimpleDialog(this.mainActivity, Integer.valueOf(res)), true);
            // Called before tripId is reassigned, so the table gets the old id alongside the new
            // one.
            TripTable.updateTripId(this.mainActivity,
                    content, this.trip.tripId);
            this.trip.tripId = content;
            this.trip.tripCode = "";
            this.trip.setStatusFlagBool(DriverFeature.DO_MISS_TRIP, true);
            hideCallButton();
            hideView(ViewIdConstants.PassengerFragment_sales);
        }
    }

    public PassengerController getMeterController() {
        return tripNavigator;
    }

    /**
     * The advert is finished before the navigator is told to stop, so the video closes first.
     */
    public void stopTrip() {
        if (this.advertController != null)
            this.advertController.finish();
        this.tripNavigator.handleMessage(null);
    }

    protected void showPaymentDialog() {
        // The chosen method is stored before stopWaiting so the handler can read it.
        this.mainActivity.showDialog(new PaymentMethodDialog(this.mainActivity, method -> {
            this.paymentMethod = method;
            this.tripEventHandler.stopWaiting();
        }));
    }

    public PaymentLayoutType selectPaymentType() {
        int layoutIndex = AppConfig.getInt("PAYMENT_TYPE_LAYOUT");
        // Any configured index outside the enum's range, for example -1, falls back to the first
        // layout.
        if ((layoutIndex < 0) ||
                (layoutIndex > PaymentLayoutType.FRAGMENT.ordinal()))
            layoutIndex = 0;
        return PaymentLayoutType.values()[layoutIndex];
    }

    public void showPaymentLayout() {
        PaymentLayoutType layout = selectPaymentType();
        layout.show(this);
    }

    @Override
    public synchronized void write(Packet packet) {
        // Packets that arrive after release are dropped instead of reaching the blackbox handler.
        if (isReleased())
            return;
        PassengerBlackboxController stateHandler = this.stateController
                .getStateHandler();
        stateHandler.write(packet);
    }

    public void showMissCarAlert() {
        // setListener shows the dialog and finishes any running advert through
        // showDialogWithState.
        setListener(new SimpleDialog(this.mainActivity,
                Integer.valueOf(StringResourceIds.trip_finsh_miss_car_alert)));
        MainHelper.vibrateAndShowStatus(this.mainActivity,
                MessageType2.MISS_CAR);
        hideCallButton();
        hideView(ViewIdConstants.PassengerFragment_sales);
    }

    /**
     * The device mode is not used. The view is shown only while the metered price is positive and
     * is hidden otherwise.
     */
    public synchronized void updatePingInfo(DeviceMode deviceMode) {
        if (this.pingInfo != null)
            if (this.tripInfo.getPrice() > 0) {
                if (this.pingInfo.getVisibility() != View.VISIBLE)
                    this.pingInfo.setVisibility(View.VISIBLE);
                this.pingInfo.update(this.tripInfo.getPrice(),
                        this.tripInfo.getDistanceTotal(),
                        this.tripInfo.getWaitTotal());
            } else
                this.pingInfo.setVisibility(View.GONE);
    }

    public void onPingInfoState(DeviceMode mode) {
        // NONE and FIX hide the ping info; every other mode refreshes it.
        if ((mode == DeviceMode.NONE) || (mode == DeviceMode.FIX)) {
            if (this.pingInfo != null)
                this.pingInfo.setVisibility(View.GONE);
        } else updatePingInfo(mode);
    }

    @Override
    public void release() {
        super.release();
        // Clearing the stamp makes the next finish-button check fall back to no delay unless a new
        // stamp is written.
        setShareDelayTime(0L);
    }

    public void updateShareTime() {
        this.trip
                .fitRoute(this.mainActivity.mapManager, LocationTracker2
                        .getInstance().latLng);
    }

    public String formatDistance2(float value) {
        if (this.distanceFormat == null)
            this.distanceFormat = CollectionUtils.createNumberFormat();
        return this.distanceFormat.format(value);
    }

    /**
     * Converts metres to kilometres with a lazily created format. For example, 1500 gives the
     * formatted value of 1.5, and any non-positive distance gives "0". formatDistance2 formats
     * without converting.
     */
    @Override
    public String formatDistance(float distance) {
        String result;
        if (distance <= 0)
            result = "0";
        else {
            if (this.distanceFormat == null)
                this.distanceFormat = CollectionUtils.createNumberFormat();
            result = this.distanceFormat.format(distance / 1000);
        }
        return result;
    }

    public static long getShareDelayTime() {
        return AppPrefs
                .getPrefs().getLong(
                        "SHARE_DELAY_TIMER", 0L);
    }

    /**
     * apply writes in the background, so a read right after still sees the in-memory value.
     */
    public static void setShareDelayTime(long shareTime) {
        SharedPreferences.Editor editor = AppPrefs
                .getPrefs().edit();
        editor.putLong("SHARE_DELAY_TIMER",
                shareTime);
        editor.apply();
    }

    @Override
    public void onStop() {
        super.onStop();
        // While the message handler has not confirmed the trip, the navigator is started again
        // when the screen stops.
        if ((this.tripEventHandler != null)
                && (!this.tripEventHandler
                .tripConfirmed))
            this.tripNavigator.start();
    }

    @Override
    public void onResume() {
        // The blackbox handler refreshes before the superclass resume runs.
        this.stateController.getStateHandler()
                .refresh();
        super.onResume();
    }

    public PassengerMessageHandler getTripFlow() {
        return this.tripEventHandler;
    }

    public PassengerStopRequester getFareHelper() {
        return this.fareHelper;
    }

    @Override
    public void onUnbind(Object elapsed) {
        // The elapsed argument must be an Integer. It advances the advert countdown on every call.
        if (this.advertController != null)
            this.advertController
                    .accumulate(((Integer) elapsed).intValue());
        // Tracking is reported only while the navigator runs and the cooldown allows it, so
        // frequent calls do not write the table each time.
        if ((this.tripNavigator.isRunning())
                && (this.trackingTimer
                .tryAcquire(TrackingTimerType.AUTO_UPDATE_TRACKING_TIMER,
                        System.currentTimeMillis())))
            reportTracking();
    }

    protected void reportTracking() {
        TripTable.updateTrackingParam(this.mainActivity,
                this.mainActivity.getCurrentTrip());
        this.mainActivity.refreshTripState();
    }

    @Override
    public boolean accept(int action, Location location) {
        // Stores the tracker's current position rather than the location passed in, and always
        // accepts the update.
        this.tripMapController
                .saveLocation(LocationTracker2.getInstance().latLng);
        return true;
    }

    public void setListener(BaseDialog dialog) {
        showDialogWithState(dialog, false);
    }

    /**
     * true resumes a paused advert; false finishes the advert and closes a playing video.
     */
    public void showDialogWithState(BaseDialog dialog, boolean b) {
        this.mainActivity.showDialog(dialog);
        if (this.advertController != null)
            if (b) {
                this.advertController.resume();
            } else
                this.advertController.finishAdvert();
    }

    public void cancelTrip() {
        if (this.advertController != null)
            this.advertController.finish();
        this.mainActivity.refreshTripState();
        showPaymentLayout();
    }

    @Override
    public void onChanged(int type, int value) {
        super.onChanged(type, value);
    }

    @Override
    public void setTrackingInterval(int interval) {
        // The interval is passed straight to the current blackbox handler.
        PassengerBlackboxController blackBoxController = this.stateController.getStateHandler();
        blackBoxController.sendCommand(interval);
    }

    @Override
    @CallSuper
    public void onUpdated(int type, int state) {
        // The network state is compared by its enum ordinal. Each CONNECTED update retries the
        // once-only caught-user message.
        if (state == NetworkInfo.State.CONNECTED.ordinal())
            sendTripMessage();
        super.onUpdated(type, state);
    }

    public void handleAction(int what, Object data) {
        switch (what) {
            // Code 1 creates the address requester on first use and looks up the dropoff location.
            // Codes 3 and 4 go to the trip mode. Code 2 and any unknown code only dismiss the
            // progress dialog.
            case 1:
                if (this.addressSuggester == null)
                    this.addressSuggester = new PassengerAddressRequester(this);
                Address address = this.trip.dropoff;
                this.addressSuggester.requestAddress(address.location);
                break;
            case 3:
                this.tripMode.onDriverFound(data);
                break;
            case 4:
                this.tripMode.onDriverLocation(data);
                break;
            case 2:
            default:
                Dialogs.dismiss(this.mainActivity);
        }
    }

    @Override
    public void onSelected(int type, int value) {
        super.onSelected(type, value);
    }

    /**
     * Among the modes shown, true only for DriverEstimateTripMode.
     */
    public boolean isCostEstimateReady() {
        return tripMode.isEstimateMode();
    }

}
