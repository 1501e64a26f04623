/*
 * Debug screen that builds a manual trip and sends it to the server. onViewAttached creates a
 * TripSession with a random id, user source and the fixed-price calc option, and fills a fixed
 * list of route points. initViews wires the address pickers, the display and trip-type options and
 * a calc type spinner. onViewReady posts a pickup lookup on the handler h. onEvent takes an
 * Address result as the pickup and, when the autostart argument is true, calls createTrip.
 * createTrip checks and stores the trip, and sendTrip issues a DriverInitTripCommand. handle
 * routes its ACK packet to onTripCreateResult, which either confirms the trip or offers a retry
 * dialog; map taps extend a drawn polyline.
 */
package com.peltafen.zdebug;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Spinner;

import com.peltafen.base.base.BackPressHandler;
import com.peltafen.base.dialog.AlertDialogBuilder;
import com.peltafen.base.dialog.Dialogs;
import com.peltafen.base.search.SearchSource;
import com.peltafen.parcelable.Address;
import com.peltafen.sdriver.main.ExtendedAbstractFragment;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.common.TripStatus;
import com.peltafen.sdriver.main.common.TripStatus2;
import com.peltafen.sdriver.main.manualtrip.ManualNotesDialogFragment;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.FromAddressLayout;
import com.peltafen.widget.SettingItemView;
import com.peltafen.widget.ToAddressLayout;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.AppLogger;
import unnamed.DrawableResources;
import unnamed.CarCalcType;
import unnamed.CalcType;
import unnamed.DiscountUnit;
import unnamed.Dimens;
import unnamed.DisplayType;
import unnamed.CollectionUtils;
import unnamed.DriverInitTripCommand;
import unnamed.ErrorLogger;
import unnamed.EventListener;
import unnamed.LocationTracker2;
import unnamed.Packet2;
import unnamed.ReceiptInfo;
import com.peltafen.driver.resources.ColorResources;
import com.peltafen.driver.resources.ResourceIds;
import com.peltafen.driver.resources.LayoutRes2;
import unnamed.SenderType;
import unnamed.StringResourceIds;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.TripMode;
import unnamed.TripSession;
import unnamed.TripTable;

