/*
 * Runs the driver's waiting screen: it picks a layout helper from the parcelled TripWaitInput
 * flags, binds the profile and hotline widgets, and keeps an alert strip in step with lock, guest,
 * far-vehicle, blackbox, network and device-setting states. Status updates arrive through setValue
 * and the listener callbacks, and each one either shows or removes an alert for its priority.
 * Lock, guest, far-vehicle and blackbox alerts also record a not-ready flag in a ReadyState
 * tracker, and updateAlertState turns the tracker into the driver's visible ready state through
 * setReadyState. Packets are handed to the presenters, and the trip-ready button only flips
 * readiness after checkTripReady passes.
 */
package com.peltafen.sdriver.main.wait;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.peltafen.base.base.BackPressHandler;
import com.peltafen.base.base.DeviceCheck;
import com.peltafen.base.dialog.BaseDialog;
import com.peltafen.base.dialog.Dialogs;
import com.peltafen.base.dialog.AlertDialogBuilder;
import com.peltafen.base.dialog.SimpleDialog;
import com.peltafen.base.dialog.SimpleDialogBuilder;
import com.peltafen.base.net.NetBroadcastReceiver;
import com.peltafen.base.net.NetworkType;
import com.peltafen.module.blackbox.BlackboxStatus;
import com.peltafen.sdriver.general.ArticleType;
import com.peltafen.sdriver.login.LoginErrorType;
import com.peltafen.sdriver.main.ExtendedAbstractFragment;
import com.peltafen.sdriver.main.FarVehicleMode;
import com.peltafen.sdriver.main.GuestState;
import com.peltafen.sdriver.main.MenuController;
import com.peltafen.sdriver.main.StatusManager;
import com.peltafen.sdriver.main.common.MapActionListener;
import com.peltafen.sdriver.main.common.TaskCallback;
import com.peltafen.sdriver.main.common.TripStatus;
import com.peltafen.sdriver.main.wait.aroundtrip.AroundTripLayout;
import com.peltafen.sdriver.survey.SurveyDataModel;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.IconTextButton;
import com.peltafen.widget.ImageTextViewLayout;
import com.peltafen.widget.alert.AlertPriority;
import com.peltafen.widget.alert.Alert;
import com.peltafen.widget.alert.AlertLayout;
import com.peltafen.widget.notify.NotifyDetailDialogFragment;
import com.peltafen.widget.notify.NotifyItem;
import com.peltafen.widget.notify.TimeMode;

import java.util.Locale;

import unnamed.AppConfig;
import unnamed.AppPrefs;
import unnamed.CollectionUtils;
import unnamed.DataListener;
import unnamed.LocationMode;
import unnamed.LocationTracker2;
import unnamed.Packet;
import unnamed.Packet2;
import unnamed.UserProfile;
import unnamed.PacketListener;
import unnamed.ResConfigIds;
import unnamed.StatusFlags;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.UiUtils;
import unnamed.UserDao;
import unnamed.ViewIdConstants;

public class TripWaitFragment extends ExtendedAbstractFragment implements BackPressHandler, MapActionListener, TaskCallback, PacketListener, DataListener {
    /**
     * Matches the literal 100 that onUnbind compares updateCount against.
     */
    private static final int REFRESH_THRESHOLD = 100;

    /**
     * Builds a fragment whose arguments carry the wait status code plus the given input, which
     * onCreate reads back under the same "tripWaitInput" key.
     */
    public static TripWaitFragment newInstance(TripWaitInput tripWaitInput) {
        TripWaitFragment waitFragment = new TripWaitFragment();
        waitFragment.setArguments(createArguments(tripWaitInput));
        return waitFragment;
    }

    protected static Bundle createArguments(TripWaitInput tripWaitInput) {
        Bundle waitArguments = newArguments(TripStatus.WAITING.getCode(), -1, -1, -1, true);
        waitArguments.putParcelable("tripWaitInput", tripWaitInput);
        return waitArguments;
    }

    /**
     * Builds the same wait-status arguments with an index but no TripWaitInput, so onCreate would
     * read a null input from them.
     */
    public static Bundle createArgumentsForIndex(int index) {
        return newArguments(TripStatus.WAITING.getCode(), -1, index, -1, true);
    }

    /**
     * Parcelled flags that decide which layout helper is used and whether the map is shown.
     */
    protected TripWaitInput tripWaitInput;
    protected TripWaitViewContract waitViewHelper;
    /**
     * Records, per alert priority, whether that condition blocks readiness; it is created in
     * onViewReady, before any showAlert or clearAlert call uses it.
     */
    protected ReadyState alertStateTracker;
    protected TripWaitPresenter locationPresenter;

    @Nullable
    protected IconTextButton stateWorkingButton;

    protected AlertLayout alertLayout;

    protected TripWaitPresenter2 connectionState;

