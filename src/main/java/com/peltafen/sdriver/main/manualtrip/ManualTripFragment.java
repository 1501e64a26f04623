/*
 * Screen where a driver creates a trip by hand. It builds a TripSession whose pickup is the input
 * position, resolves that position to an address, lets the driver choose a drop-off and a note,
 * estimates the cost once both ends are known, and sends a DriverInitTripCommand through the
 * activity's retry timer. The lifecycle order matters: onCreate reads the ManualTripInput
 * argument, onViewAttached picks the helper state and creates tempTrip, initViews binds views
 * through that helper, and onViewReady starts the address lookup. The helper in tripState decides
 * what follows the lookup, and server packets are forwarded to the message handler.
 */
package com.peltafen.sdriver.main.manualtrip;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.peltafen.base.base.BackPressHandler;
import com.peltafen.base.dialog.AlertDialogBuilder;
import com.peltafen.base.dialog.Dialogs;
import com.peltafen.base.map.MapManager;
import com.peltafen.base.map.RouteInfo;
import com.peltafen.base.search.SearchSource;
import com.peltafen.parcelable.Address;
import com.peltafen.sdriver.general.ModelProvider;
import com.peltafen.sdriver.main.ExtendedAbstractFragment;
import com.peltafen.sdriver.main.RetryCountDownTimer;
import com.peltafen.sdriver.main.common.DriverFeature;
import com.peltafen.sdriver.main.common.TripStatus;
import com.peltafen.sdriver.main.common.TripStatus2;
import com.peltafen.sdriver.main.common.StateViewOnMapWidget;
import com.peltafen.widget.CostEstimateWidget;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.FromAddressLayout;
import com.peltafen.widget.ToAddressLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.UUID;

import unnamed.AppConfig;
import unnamed.CollectionUtils;
import unnamed.BaseCommand;
import unnamed.BlackboxTripRequest;
import unnamed.CalcPriceTask;
import unnamed.CalcType;
import unnamed.CancelSource2;
import unnamed.CarCalcType;
import unnamed.CommandListener;
import unnamed.DirectionMode;
import unnamed.DirectionOptions;
import unnamed.DriverInitTripCommand;
import unnamed.EstimateCostConfig;
import unnamed.EventListener;
import unnamed.LayoutIds;
import unnamed.LocationInfoRequest;
import unnamed.LocationResultCallback;
import unnamed.LocationTracker2;
import unnamed.ErrorLogger;
import unnamed.Packet2;
import unnamed.PacketHandler;
import unnamed.PreferenceStore;
import unnamed.ReceiptInfo;
import unnamed.RouteDrawer;
import unnamed.RouteEstimate;
import unnamed.SendListener;
import unnamed.SendStatus;
import unnamed.SenderType;
import unnamed.StringResourceIds;
import unnamed.TripState;
import unnamed.TripState2;
import unnamed.TripSession;
import unnamed.TripTable;
import unnamed.ToastUtils;
import unnamed.ViewIdConstants;
import unnamed.WaitingLocationDialog;