public class CreateTripFragment extends ExtendedAbstractFragment implements View.OnClickListener,
        BackPressHandler, GoogleMap.OnMapClickListener, EventListener {
    /**
     * onActivityResult acts only on results carrying this request code.
     */
    private static final int REQUEST_SEARCH_ADDRESS = 100;
    /**
     * Argument key that newInstance writes and onCreate reads back.
     */
    private static final String autostart = "autostart";
    public static final int MAX_ATTEMPTS = 5;
    public static final int ROUTE_DELAY_MS = 5000;

    protected MainActivity activity;
    protected ToAddressLayout toLayout;
    protected FromAddressLayout fromLayout;
    protected ExtendedTextView commentView;
    /**
     * Trip being built. It is created in onViewAttached and then filled in by the click handlers,
     * onActivityResult, onEvent and createTrip.
     */
    TripSession trip;

    private Polyline routeLine;
    /**
     * Points of the single polyline drawn by drawRoute. The list starts with fixed coordinates and
     * grows with each map tap.
     */
    List<LatLng> points;

    @Override
    protected void initEmptyMapHelper() {
        mapHelper = new MapCallbacks(this);
    }

    public static CreateTripFragment newInstance(boolean autoStart) {
        CreateTripFragment fragment = new CreateTripFragment();
        Bundle arguments = createArgumentsWithMap(0, StringResourceIds.manual_trip_title,
                LayoutRes2.zdebug_manual_trip_layout, -1, true, true);
        // Fragment arguments are kept when the system recreates the fragment, so onCreate reads
        // the flag back on recreation too.
        arguments.putBoolean(CreateTripFragment.autostart, autoStart);
        fragment.setArguments(arguments);
        return fragment;
    }

    protected Marker fromMarker;
    protected Marker toMarker;
    private boolean autoStart;
    /**
     * Created lazily in lookupAddress and reused by later lookups. onEvent clears its pending
     * callbacks once an address with a name arrives.
     */
    Handler h;
    /**
     * lookupAddress resets this to 0 at the start of each lookup.
     */
    int attempts = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // The flag defaults to false when the argument is absent.
        autoStart = b.getBoolean(autostart, false);
        ErrorLogger.log("setContent autostart : " + autoStart);
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        activity = (MainActivity) getActivity();
        // onTripCreateResult shows the footer again after a paid receipt.
        activity.setFooterVisibility(View.GONE);
        // Each attach starts a new session. The trip id is a random UUID, the source is USER, and
        // the fixed-price calc type is stored by its ordinal.
        trip = new TripSession(activity.getUserProfile());
        trip.tripId = UUID.randomUUID().toString();
        trip.source = SenderType.USER;
        trip.setTripOptionFlag(CalcType.CAR_CALC_TYPE, CarCalcType.CAR_CALC_FIX_PRICE.ordinal());
        // Markers left over on the shared map are cleared before this screen adds its own.
        activity.mapRouteMarkers.clearMap();

        points = new ArrayList<>();

        points.add(new LatLng(20.974216, 105.846301));
        points.add(new LatLng(20.974466, 105.845453));
        points.add(new LatLng(20.975277, 105.845689));

        points.add(new LatLng(20.975958, 105.845914));
        points.add(new LatLng(20.976769, 105.843709));
        points.add(new LatLng(20.977445, 105.841923));
        points.add(new LatLng(20.976884, 105.841258));
        points.add(new LatLng(20.976994, 105.840952));
        points.add(new LatLng(20.978657, 105.840995));
        points.add(new LatLng(20.980630, 105.841043));
        points.add(new LatLng(20.982548, 105.841102));
        points.add(new LatLng(20.984152, 105.841130));
        points.add(new LatLng(20.985523, 105.841153));
        points.add(new LatLng(20.984560, 105.838867));

        points.add(new LatLng(20.983548, 105.836582));
        points.add(new LatLng(20.983007, 105.834844));
        points.add(new LatLng(20.984570, 105.834651));
        points.add(new LatLng(20.986153, 105.835112));

        points.add(new LatLng(20.987005, 105.835848));
        points.add(new LatLng(20.989449, 105.834367));
        points.add(new LatLng(20.991833, 105.832876));
        points.add(new LatLng(20.990771, 105.830870));
        points.add(new LatLng(20.989248, 105.830183));
        points.add(new LatLng(20.988006, 105.828477));
        points.add(new LatLng(20.986714, 105.829518));
        points.add(new LatLng(20.985402, 105.830602));
        points.add(new LatLng(20.984140, 105.830033));
        points.add(new LatLng(20.983727, 105.832129));
        points.add(new LatLng(20.983897, 105.834376));
        points.add(new LatLng(20.982861, 105.834591));
        points.add(new LatLng(20.982184, 105.832638));
        points.add(new LatLng(20.981673, 105.831249));
        points.add(new LatLng(20.981252, 105.830766));

        points.add(new LatLng(20.982068, 105.829403));
    }

    @Override
    public void initViews(View view) {
        fromLayout = (FromAddressLayout) view.findViewById(ResourceIds.ManualTripFragment_from_address_layout);
        fromLayout.locationText.setText(StringResourceIds.address_select_add);
        fromLayout.setOnClickListener(CreateTripFirstClickListener.create(this));
        toLayout = (ToAddressLayout) view.findViewById(ResourceIds.ManualTripFragment_to_layout);
        toLayout.iconLayout.setVisibility(View.VISIBLE);
        toLayout.setOnClickListener(CreateTripSecondClickListener.create(this));
        commentView = (ExtendedTextView) view.findViewById(ResourceIds.ManualTripFragment_comment_trip);
        view.findViewById(ResourceIds.ManualTripFragment_layout_comment).setOnClickListener(this);
        view.findViewById(ResourceIds.ManualTripFragment_create_btn).setOnClickListener(this);
        view.findViewById(ResourceIds.ManualTripFragment_back_btn).setOnClickListener(this);
        view.setBackgroundColor(ContextCompat.getColor(activity, ColorResources.full_transperent));
        activity.setFooterVisibility(View.GONE);

        ArrayList<SettingItemView> displays = new ArrayList<>(2);
        SettingItemView siAddress = (SettingItemView) view.findViewById(ResourceIds.ManualTripFragment_selected_address);
        // Each option view carries its enum constant as its tag. The highlight methods compare
        // these tags with the trip's current value.
        siAddress.setTag(DisplayType.ADDRESS);
        siAddress.setOnClickListener(CreateTripListClickListener.create(this, displays));

        SettingItemView siDistance = (SettingItemView) view.findViewById(ResourceIds.ManualTripFragment_selected_distance);
        siDistance.setTag(DisplayType.DISTANCE);
        siDistance.setOnClickListener(CreateTripSecondListClickListener.create(this, displays));

        displays.add(siAddress);
        displays.add(siDistance);
        // The initial highlight follows whatever displayType the new TripSession holds.
        highlightAddressOption(displays, trip.displayType);

        ArrayList<SettingItemView> tripTypes = new ArrayList<>(2);
        SettingItemView userTrip = (SettingItemView) view.findViewById(ResourceIds.ManualTripFragment_user_trip);
        userTrip.setTag(SenderType.USER);
        userTrip.setOnClickListener(CreateTripThirdListClickListener.create(this, tripTypes));

        SettingItemView operatorTrip = (SettingItemView) view.findViewById(ResourceIds.ManualTripFragment_operator_trip);
        operatorTrip.setTag(SenderType.OPERATOR);
        operatorTrip.setOnClickListener(TripListClickListener.create(this, tripTypes));

        tripTypes.add(userTrip);
        tripTypes.add(operatorTrip);
        // Starts with USER highlighted, because onViewAttached set trip.source to USER.
        highlightTripType(tripTypes, trip.source);
        Spinner spinner = (Spinner) view.findViewById(ResourceIds.calc_type_spinner_body);
        spinner.setAdapter(new TripTypeAdapter(this));
        spinner.setOnItemSelectedListener(new TripTypeSelectedListener(this));
    }

    static void onFromAddressClick(CreateTripFragment fragment, View view) {
        // Opens the address search for the pickup, passing the current pickup, which lookupAddress
        // sets to null until a result arrives.
        fragment.activity.getNavigator().openSearchAddress(SearchSource.FROM, fragment.trip.pickup);
    }

    static void onToAddressClick(CreateTripFragment fragment, View view) {
        fragment.activity.getNavigator().openSearchAddress(SearchSource.TO, fragment.trip.dropoff);
    }

    static void onAddressDisplayClick(CreateTripFragment fragment, ArrayList<SettingItemView> list, View view) {
        fragment.trip.displayType = DisplayType.ADDRESS;
        fragment.highlightAddressOption(list, fragment.trip.displayType);
    }

    static void onDistanceDisplayClick(CreateTripFragment fragment, ArrayList<SettingItemView> list, View view) {
        fragment.trip.displayType = DisplayType.DISTANCE;
        // Choosing the distance display also sets a fixed recommendDistance. createTrip overwrites
        // it when the drop-off has a location.
        fragment.trip.recommendDistance = 6458;
        fragment.highlightAddressOption(list, fragment.trip.displayType);
    }

    static void onUserTripClick(CreateTripFragment fragment, ArrayList<SettingItemView> list, View view) {
        fragment.trip.source = SenderType.USER;
        fragment.highlightTripType(list, fragment.trip.source);
    }

    static void onOperatorTripClick(CreateTripFragment fragment, ArrayList<SettingItemView> list, View view) {
        fragment.trip.source = SenderType.OPERATOR;
        fragment.highlightTripType(list, fragment.trip.source);
    }

    @Override
    protected void onViewReady(View view) {
        super.onViewReady(view);
        // Starts the pickup lookup from the tracker's current position once the view is ready.
        lookupAddress(LocationTracker2.getInstance().latLng);
    }

    private void highlightAddressOption(ArrayList<SettingItemView> items,
                                        DisplayType displayType) {
        // Tags hold enum constants, so == is enough. The matching item gets the positive tint and
        // every other item gets gray.
        for (int i = 0; i < items.size(); i++) {
            SettingItemView item = items.get(i);
            DisplayType tag = (DisplayType) item.getTag();
            if (tag == displayType) {
                item.setArrowTint(ContextCompat.getColor(activity, ColorResources.positive_btn_bg));
            } else {
                item.setArrowTint(ContextCompat.getColor(activity, ColorResources.gray_main));
            }
        }
    }

    private void highlightTripType(ArrayList<SettingItemView> items, SenderType selectedType) {
        // Besides the tint, the icon also swaps: the selected item shows ic_checked and every
        // other item shows ic_check_box.
        for (int i = 0; i < items.size(); i++) {
            SettingItemView item = items.get(i);
            SenderType tag = (SenderType) item.getTag();
            if (tag == selectedType) {
                item.setArrowTint(ContextCompat.getColor(activity, ColorResources.positive_btn_bg));
                item.setArrowResource(DrawableResources.ic_checked);
            } else {
                item.setArrowTint(ContextCompat.getColor(activity, ColorResources.gray_main));
                item.setArrowResource(DrawableResources.ic_check_box);
            }
        }
    }

    private void highlightCalcType(ArrayList<SettingItemView> items, CalcType calcType) {
        for (int i = 0; i < items.size(); i++) {
            SettingItemView item = items.get(i);
            CalcType tag = (CalcType) item.getTag();
            if (tag == calcType) {
                item.setArrowTint(ContextCompat.getColor(activity, ColorResources.positive_btn_bg));
            } else {
                item.setArrowTint(ContextCompat.getColor(activity, ColorResources.gray_main));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other id are ignored.
        int id = v.getId();
        if (id == ResourceIds.ManualTripFragment_create_btn) {
            createTrip();
        } else if (id == ResourceIds.ManualTripFragment_layout_comment) {
            showNotes();
        } else if (id == ResourceIds.ManualTripFragment_back_btn) {
            onBackPressed();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        AppLogger.error("onMapClick " + latLng);
        // Each tap appends to the shared list and redraws the whole line from it.
        points.add(latLng);
        drawRoute(activity.mapRouteMarkers.getGoogleMap());
    }

    public void drawRoute(GoogleMap map) {
        // The polyline is added to the map once. Later calls replace its points with the full
        // current list.
        if (routeLine == null) {
            PolylineOptions options = new PolylineOptions();
            options.addAll(points);
            options.width(activity.getDimensionPixels(Dimens.map_directions_width));
            options.color(ContextCompat.getColor(activity, ColorResources.tracking_polyline));
            routeLine = map.addPolyline(options);
        } else {
            routeLine.setPoints(points);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SEARCH_ADDRESS && data != null) {
            // A result with no Intent for this request code is ignored.
            Address address = data.getParcelableExtra("EXTRA_DATA");
            // A result without an address leaves the trip and the map unchanged.
            if (address != null) {
                SearchSource searchSource = (SearchSource) data.getSerializableExtra("SOURCE_SEARCH");
                // The SearchSource extra decides which end gets set. A missing or other value sets
                // neither end.
                if (searchSource == SearchSource.FROM) {
                    trip.pickup = address;
                    fromLayout.setAddress(trip.pickup.name);

                    // The previous marker is removed first, so each new result leaves only one
                    // pickup marker.
                    if (fromMarker != null) {
                        fromMarker.remove();
                    }

                    fromMarker = activity.mapRouteMarkers.addPlainMarker(trip.pickup.location);
                } else if (searchSource == SearchSource.TO) {
                    trip.dropoff = address;
                    toLayout.setAddressText(trip.dropoff.name);

                    // The drop-off marker is replaced in the same way, using the end marker style.
                    if (toMarker != null) {
                        toMarker.remove();
                    }
                    toMarker = activity.mapRouteMarkers.addEndMarker(trip.dropoff.location);
                }
            }
        }
    }

    @Override
    public synchronized void handle(Packet2 packet) {
        switch (packet.messageType) {
            case ACK_DRIVER_INIT_TRIP:
                onTripCreateResult(packet);
                break;
        }
    }

    protected void onTripCreateResult(Packet2 packet) {
        final ReceiptInfo receiptInfo = (ReceiptInfo) packet.getData();
        String message;
        // A paid receipt counts as success; anything else leads to the retry dialog below.
        if (receiptInfo.paid) {
            activity.setFooterVisibility(View.VISIBLE);
            activity.refreshTripState();
            activity.getNavigator().showConfirm(trip.baseFare, true);
            if (routeLine != null) {
                routeLine.remove();
            }

            // These handlers are locals that hide the field h. Clearing h in lookupAddress or
            // onEvent therefore does not cancel the two runnables, due after 1000 ms and 5000 ms.
            Handler h = new Handler();
            h.postDelayed(new ReceivedWaitRunnable(this, h), 1000);

            Handler h2 = new Handler();
            h2.postDelayed(new GpsTestRunnable(this, h2), 5000);
        } else {
            String note = receiptInfo.note;
            // TextUtils.isEmpty treats both null and "" as empty, so both fall back to the generic
            // failure text.
            if (TextUtils.isEmpty(note)) {
                note = getString(StringResourceIds.manual_trip_create_fail);
            }
            message = note;
            // The positive button runs CreateTripClickListener for a retry; the negative button
            // only closes the dialog.
            new AlertDialogBuilder().setMessage(message)
                    .setPositiveText(StringResourceIds.btn_restart)
                    .setPositiveListener(new CreateTripClickListener(this))
                    .setNegativeText(StringResourceIds.btn_cancel)
                    .show(activity);
        }
    }

    @Override
    public void onBackPressed() {
        activity.showFragment(DebugFragment.newInstance());
    }

    public void lookupAddress(LatLng latLng) {
        // new Handler() binds to the looper of the thread that makes the first lookup.
        if (h == null) {
            h = new Handler();
        }

        attempts = 0;
        trip.pickup = null;
        // Removing every pending callback before posting means a lookup task still waiting from an
        // earlier call never runs.
        h.removeCallbacksAndMessages(null);
        h.post(new AddressLookupTask(this, latLng));
    }

    @Override
    public <T> void onEvent(int id, T data) {
        // The progress dialog is dismissed in every branch, including the failure ones.
        Dialogs.dismiss(activity);
        if (data == null) {
            // With no data the pickup stays as lookupAddress left it, which is null.
            fromLayout.setAddress(StringResourceIds.manual_trip_alert_not_selected_address);
        } else {
            Address address = (Address) data;
            if (TextUtils.isEmpty(address.name)) {
                fromLayout.setAddress(StringResourceIds.manual_trip_not_get_address);
                // The shared tracker position moves north by 0.00005 degrees of latitude, with
                // longitude unchanged. Pending callbacks on h are kept in this branch.
                final LatLng newLatLng = new LatLng(LocationTracker2.getInstance().latLng.latitude + 0.00005f, LocationTracker2.getInstance().latLng.longitude);
                LocationTracker2.getInstance().latLng = newLatLng;
            } else {
                if (h != null) {
                    // stop all runnables
                    h.removeCallbacksAndMessages(null);
                }
                trip.pickup = address;
                fromLayout.setAddress(trip.pickup.name);
                // The camera moves to the pickup but keeps the current zoom.
                activity.mapRouteMarkers.animateToLatLngKeepZoom(trip.pickup.location);
                if (fromMarker != null) {
                    fromMarker.remove();
                }

                fromMarker = activity.mapRouteMarkers.addPlainMarker(trip.pickup.location);
                // Auto start runs only after a usable start address is set, so hasPickup can
                // pass.
                if (autoStart) {
                    createTrip();
                }
            }
        }
    }

    protected void createTrip() {
        // When there is no connection this returns quietly, with no message to the user.
        if (!activity.isConnected()) {
            return;
        }

        // A pickup is required. A missing one shows a toast and nothing is stored or sent.
        if (!trip.hasPickup()) {
            ToastUtils.showSimple(activity, StringResourceIds.manual_trip_alert_select_address);
            return;
        }

        trip.tripNote = commentView.getText().toString().trim();
        trip.startTime = System.currentTimeMillis();
        trip.status = TripStatus.WAIT_DRV_CONFIRM;
        // Fixed test values: 15 is later the confirm countdown on success, and the phone
        // number is a fixed placeholder.
        trip.baseFare = 15;
        trip.phone = "0900000000";
        trip.valueType = DiscountUnit.MONEY;
        trip.tripMode = TripMode.NORMAL;
        // recommendDistance is distanceKm cast to int, which truncates: 3.8 becomes 3. With no
        // drop-off location, any earlier value, such as the one set by the distance option, is
        // kept.
        if (trip.dropoff != null && trip.dropoff.location != null) {
            trip.recommendDistance = (int) CollectionUtils.distanceKm(trip.pickup.location, trip.dropoff.location);
        }
        trip.resetCounters();

        // The trip is saved locally before sending. If insertOrUpdate returns -1, a toast is shown
        // and no command goes out.
        long result = TripTable.insertOrUpdate(activity, trip);
        if (result == -1) {
            ToastUtils.showSimple(activity, "Lỗi khi lưu trữ thông tin cuốc");
            return;
        }

        // The activity's current trip and the manual-create flag are set before the command is
        // sent.
        activity.setCurrentTrip(trip);
        trip.setEventFlagBool(TripStatus2.MANUAL_TRIP_CREATE, true);
        sendTrip();
    }

    public void sendTrip() {
        DriverInitTripCommand cmd = new DriverInitTripCommand();
        cmd.remark = trip.tripId;
        // remark carries the local UUID, while tripId is getServerTime() divided by 1000 using
        // integer division: 1,234,567 becomes 1,234.
        cmd.tripId = PreferenceStore.getServerTime() / 1000;
        cmd.from = trip.pickup;
        cmd.to = trip.dropoff;
        // With no drop-off, the command gets an empty Address located at 0,0, so cmd.to is never
        // null.
        if (trip.dropoff == null) {
            cmd.to = new Address();
            cmd.to.location = new LatLng(0.0, 0.0);
        }
        cmd.location = LocationTracker2.getInstance().latLng;
        cmd.note = trip.tripNote;
        // The progress dialog opens just before the command is sent.
        Dialogs.show(activity);

        cmd.setListener(new FragmentCancelCheck(this));

        activity.sendCommand(cmd);
    }

    protected void showNotes() {
        View.OnClickListener noteListener = TripClickListener.create(this);
        // The notes dialog opens with the comment's current text.
        activity.showDialogFragment(ManualNotesDialogFragment.newInstance(commentView.getText().toString(), noteListener));
    }

    static void onNoteSelected(CreateTripFragment fragment, View view) {
        // The note comes from the clicked view's tag. String.valueOf turns a null tag into the
        // text "null".
        String note = String.valueOf(view.getTag());
        fragment.commentView.setText(note);
    }

    @Override
    public void release() {
        super.release();
        // The map click listener is cleared only when the map exists. After that, onMapClick gets
        // no more taps.
        if (activity.mapRouteMarkers.getGoogleMap() != null) {
            activity.mapRouteMarkers.getGoogleMap().setOnMapClickListener(null);
        }
    }
}