    protected boolean fakeLocationEnabled;

    protected IconTextButton tripNumberHotline;
    protected IconTextButton tripPaymentHotline;
    protected AroundTripLayout aroundTripLayout;

    /**
     * Counts network updates since the last resume; -1 means none yet, so the first update brings
     * it to 0 and triggers a mock-location check.
     */
    protected int updateCount = -1;

    /**
     * Receives network and location updates; the subclass chosen in onViewAttached depends on the
     * profile's state bit.
     */
    protected WaitNodeBase waitModeHandler;

    /**
     * Reads the input before anything else, because the layout helper chosen from it supplies the
     * layout resource id the view is inflated from.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.tripWaitInput = getArguments().getParcelable("tripWaitInput");
        this.waitViewHelper = createWaitState(tripWaitInput);

        this.layoutResId = waitViewHelper.getLayoutId();
    }

    /**
     * The map is shown only when flag 1 is set, which is the same flag that selects MapWaitLayout
     * when no earlier flag matches.
     */
    @Override
    public boolean isMapVisible() {
        boolean hasMap = tripWaitInput.hasFlag(1);
        return hasMap;
    }

    /**
     * Reads the fake-location setting and resets the activity chrome, then creates the mode
     * handler and both presenters that initViews later reads.
     */
    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        this.fakeLocationEnabled = AppConfig.getBoolean("ENABLE_FAKE_LOCATION");
        mainActivity.resetActionBar();
        mainActivity.setItemSelected(1, true);
        mainActivity.updateUserHeader();
        mainActivity.setHeaderVisibility(0);
        mainActivity.changeMapMode(0);

        // A profile with STATE_BIT_16 gets the region-aware handler; any other profile gets the
        // base handler.
        if (mainActivity.getUserProfile().hasStateFlag(UserProfile.STATE_BIT_16)) {
            waitModeHandler = new RegionStatusNode(this);
        } else {
            waitModeHandler = new WaitNodeBase(this);
        }