public class ManualTripFragment extends ExtendedAbstractFragment implements View.OnClickListener,
        BackPressHandler, ModelProvider, PacketHandler {

    /**
     * Request code that onActivityResult matches before reading a search result.
     */
    protected static final int REQUEST_CODE_SEARCH = 100;
    /** Whether the address search is offered; the pickup helper turns it off. */
    boolean searchEnabled = true;
    /**
     * Upper bound on address lookup runs per scheduling: with counts 0, 1 and 2 used, the runnable
     * returns early once the count reaches 3.
     */
    public static final int MAX_ADDRESS_RETRIES = 3;

    protected ManualTripMessageHandler eventHandler;

    /**
     * The trip being built; it is created in onViewAttached with a random UUID as its tripId and
     * filled in step by step until sent.
     */
    public TripSession tempTrip;

    /**
     * Retry handle returned by startRetryTimer; it is stopped when sending fails and replaced when
     * the driver retries.
     */
    protected RetryCountDownTimer pendingRequest;
    protected int addressRetryCount = 0;
    protected ManualTripReloginCallback tripSendTracker;


    /**
     * Each end keeps at most one marker, because the old marker is removed before a new one is
     * added.
     */
    protected Marker fromMarker;
    protected Marker toMarker;
    protected FromAddressLayout fromAddressLayout;
    protected ToAddressLayout toAddressLayout;
    protected ExtendedTextView commentView;
    protected StateViewOnMapWidget stateViewOnMap;
    /**
     * Chosen in initState from tripInput.autoStart, and replaced by a plain
     * ManualTripAddressHelper when the create button is pressed.
     */
    protected ManualTripAddressHelper tripState;
    protected ManualTripInput tripInput;


    @Override
    public boolean isMapVisible() {
        return true;
    }

    public static ManualTripFragment newInstance(@NonNull ManualTripInput input) {
        ManualTripFragment fragment = new ManualTripFragment();
        fragment.setArguments(createArguments(LayoutIds.manual_trip_layout, input));
        return fragment;
    }

    /**
     * The input is stored under the class's simple name, the same key that onCreate reads it back
     * with.
     */
    protected static Bundle createArguments(@LayoutRes int layoutResId, @NonNull ManualTripInput input) {
        Bundle bundle = newArguments(StringResourceIds.manual_trip_title, layoutResId);
        bundle.putParcelable(ManualTripInput.class.getSimpleName(), input);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This can be null when no input was put in the arguments; initState then replaces it with
        // one built from the tracker's current position.
        tripInput = getArguments().getParcelable(ManualTripInput.class.getSimpleName());
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        // initState must run first, because the lines below read tripInput and the helper it
        // creates must exist before initViews calls bindViews.
        initState();

        //init varible
        tempTrip = new TripSession(mainActivity.getUserProfile());
        tempTrip.tripId = UUID.randomUUID().toString();
        tempTrip.pendingCode = tripInput.blackBoxBookId;
        tempTrip.pickup = new Address();

        // An empty input position falls back to the location tracker's latest position, and the
        // case is logged.
        if (CollectionUtils.isEmptyLatLng(tripInput.latLng)) {
            tripInput.latLng = LocationTracker2.getInstance().latLng;
            ErrorLogger.log("onCreate " + ManualTripInput.class.getSimpleName() + ".latLng Tọa độ tạo cuốc bị (0,0)");
        }
        tempTrip.pickup.location = tripInput.latLng;

        initEventHandler();
        pricingConfig = AppConfig.getEstimateCost();
        // An existing RouteDrawer is kept when the view is attached again; only the first attach
        // creates one.
        if (estimateCalculator == null) {
            estimateCalculator = new RouteDrawer(mainActivity, pricingConfig.enable);
        }
    }

    protected void initState() {
        ErrorLogger.logObject(tripInput);
        if (tripInput == null) {
            tripInput = new ManualTripInput(LocationTracker2.getInstance().latLng);
            ErrorLogger.log("onCreate " + ManualTripInput.class.getSimpleName() + " = null");
        }

        if (tripInput.autoStart) {
            tripState = new AutoStartState(this);
        } else {
            tripState = new ManualTripAddressHelper(this);
        }
    }

    protected void initEventHandler() {
        eventHandler = new ManualTripMessageHandler(this);
    }

    @Override
    protected void initEmptyMapHelper() {
        mapHelper = new ManualTripMapHelper(this);
    }

    @Override
    public void initViews(View view) {

        fromAddressLayout = (FromAddressLayout) view.findViewById(ViewIdConstants.ManualTripFragment_from_address_layout);
        // The helper sets the placeholder text and the click listener on fromAddressLayout, so it
        // must be bound after the view is looked up.
        tripState.bindViews();

        toAddressLayout = (ToAddressLayout) view.findViewById(ViewIdConstants.ManualTripFragment_to_layout);
        toAddressLayout.iconLayout.setVisibility(View.VISIBLE);
        toAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Opens the address search for the drop-off end, passing the current drop-off,
                // which is null until one is chosen.
                mainActivity.getNavigator().openSearchAddress(SearchSource.TO, tempTrip.dropoff);
            }
        });

        commentView = (ExtendedTextView) view.findViewById(ViewIdConstants.ManualTripFragment_comment_trip);
        view.findViewById(ViewIdConstants.ManualTripFragment_layout_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                openNotes();
            }
        });

        view.findViewById(ViewIdConstants.ManualTripFragment_create_btn).setOnClickListener(this);
        view.findViewById(ViewIdConstants.ManualTripFragment_back_btn).setOnClickListener(this);

        costEstimateWidget = (CostEstimateWidget) view.findViewById(ViewIdConstants.ManualTripFragment_cost_estimate);
    }

    @Override
    protected void onViewReady(View view) {
        super.onViewReady(view);
        // With a known pickup position the lookup starts at once; otherwise a dialog waits for a
        // fix, and a null fix shows a toast and leaves the screen.
        if (tempTrip.pickup.hasLocation()) {
            scheduleAddressRequest();
        } else {
            WaitingLocationDialog waitingLocationDialog = new WaitingLocationDialog(
                    mainActivity, new LocationResultCallback() {
                @Override
                public void onLocationReceived(LatLng latLng) {
                    if (latLng != null) {
                        tempTrip.pickup.location = latLng;
                        scheduleAddressRequest();
                    } else {
                        ToastUtils.showSimple(mainActivity, StringResourceIds.gps_network_not_get_location);
                        onBackPressed();
                    }
                }
            });

            waitingLocationDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == ViewIdConstants.ManualTripFragment_create_btn) {
            // Pressing create swaps in a fresh plain helper and refreshes its layout instead of
            // sending directly.
            tripState = new ManualTripAddressHelper(this);
            tripState.refreshLayout();
        } else if (id == ViewIdConstants.ManualTripFragment_back_btn) {
            onBackPressed();
        }

    }

    public void moveCamera(GoogleMap googleMap, LatLng userLocation) {
        if (userLocation != null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(userLocation, MapManager.getDefaultZoom()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch replaces the address, its label and its marker, then reruns the estimate; a
        // source other than FROM or TO is ignored.
        if (requestCode == REQUEST_CODE_SEARCH && data != null) {

            // A cancelled search returns no data and is ignored.
            Address address = data.getParcelableExtra("EXTRA_DATA");
            if (address != null) {

                SearchSource source = (SearchSource) data.getSerializableExtra("SOURCE_SEARCH");

                if (source == SearchSource.FROM) {

                    tempTrip.pickup = address;
                    fromAddressLayout.setAddress(tempTrip.pickup.name);

                    if (fromMarker != null) {
                        fromMarker.remove();
                    }
                    fromMarker = mainActivity.mapRouteMarkers.addPlainMarker(tempTrip.pickup.location);
                    updateCostEstimate();

                } else if (source == SearchSource.TO) {
                    tempTrip.dropoff = address;
                    toAddressLayout.setAddressText(tempTrip.dropoff.name);

                    if (toMarker != null) {
                        toMarker.remove();
                    }
                    toMarker = mainActivity.mapRouteMarkers.addEndMarker(tempTrip.dropoff.location);
                    updateCostEstimate();
                }
            }
        }
    }


    @Override
    public synchronized void handle(Packet2 msg) {
        if (eventHandler != null) {
            eventHandler.handle(msg);
        }
    }

    protected void onTripCreated(ReceiptInfo msg) {
        // A return of -1 from the table is treated as a storage failure: the driver gets a toast
        // and the wait screen, and no current trip is set.
        if (TripTable.insertOrUpdate(mainActivity, tempTrip) == -1) {
            ToastUtils.showSimple(mainActivity, "Lỗi khi lưu trữ thông tin cuốc khách");
            mainActivity.getNavigator().showTripWait();
        } else {
            ErrorLogger.log(ManualTripFragment.class.getSimpleName() + " autoStart = " + tripInput.autoStart + ";" +
                    "mTempTrip.blackBoxBookId==" + tempTrip.pendingCode);
            // On success, the trip is flagged as a successful manual trip and becomes the
            // activity's current trip before navigation.
            tempTrip.setStatusFlagBool(DriverFeature.MANUAL_TRIP_SUCCESS, true);
            mainActivity.setCurrentTrip(tempTrip);
            dismissProgress(msg.amount);
        }
    }

    /**
     * This implementation ignores the amount and always returns to the home screen.
     */
    protected void dismissProgress(int amount) {
        mainActivity.getNavigator().showHome(true, new Object[0]);
    }

    @Override
    public void onBackPressed() {
        // Back always shows the wait screen, and when a blackbox is connected it also receives an
        // END trip request.
        mainActivity.getNavigator().showTripWait(new Object[0]);
        if (mainActivity.isBlackboxConnected()) {
            mainActivity.getBlackbox().canStart(new BlackboxTripRequest(TripState.END));
        }
    }

    public void scheduleAddressRequest() {

        // Resetting the count gives every scheduling a fresh set of attempts, and removing
        // callbacks first leaves at most one pending run on the view's queue.
        addressRetryCount = 0;
        contentView.removeCallbacks(addressRequestRunnable);
        contentView.post(addressRequestRunnable);
    }

    Runnable addressRequestRunnable = new Runnable() {
        @Override
        public void run() {

            // The runnable stops when the fragment is detached, when the pickup is already
            // resolved, or when the attempts are used up.
            if (!isAdded() || tempTrip.hasPickup() || addressRetryCount >= MAX_ADDRESS_RETRIES) {
                return;
            }

            Dialogs.show(mainActivity, StringResourceIds.manual_trip_requesting_address);
            fromAddressLayout.setAddress(StringResourceIds.manual_trip_requesting_address);

            // The lookup runs only when the pickup has a non-empty position.
            if (!CollectionUtils.isEmptyLatLng(tempTrip.pickup.location)) {
                new LocationInfoRequest(new EventListener() {
                    @Override
                    public <T> void onEvent(int type, T result) {
                        Dialogs.dismiss(mainActivity);

                        // A null result is passed to the helper; a false return stops here without
                        // a marker or onStop, while AutoStartState returns true after naming the
                        // pickup from its coordinates.
                        if (result == null) {
                            if (!tripState.onAddressResult(type)) {
                                return;
                            }
                        } else {
                            tempTrip.pickup = (Address) result;
                        }

                        // Removes any queued rerun, so a resolved pickup is not looked up again.
                        contentView.removeCallbacks(addressRequestRunnable);

                        fromAddressLayout.setAddress(tempTrip.pickup.name);
                        mainActivity.mapRouteMarkers.animateToLatLngKeepZoom(tempTrip.pickup.location);

                        if (fromMarker != null) {
                            fromMarker.remove();
                        }
                        fromMarker = mainActivity.mapRouteMarkers.addPlainMarker(tempTrip.pickup.location);

                        // onStop runs after the pickup and marker are set, so the auto-start
                        // helper submits with the resolved address.
                        tripState.onStop();
                        updateCostEstimate();
                    }
                }).requestLocationInfo(addressRetryCount++, tempTrip.pickup.location);
            }
        }
    };

    /**
     * Offline, this returns false without a message; when connected, the only check is that a
     * pickup exists, and a drop-off is not required.
     */
    protected boolean hasValidAddresses() {
        boolean result = false;
        if (mainActivity.isConnected()) {
            if (!tempTrip.hasPickup()) {
                ToastUtils.showSimple(mainActivity, StringResourceIds.manual_trip_alert_select_address);
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Progress is shown before filling and sending, and is dismissed by the command listener or
     * the send-failure path; the result tells whether a send began.
     */
    protected boolean submitTrip() {
        if (hasValidAddresses()) {
            Dialogs.show(mainActivity);
            fillTripFields();
            sendTrip();
            return true;
        }
        return false;
    }


    public void fillTripFields() {
        // Counters are reset and the fields are then set for a driver-created, auto-priced trip
        // waiting for operator confirmation, with the auto-create flag following the input.
        tempTrip.resetCounters();
        tempTrip.tripNote = commentView.getText().toString().trim();
        tempTrip.source = SenderType.GUEST_FROM_DRIVER;
        tempTrip.startTime = System.currentTimeMillis();
        tempTrip.status = TripStatus.WAIT_OPR_CONFIRM;
        tempTrip.setTripOptionFlag(CalcType.CAR_CALC_TYPE, CarCalcType.CAR_CALC_AUTO_PRICE.ordinal());
        tempTrip.setStatusFlagBool(DriverFeature.AUTO_CREATE_TRIP, tripInput.autoStart);
        tempTrip.setEventFlagBool(TripStatus2.MANUAL_TRIP_CREATE, true);
    }

    protected DriverInitTripCommand buildRequest() {
        DriverInitTripCommand request = new DriverInitTripCommand();
        request.remark = tempTrip.tripId;
        request.from = tempTrip.pickup;
        request.to = tempTrip.dropoff;
        // A trip without a drop-off is sent with an empty address at (0,0).
        if (tempTrip.dropoff == null) {
            request.to = new Address();
            request.to.location = new LatLng(0, 0);
        }
        // Server time in milliseconds is divided by 1000 into seconds, e.g. 5000 ms becomes 5.
        request.tripId = PreferenceStore.getServerTime() / 1000;
        // The request location is the tracker's current position, not the pickup position.
        request.location = LocationTracker2.getInstance().latLng;
        request.note = tempTrip.tripNote;
        return request;
    }

    public void sendTrip() {

        final DriverInitTripCommand request = buildRequest();

        tripSendTracker = new ManualTripReloginCallback(mainActivity);
        request.setCallback(tripSendTracker);
        request.setListener(new CommandListener() {
            @Override
            public boolean isReady() {
                return isReleased();
            }

            @Override
            public void notifyResult(BaseCommand message) {
                Dialogs.dismiss(mainActivity);
            }
        });
        request.setLocator(new SendListener() {
            @Override
            public final boolean onResult(SendStatus status, Packet2 packetResp) {
                // Only SENT_FAIL is handled here: progress is dismissed, the screen is woken,
                // retries are stopped and a retry dialog is offered. The method always returns
                // false.
                if (status == SendStatus.SENT_FAIL) {
                    Dialogs.dismiss(mainActivity);
                    mainActivity.wakeScreen(ManualTripFragment.class.getSimpleName());

                    if (pendingRequest != null) {
                        pendingRequest.stopRetry();
                    }

                    showSendFailDialog(request);
                }

                return false;
            }
        });
        this.pendingRequest = mainActivity.getTimeoutHandler().startRetryTimer(request);
    }

    protected void showSendFailDialog(final DriverInitTripCommand request) {

        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder();
        dialogBuilder.setMessage(StringResourceIds.manual_trip_init_driver_trip_fail_when_not_connect)
                .setPositiveText(StringResourceIds.btn_retry).setNegativeText(StringResourceIds.btn_dismiss);
        dialogBuilder.setPositiveListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Retry restarts the timer with the same request only while connected; otherwise
                // the tap does nothing.
                if (mainActivity.isConnected()) {
                    pendingRequest = mainActivity.getTimeoutHandler().startRetryTimer(request);
                }
            }
        }).show(mainActivity);

    }

    protected void openNotes() {
        View.OnClickListener callback = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The dialog delivers the trimmed note as the view's tag, and String.valueOf turns
                // it into the text shown in the comment view.
                String note = String.valueOf(v.getTag());
                commentView.setText(note);
            }
        };

        // The dialog opens pre-filled with the current comment text.
        ManualNotesDialogFragment fragment = ManualNotesDialogFragment.newInstance(commentView.getText().toString(), callback);
        mainActivity.showDialogFragment(fragment);
    }

    @Override
    public void release() {
        super.release();

        if (tripSendTracker != null) {
            // Release marks the send tracker as retrying, clears the map click listener, and
            // cancels any queued address lookup so it cannot run afterwards.
            tripSendTracker.setRetrying(true);
        }

        if (mainActivity.mapRouteMarkers.getGoogleMap() != null) {
            mainActivity.mapRouteMarkers.getGoogleMap().setOnMapClickListener(null);
        }

        contentView.removeCallbacks(addressRequestRunnable);
    }

    @Override
    public TripState2 getTripState() {
        return TripState2.MANUAL_TRIP;
    }


    //region api uoc tinh chi phi
    CostEstimateWidget costEstimateWidget;
    protected RouteDrawer estimateCalculator;
    EstimateCostConfig pricingConfig;

    /**
     * Puts the widget into its error state and lets a tap on it request the estimate again.
     */
    private void setupCostWidget(@NonNull CostEstimateWidget costEstimateWidget) {
        costEstimateWidget.showError();
        costEstimateWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                updateCostEstimate();
            }
        });
    }

    protected void updateCostEstimate() {
        // The estimate runs only when the widget exists, pricing is enabled in the config, and
        // both the pickup and the drop-off are set.
        if (costEstimateWidget == null || !pricingConfig.enable) {
            return;
        }

        if (!tempTrip.hasPickup() || !tempTrip.hasDropoff()) {
            return;
        }

        Dialogs.show(mainActivity);
        DirectionOptions options = new DirectionOptions()
                .setOrigin(tempTrip.pickup.location)
                .setDestination(tempTrip.dropoff.location)
                .setMaxRoutes(mainActivity.getUserProfile().trip.id)
                .setMaxWaypoints(mainActivity.getUserProfile().account.seats).setMode(DirectionMode.BOTH_ESTIMATE_DIRECTION.ordinal());
        new CalcPriceTask(new EventListener() {
            @Override
            public void onEvent(int requestCode, Object result) {
                Dialogs.dismiss(mainActivity);
                // Progress is dismissed first, so a callback that arrives after release still
                // clears the dialog but leaves the views alone.
                if (isReleased()) {
                    return;
                }
                costEstimateWidget.setVisibility(View.VISIBLE);
                if (result == null) {
                    setupCostWidget(costEstimateWidget);
                    return;
                }
                costEstimateWidget.setOnClickListener(null);
                costEstimateWidget.setSubHeader(StringResourceIds.widget_cost_estimate_sub_header_from_driver);
                RouteInfo info = (RouteInfo) result;
                //invalid distance
                if (info.distance < 0 || TextUtils.isEmpty(info.encodedPolyline) || info.endZoom <= 0) {
                    setupCostWidget(costEstimateWidget);
                    return;
                }
                RouteEstimate estimate = new RouteEstimate(CancelSource2.DRIVER.ordinal());
                estimate.distance = (float) info.distance;
                estimate.polyline = info.encodedPolyline;
                // Only maxPrice is shown; minPrice is set to -1.
                estimate.minPrice = -1f;
                estimate.maxPrice = estimate.applyBonus(info.endZoom, pricingConfig.percentFactor);
                tempTrip.setRouteEstimate(estimate);
                //draw route estimate
                estimateCalculator.drawRoute(tempTrip.getRoutePoints());
                costEstimateWidget.setPrice(estimate.maxPrice);
            }
        }).startCalc(0, options);
    }//  endregion

    /**
     * Parcelable start data for the screen: the position, whether to auto-start, the blackbox
     * booking id and an accuracy value. The parcel constructor must read the fields in the order
     * writeToParcel writes them: byte, int, float, then LatLng.
     */
    public static class ManualTripInput implements Parcelable {

        boolean autoStart;
        int blackBoxBookId;
        private float accuracy;
        LatLng latLng;

        public ManualTripInput(LatLng latLng) {
            // This constructor leaves autoStart false and blackBoxBookId at 0, so the plain
            // address helper is used.
            this.autoStart = false;
            this.latLng = latLng;
        }

        public ManualTripInput setLatLng(LatLng latLng) {
            this.latLng = latLng;
            return this;
        }

        public ManualTripInput(boolean autoStart, int blackBoxBookId, float accuracy, LatLng latLng) {
            this.autoStart = autoStart;
            this.blackBoxBookId = blackBoxBookId;
            this.accuracy = accuracy;
            this.latLng = latLng;
        }

        ///////////////////////////////////////////////////////////////////////////
        // Parcelable field mapping
        ///////////////////////////////////////////////////////////////////////////

        public static final Parcelable.Creator<ManualTripInput> CREATOR = new ManualTripInputCreator();

        protected ManualTripInput(Parcel in) {
            autoStart = in.readByte() != 0;
            blackBoxBookId = in.readInt();
            accuracy = in.readFloat();
            latLng = in.readParcelable(LatLng.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean is written as byte 1 or 0 and read back as "not 0".
            dest.writeByte(autoStart ? (byte) 1 : 0);
            dest.writeInt(blackBoxBookId);
            dest.writeFloat(accuracy);
            dest.writeParcelable(latLng, flags);
        }
    }

}//end-class