        initLocationPresenter();
        initConnectionState();
    }

    /**
     * Checks the flags in a fixed order and the first match wins: input with flags 1 and 4 both
     * set gets NodeWaitLayout, not MapWaitLayout. Input with none of flags 4, 2, 8 or 1 falls back
     * to TripWaitView.
     */
    protected TripWaitViewContract createWaitState(TripWaitInput tripWaitInput) {
        if (tripWaitInput.hasFlag(4)) {
            return new NodeWaitLayout(this);
        } else if (tripWaitInput.hasFlag(2)) {
            return new WaitLayoutBase(this);
        } else if (tripWaitInput.hasFlag(8)) {
            return new WaitLayoutV2(this);
        } else if (tripWaitInput.hasFlag(1)) {
            return new MapWaitLayout(this);
        }

        return new TripWaitView(this);
    }

    /**
     * Each binder first looks up its view and skips the work when the chosen layout has no such
     * view, so one method serves every layout variant.
     */
    @Override
    public void initViews(View view) {
        bindDriverName(view);
        bindVehiclePlate(view);
        bindCarType(view);
        bindRating(view);
        setupHotlineSupport(view);
        setupPaymentHotline(view);
        setupCreateDriverTrip(view);
        setupAroundTrip(view);

        // Not every layout has this button, so the field may stay null.
        stateWorkingButton = (IconTextButton) view.findViewById(ViewIdConstants.state_working);
        if (stateWorkingButton != null) {
            stateWorkingButton.setOnClickListener(this::toggleReadyState);
        }

        this.waitViewHelper.bindViews(view);
        this.alertLayout = (AlertLayout) view.findViewById(ViewIdConstants.home_alert_view);

        waitModeHandler.bindNode(mainActivity, locationPresenter, view);

        // Both hotline buttons stay null when their numbers are unset or their views are missing,
        // and in that case the whole hotline group is hidden.
        if (tripNumberHotline == null && tripPaymentHotline == null) {
            View hotlineKT = view.findViewById(ViewIdConstants.TripWaitFragment_hotline);
            if (hotlineKT != null) {
                hotlineKT.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Seeds the alerts from the current StatusManager values, so the screen is correct before any
     * later update arrives. The tracker must exist first, because showAlert and clearAlert both
     * write to it.
     */
    @Override
    protected void onViewReady(View view) {
        this.alertStateTracker = new ReadyState(this);
        // The view starts from the enabled flag that the driver chose, not from the computed
        // verified state.
        this.waitViewHelper.updateDriverReady(mainActivity.getUserProfile().enabled);
        handleGuestState(StatusManager.getPendingGuestStatus());
        handleFarVehicle(StatusManager.getFarVehicleState());
        handleNetworkType(NetBroadcastReceiver.getNetworkType(mainActivity));
        handleDriverLock(StatusManager.getLockDriverState());
        mainActivity.getNotifyStore().updateBadge(new View.OnClickListener[0]);
        super.onViewReady(view);
    }

    public void initLocationPresenter() {
        this.locationPresenter = new TripWaitPresenter(mainActivity);
    }

    public void initConnectionState() {
        this.connectionState = new TripWaitClockPresenter(this);
    }

    @Override
    protected void initDefaultMapHelper() {
        this.mapHelper = new MapWaitHelper(this);
    }

    @Override
    protected void initEmptyMapHelper() {
        this.mapHelper = new MapWaitCallback(this);
    }

    /**
     * The around-trip panel attaches to the location presenter only when the resource flag allows
     * it; otherwise it is hidden.
     */
    protected void setupAroundTrip(View view) {
        this.aroundTripLayout = (AroundTripLayout) view.findViewById(ViewIdConstants.TripWaitFragment_around_trip_layout);
        if (aroundTripLayout != null) {

            if (mainActivity.getBooleanRes(ResConfigIds.ENABLE_SHOW_AROUND_TRIP)) {
                aroundTripLayout.attach(mainActivity, locationPresenter);
            } else {
                aroundTripLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scrolls the text view back to its start before setting the name.
     */
    public void bindDriverName(View view) {
        View driverName = view.findViewById(ViewIdConstants.driver_name);
        if (driverName != null) {
            ExtendedTextView textView = (ExtendedTextView) driverName;
            textView.scrollTo(0, 0);
            textView.setText(mainActivity.getUserProfile().name);
        }
    }

    /**
     * Fills one formatted string with the profile's lastName and displayName.
     */
    public void bindVehiclePlate(View view) {
        View vehiclePlate = view.findViewById(ViewIdConstants.vehicle_plate);
        if (vehiclePlate != null) {
            ((ExtendedTextView) vehiclePlate).setText(mainActivity.getString(StringResourceIds.wait_view_vehicle_plate_and_code, new Object[]{mainActivity.getUserProfile().lastName, mainActivity.getUserProfile().displayName}));
        }
    }

    /**
     * Locale.US keeps a dot as the decimal separator, so a value of 4.0 shows as "4.0" on every
     * device. The rating bar is made non-clickable and only displays that same value.
     */
    public void bindRating(View view) {
        ImageTextViewLayout driverRateNumber = (ImageTextViewLayout) view.findViewById(ViewIdConstants.driver_rate_number);
        if (driverRateNumber != null) {
            driverRateNumber.setText(String.format(Locale.US, "%.1f", Float.valueOf(mainActivity.getUserProfile().distance)) + "");
        }
        RatingBar ratingBar = (RatingBar) view.findViewById(ViewIdConstants.rating_bar);
        if (ratingBar != null) {
            ratingBar.setClickable(false);
            ratingBar.setRating(mainActivity.getUserProfile().distance);
        }
    }

    /**
     * Returns null when the container or button view is missing. Otherwise it returns the field,
     * which stays null when the configured number is empty and the button was never bound.
     */
    public IconTextButton setupHotlineSupport(View view) {
        View hotline = view.findViewById(ViewIdConstants.TripWaitFragment_hotline_support_kt);
        if (hotline == null) {
            return null;
        }
        // An empty or missing HOTLINE_NUMBER hides the container instead of showing a button with
        // no number.
        String hotlineNumber = AppConfig.getString("HOTLINE_NUMBER");
        if (!TextUtils.isEmpty(hotlineNumber)) {
            hotline.setVisibility(View.VISIBLE);
            this.tripNumberHotline = (IconTextButton) view.findViewById(ViewIdConstants.trip_number_hotline);
            if (tripNumberHotline == null) {
                return null;
            }

            waitViewHelper.setItHotline(tripNumberHotline.getTextView(), hotlineNumber);
            // The button stays visible but disabled when ENABLE_CALL_HOTLINE is off.
            tripNumberHotline.setEnabled(AppConfig.getBoolean("ENABLE_CALL_HOTLINE"));
            tripNumberHotline.setOnClickListener(v -> callHotline(hotlineNumber));
            return this.tripNumberHotline;
        } else {
            // The group is hidden when the number is empty.
            hotline.setVisibility(View.GONE);
            return this.tripNumberHotline;
        }
    }

    /**
     * Follows the same lookup, config and return rules as setupHotlineSupport, using
     * HOTLINE_PAYMENT and the payment views.
     */
    public IconTextButton setupPaymentHotline(View view) {
        View hotlinePayment = view.findViewById(ViewIdConstants.TripWaitFragment_hotline_support_payment);
        if (hotlinePayment == null) {
            return null;
        }
        String paymentHotline = AppConfig.getString("HOTLINE_PAYMENT");
        if (!TextUtils.isEmpty(paymentHotline)) {
            hotlinePayment.setVisibility(View.VISIBLE);
            this.tripPaymentHotline = (IconTextButton) view.findViewById(ViewIdConstants.trip_payment_hotline);
            if (tripPaymentHotline == null) {
                return null;
            }

            waitViewHelper.setPaymentHotline((TextView) tripPaymentHotline.getTextView(), paymentHotline);
            tripPaymentHotline.setEnabled(AppConfig.getBoolean("ENABLE_CALL_HOTLINE"));
            tripPaymentHotline.setOnClickListener(v -> callHotline(paymentHotline));
            return this.tripPaymentHotline;
        } else {
            hotlinePayment.setVisibility(View.GONE);
            return this.tripPaymentHotline;
        }
    }

    public void callHotline(String phone) {
        UiUtils.callNumber(mainActivity, phone);
    }

    /**
     * Shows the manual-trip button only when ENABLE_CREATE_DRIVER_TRIP is set, and uses the menu
     * icon of the current service type.
     */
    public void setupCreateDriverTrip(View view) {
        IconTextButton btnCreate = (IconTextButton) view.findViewById(ViewIdConstants.trip_wait_create_driver_trip);
        if (btnCreate == null) {
            return;
        }

        boolean enableCreateDriverTrip = AppConfig.getBoolean("ENABLE_CREATE_DRIVER_TRIP");
        if (!enableCreateDriverTrip) {
            btnCreate.setVisibility(View.GONE);
        } else {
            btnCreate.setIconResource(mainActivity.getServiceType().getIcons().getMenuIcon());
            btnCreate.setVisibility(View.VISIBLE);
            btnCreate.setOnClickListener(v -> {
                // Blocks manual trip creation while the tracker has no valid position, and shows a
                // toast instead.
                if (LocationTracker2.getInstance().isLatLngInvalid()) {
                    ToastUtils.showSimple(mainActivity, Integer.valueOf(StringResourceIds.trip_wait_not_location_when_create_trip));
                } else {
                    mainActivity.getNavigator().showManualTrip();
                }
            });
        }
    }

    /**
     * Routes status updates by type code; each branch casts value to the type it expects, so a
     * mismatched value throws ClassCastException. Codes not listed here are ignored.
     */
    @Override
    public synchronized <T> void setValue(int type, T value) {
        if (type == 22) {
            handleGuestState(((Integer) value).intValue());
        } else if (type == 26) {
            handleFarVehicle(((Integer) value).intValue());
        } else if (type == 25) {
            if (locationPresenter != null) {
                locationPresenter.retryRelogin();
            }
        } else if (type == 1006) {
            handleDriverLock(((Integer) value).intValue());
        } else if (type == 1016) {
            showNotify((NotifyItem) value);
        } else if (type == 1002) {
            this.waitViewHelper.applyMenu((MenuController) value);
        }
    }

    /**
     * Does nothing unless ENABLE_LOCK_DRIVER is set.
     */
    protected void handleDriverLock(int driverLock) {
        if (AppConfig.getBoolean("ENABLE_LOCK_DRIVER")) {
            // Compares against the status saved by the previous call before saving the new one, so
            // handleLockState can tell a change from a repeat.
            handleLockState(driverLock, AppPrefs.getUpdateLockStatus());
            AppPrefs.setUpdateLockStatus(driverLock);
        }
    }

    /**
     * On GSM the alert is shown and open dialogs are dismissed. Any other network type removes
     * that alert, and this alert never touches the ready tracker.
     */
    public void handleNetworkType(NetworkType type) {
        if (type == NetworkType.GSM) {
            Alert alert = new Alert(ReadyPriority.NETWORK_TYPE, Integer.valueOf(StringResourceIds.wait_alert_device_network_type_gsm));
            this.alertLayout.showAlert(alert);
            Dialogs.dismiss(mainActivity);
            return;
        }
        this.alertLayout.updateForPriority(ReadyPriority.NETWORK_TYPE);
    }

    /**
     * Codes that do not map to HAS_GUEST remove the guest alert and mark that priority ready
     * again.
     */
    public void handleGuestState(int status) {
        GuestState p = (GuestState) CollectionUtils.getEnumConstant(GuestState.class, status);
        if (p == GuestState.HAS_GUEST) {
            Alert alertItem = new Alert(ReadyPriority.BB_HAS_USER, Integer.valueOf(StringResourceIds.vehicle_online_on_trip));
            // The alert becomes clickable, offering to create a manual trip, only when a guest is
            // already known or driver trip creation is enabled.
            if (StatusManager.hasGuest() || AppConfig.getBoolean("ENABLE_CREATE_DRIVER_TRIP")) {
                alertItem.clickListener = v -> new AlertDialogBuilder().setMessage(Integer.valueOf(StringResourceIds.trip_wait_create_trip_alert))
                        .setPositiveListener(clicked -> mainActivity.getNavigator().showManualTrip())
                        .show(mainActivity);
            }
            showAlert(alertItem);
            return;
        }
        clearAlert(ReadyPriority.BB_HAS_USER);
    }

    /**
     * Checks the flags in the order 4, 1, 2, 0 and acts on the first one set. Status 4 shows the
     * locked alert and blocks readiness, 2 shows a clickable lock alert that opens the lock
     * history, and 0 clears the lock alert.
     */
    public void handleLockState(int newStatus, int oldStatus) {
        if (StatusFlags.hasFlag(newStatus, 4)) {
            Dialogs.dismiss(mainActivity);
            showAlert(new Alert(ReadyPriority.LOCK_TRIP, Integer.valueOf(StringResourceIds.lock_operator_locked_alert)));
        } else if (StatusFlags.hasFlag(newStatus, 1)) {
            // The pending-lock dialog appears only when the status differs from the saved one, so
            // a repeated identical status shows nothing.
            if (newStatus != oldStatus) {
                SimpleDialog dialog = new SimpleDialog(mainActivity, Integer.valueOf(StringResourceIds.lock_going_to_alert));
                mainActivity.showDialog(dialog);
            }
        } else if (StatusFlags.hasFlag(newStatus, 2)) {
            Dialogs.dismiss(mainActivity);
            Alert item = new Alert(ReadyPriority.LOCK_TRIP, Integer.valueOf(StringResourceIds.lock_alert_layout_text));
            item.clickListener = v -> mainActivity.getNavigator().openLockHistory();
            showAlert(item);
        } else if (StatusFlags.hasFlag(newStatus, 0)) {
            // A reopen dialog appears only when the previous status held flag 2 or 4, meaning the
            // driver was actually locked before.
            if (StatusFlags.hasFlag(oldStatus, 2) || StatusFlags.hasFlag(oldStatus, 4)) {
                mainActivity.showDialog(new SimpleDialog(mainActivity, Integer.valueOf(StringResourceIds.lock_open_lock_alert)));
            }
            clearAlert(ReadyPriority.LOCK_TRIP);
        }
    }

    /**
     * Showing a tracked alert marks its priority not ready and forces the driver's ready state to
     * false.
     */
    private void showAlert(@NonNull Alert newAlert) {
        this.alertLayout.showAlert(newAlert);
        this.alertStateTracker.setReady(newAlert.priority, false);
        updateAlertState(newAlert.priority, false);
    }

    /**
     * Marks the priority ready again; the driver returns to ready only if they chose to be enabled
     * and every tracked priority is now clear.
     */
    private void clearAlert(@NonNull AlertPriority alertKey) {
        this.alertLayout.updateForPriority(alertKey);
        this.alertStateTracker.setReady(alertKey, true);
        updateAlertState(alertKey, mainActivity.getUserProfile().enabled);
    }

    /**
     * Far-vehicle alerts normally do not block readiness; only the by-blackbox case below does.
     */
    public void handleFarVehicle(int farVehicle) {
        FarVehicleMode mode = (FarVehicleMode) CollectionUtils.getEnumConstant(FarVehicleMode.class, farVehicle);
        if (mode == FarVehicleMode.FAR_VEHICLE || mode == FarVehicleMode.FAR_VEHICLE_BY_BB) {
            Alert alert = new Alert(ReadyPriority.FAR_VEHICLE_PRIORITY, Integer.valueOf(mode.getMessageResId()));
            alert.clickListener = v -> mainActivity.showDialog(new SimpleDialog(Integer.valueOf(mode.getMessageResId())));
            this.alertLayout.showAlert(alert);

            // When the connection presenter reports its setting disabled, the blackbox-connect
            // alert is cleared and the far-vehicle priority blocks readiness instead. Clearing may
            // briefly set the driver ready, and the next call sets them not ready again.
            if (mode == FarVehicleMode.FAR_VEHICLE_BY_BB) {
                if (!connectionState.isSettingEnabled()) {
                    clearAlert(ReadyPriority.BB_CONNECT_STATE);
                    this.alertStateTracker.setReady(alert.priority, false);
                    updateAlertState(ReadyPriority.FAR_VEHICLE_PRIORITY, false);
                }
            }
            return;
        }
        clearAlert(ReadyPriority.FAR_VEHICLE_PRIORITY);
    }

    /**
     * Only HW_TURN_OFF shows the alert, which opens Bluetooth settings on click; any other status
     * clears it.
     */
    public void handleBlackboxState(int status) {
        if (status == BlackboxStatus.HW_TURN_OFF.ordinal()) {
            Alert alertItem = new Alert(ReadyPriority.BB_CONNECT_STATE, Integer.valueOf(StringResourceIds.wait_alert_not_receive_trip_not_connect_bb));
            alertItem.clickListener = v -> mainActivity.openBluetoothSettings();
            showAlert(alertItem);
            return;
        }
        clearAlert(ReadyPriority.BB_CONNECT_STATE);
    }

    /**
     * Falls back to the unknown-car text when the profile has no account.
     */
    public void bindCarType(View view) {
        ExtendedTextView text = (ExtendedTextView) view.findViewById(ViewIdConstants.car_type);
        if (text == null) {
            return;
        }

        String carType = getString(StringResourceIds.car_type_unknown);
        if (mainActivity.getUserProfile().account != null) {
            carType = mainActivity.getUserProfile().account.label;
        }

        waitViewHelper.setCarType(text, carType);
    }

    /**
     * During a trip the location alert is always removed.
     */
    public void checkLocationMode() {
        if (mainActivity.hasTrip()) {
            this.alertLayout.updateForPriority(ReadyPriority.LOCATION_MODE_PRIORITY);
            return;
        }
        LocationMode locationMode = UiUtils.getLocationMode(mainActivity);
        // When location is OFF this method neither shows nor removes the alert, so any earlier
        // alert stays.
        if (locationMode != LocationMode.OFF) {
            // High accuracy, or profile state flag 4, counts as acceptable; any other mode shows
            // an alert naming that mode, which opens location settings on click.
            if (locationMode == LocationMode.HIGH_ACCURACY || mainActivity.getUserProfile().hasStateFlag(4)) {
                this.alertLayout.updateForPriority(ReadyPriority.LOCATION_MODE_PRIORITY);
                return;
            }
            String msg = mainActivity.getString(StringResourceIds.location_mode_locating_method, new Object[]{getString(locationMode.stringResId)});
            Alert item = new Alert(ReadyPriority.LOCATION_MODE_PRIORITY, msg);
            item.clickListener = v -> UiUtils.openLocationSettings(mainActivity);
            this.alertLayout.showAlert(item);
        }
    }

    /**
     * Removes the power-save alert during a trip or when power saving is off, and otherwise shows
     * an alert that opens the power-save settings.
     */
    public void checkPowerSaveMode() {
        if (mainActivity.hasTrip()) {
            this.alertLayout.updateForPriority(ReadyPriority.POWER_SAVE_MODE);
        } else if (UiUtils.isPowerSaveMode(mainActivity)) {
            String msg = mainActivity.getString(StringResourceIds.power_save_mode_alert);
            Alert item = new Alert(ReadyPriority.POWER_SAVE_MODE, msg);
            item.clickListener = v -> UiUtils.openPowerSaveSettings(mainActivity);
            this.alertLayout.showAlert(item);
        } else {
            this.alertLayout.updateForPriority(ReadyPriority.POWER_SAVE_MODE);
        }
    }

    /**
     * Skipped entirely when ENABLE_FAKE_LOCATION is set. Otherwise the driver is logged out if the
     * current fix is mocked, or if a mock-location app outside the configured list is installed.
     */
    public void checkMockLocation() {
        if (!this.fakeLocationEnabled) {
            if (LocationTracker2.getInstance().isMockLocation()) {
                mainActivity.logout(LoginErrorType.ENABLE_MOCK_LOCATION);
            } else if (UiUtils.hasMockLocationAppExcluding(mainActivity, AppConfig.getMockLocationApps())) {
                mainActivity.logout(LoginErrorType.ENABLE_MOCK_LOCATION);
            }
        }
    }

    /**
     * Packets that arrive before the presenter exists are dropped.
     */
    @Override
    public synchronized void handle(Packet2 packet) {
        if (this.locationPresenter != null) {
            this.locationPresenter.handle(packet);
        }
    }

    @Override
    public synchronized void handle(int code, Packet2 request) {
        if (this.locationPresenter != null) {
            this.locationPresenter.handle(code, request);
        }
    }

    /**
     * Always reports the location as consumed, whatever the handler does with it.
     */
    @Override
    public boolean accept(int code, Location location) {
        waitModeHandler.accept(code, location);
        return true;
    }

    @Override
    public void onViewDetached(View view) {
    }

    /**
     * A null item is ignored. A count-first-request item shows a summary dialog instead of the
     * list, and other items keep any existing click listener unless they are a notice or a survey.
     */
    public void showNotify(NotifyItem notifyItem) {
        if (notifyItem != null) {
            // The click clears the stored notifies and stamps the last-article time before opening
            // the articles, so the same count is not shown again.
            if (notifyItem.timeMode == TimeMode.COUNT_FIRST_REQUEST) {
                new SimpleDialogBuilder().setMessage(Integer.valueOf(StringResourceIds.alert_article_number)).setOnClickListener(v -> {
                    mainActivity.getNotifyStore().resetNotifies();
                    AppPrefs.setLastArticleTime(System.currentTimeMillis());
                    mainActivity.getNavigator().openArticle();
                    Dialogs.dismiss(mainActivity);
                }).setButtonText(Integer.valueOf(StringResourceIds.btn_see_notify)).show(mainActivity);
                return;
            }
            // Notices open their url in a detail dialog and are then removed from the store.
            if (notifyItem.priority == ArticleType.NOTICE.ordinal()) {
                notifyItem.clickListener = v -> {
                    mainActivity.showDialogFragment(NotifyDetailDialogFragment.newInstance(notifyItem.url, null));
                    mainActivity.getNotifyStore().removeNotify(notifyItem);
                };
            } else if (notifyItem.priority == ArticleType.SURVEY.ordinal()) {
                notifyItem.clickListener = v -> {
                    SurveyDataModel model = new SurveyDataModel();
                    model.driverId = String.valueOf(mainActivity.getUserProfile().userId);
                    model.vehicleId = mainActivity.getUserProfile().displayName;
                    // Any exception while copying the content or id leaves notifyId as 0, and the
                    // survey still opens.
                    try {
                        model.content = notifyItem.content;
                        model.notifyId = (int) notifyItem.id;
                    } catch (Exception e) {
                        model.notifyId = 0;
                    }
                    mainActivity.getNavigator().openSurvey(model);
                    mainActivity.getNotifyStore().removeNotify(notifyItem);
                };
            }
            showNotifyDialog(notifyItem);
        }
    }

    /**
     * Adds the item to the notify list dialog already on top when there is one. A null item, or
     * any other dialog on top, gets a fresh NotifyListDialog.
     */
    public void showNotifyDialog(NotifyItem notifyItem) {
        Object topDialog = mainActivity.getTopDialog();
        BaseDialog dialog = topDialog instanceof BaseDialog ? (BaseDialog) topDialog : null;
        // Reuse the notify dialog already on screen, otherwise open a new one
        if (notifyItem == null || !(dialog instanceof NotifyListDialog)) {
            dialog = new NotifyListDialog(mainActivity);
        }
        dialog.setValue(0, notifyItem);
        mainActivity.showDialog(dialog);
    }

    /**
     * Packets written after release, or before the clock presenter exists, are dropped.
     */
    @Override
    public synchronized void write(Packet packet) {
        if (!this.released) {
            if (connectionState != null) {
                this.connectionState.write(packet);
            }
        }
    }

    /**
     * The checks run in the order lock, guest, blackbox, then network connection, and only the
     * first failing check shows its toast.
     */
    protected synchronized boolean checkTripReady() {
        if (!this.alertStateTracker.isReady(ReadyPriority.LOCK_TRIP)) {
            ToastUtils.showSimple(mainActivity, Integer.valueOf(StringResourceIds.lock_logout_alert));
            return false;
        } else if (!this.alertStateTracker.isReady(ReadyPriority.BB_HAS_USER)) {
            ToastUtils.showSimple(mainActivity, Integer.valueOf(StringResourceIds.trip_wait_has_guest_alert));
            return false;
        } else if (!this.alertStateTracker.isReady(ReadyPriority.BB_CONNECT_STATE)) {
            ToastUtils.showSimple(mainActivity, Integer.valueOf(StringResourceIds.trip_wait_disallow_ready_when_not_blackbox));
            return false;
        } else if (StatusManager.isNetworkConnected()) {
            return true;
        } else {
            ToastUtils.showSimple(mainActivity, Integer.valueOf(StringResourceIds.no_connected_operator));
            return false;
        }
    }

    /**
     * Does nothing unless checkTripReady passes.
     */
    public synchronized void toggleReadyState(View view) {
        if (checkTripReady()) {
            // The requested state is the opposite of the current verified state: a driver shown as
            // ready becomes enabled = false, and the new choice is then applied and persisted.
            mainActivity.getUserProfile().enabled = !mainActivity.getUserProfile().verified;
            showReadyStateAlert(mainActivity.getUserProfile().enabled);
            UserDao.setUserActive(mainActivity, mainActivity.getUserProfile());
        }
    }

    /**
     * Shows a toast only when the state actually changed, and picks the text from the updated
     * verified flag, the first text when ready.
     */
    public synchronized void showReadyStateAlert(boolean ready) {
        if (setReadyState(ready)) {
            String message;
            if (mainActivity.getUserProfile().verified) {
                message = "Thiết bị đang ở trạng thái \"Sẵn Sàng\"";
            } else {
                message = "Thiết bị đang ở trạng thái \"Đã Nghỉ\"";
            }
            ToastUtils.showSimple(mainActivity, message);
        }
    }

    /**
     * A false request always sets not ready. A true request sets ready only if the tracker reports
     * every priority ready, so clearing LOCK_TRIP while BB_HAS_USER is still set leaves the driver
     * not ready; the priority argument does not affect the result.
     */
    public synchronized void updateAlertState(AlertPriority info, boolean ready) {
        setReadyState(ready ? this.alertStateTracker.allReady() : ready);
    }

    /**
     * Returns false and does nothing when the value is unchanged. Otherwise it updates the profile
     * and view and resends the status, so repeated calls never resend.
     */
    public synchronized boolean setReadyState(boolean ready) {
        if (CollectionUtils.isEqualBoolean(mainActivity.getUserProfile().verified, ready)) {
            return false;
        }
        mainActivity.getUserProfile().verified = ready;
        this.waitViewHelper.updateDriverReady(ready);
        mainActivity.getTimeoutHandler().resendStatus();
        return true;
    }

    /**
     * With the blackbox feature off, only the indicator is hidden. Otherwise open dialogs are
     * dismissed and the level is shown.
     */
    @Override
    public void onChanged(int blackboxStatus, int level) {
        if (!mainActivity.isBlackboxEnabled()) {
            this.waitViewHelper.setBlackboxVisibility(View.GONE);
            return;
        }

        Dialogs.dismiss(mainActivity);
        this.waitViewHelper.updateBlackboxState(level);
    }

    /**
     * Only the GPS level is shown; the satellite count is not used.
     */
    @Override
    public void onSelected(int gpsLevel, int satelitteCount) {
        this.waitViewHelper.updateGpsState(gpsLevel);
    }

    /**
     * The battery level is passed to the server-state indicator, and the plug state is not used.
     */
    @Override
    public void onUpdated(int batteryLevel, int plugState) {
        this.waitViewHelper.updateServerState(batteryLevel);
    }

    /**
     * After a resume the first update runs the check, updates 2 to 100 skip it, and every update
     * from the 101st on runs it until the next resume resets the counter.
     */
    @Override
    public void onUnbind(Object netData) {
        waitModeHandler.onNetData(netData);

        // Check for mock location on the first update and on every update past the threshold
        updateCount++;
        if (this.updateCount >= 100 || this.updateCount == 0) {
            checkMockLocation();
        }
    }

    @Override
    public synchronized void onPacketReceived(Packet2 packet) {
        handle(packet);
    }

    /**
     * The connection presenter turns the raw state into a trip state, which decides whether the
     * blackbox may start.
     */
    @Override
    public void onStateChanged(int state) {
        mainActivity.getBlackbox().canStart(this.connectionState.getTripState(state));
    }

    @Override
    public void onDone() {
        mainActivity.finish();
    }

    /**
     * Re-sends the current network and vehicle states to the activity under codes 20 and 21.
     */
    @Override
    public void onActionPerformed() {
        mainActivity.onStatusChanged(20, StatusManager.getNetworkState());
        mainActivity.onStatusChanged(21, StatusManager.getVehicleState());
    }

    /**
     * Settings can change while the app is in the background, so each resume re-runs the
     * device-setting checks.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkLocationMode();
        checkPowerSaveMode();
        checkNotificationChannel();
        checkDoNotDisturb();
        // Resetting to -1 makes the next network update run a mock-location check.
        this.updateCount = -1;
    }

    /**
     * Shows a clickable alert when the app's notification channel is disabled, and removes it
     * otherwise.
     */
    public void checkNotificationChannel() {
        if (!UiUtils.areNotificationsEnabled2(mainActivity, "com.peltafen.sdriver.channel_01")) {
            String msg = mainActivity.getString(StringResourceIds.disable_notify_alert);
            Alert item = new Alert(ReadyPriority.DISABLE_NOTIFY, msg);
            item.clickListener = v -> {
                // Android Oreo and later have per-channel settings, so the alert opens the channel
                // page there and the app notification page on older versions.
                if (DeviceCheck.isOreoOrLater()) {
                    UiUtils.openChannelSettings(mainActivity);
                } else {
                    UiUtils.openNotificationSettings(mainActivity);
                }
            };
            this.alertLayout.showAlert(item);
            return;
        }
        this.alertLayout.updateForPriority(ReadyPriority.DISABLE_NOTIFY);
    }

    /**
     * The do-not-disturb alert has no click action and does not block readiness.
     */
    public void checkDoNotDisturb() {
        if (UiUtils.isDoNotDisturbOn(mainActivity)) {
            String msg = mainActivity.getString(StringResourceIds.do_not_disturb_alert);
            Alert item = new Alert(ReadyPriority.DO_NOT_DISTURB, msg);
            this.alertLayout.showAlert(item);
            return;
        }
        this.alertLayout.updateForPriority(ReadyPriority.DO_NOT_DISTURB);
    }

    /**
     * Back press is handled by the map helper when one exists; otherwise it does nothing.
     */
    @Override
    public void onBackPressed() {
        if (mapHelper != null) {
            mapHelper.onBackPressed();
        }
    }

    /**
     * Adds nothing to the base release.
     */
    @Override
    public void release() {
        super.release();
    }
}
