/*
 * Runs the in-car passenger screen for a trip in progress, adding fee display, a finish-details
 * panel, GPS wait-time switching and black box connection handling to the shared passenger
 * fragment. Trip figures come from tripInfo2, taken at attach, and feeText shows the base price
 * plus the fee computed from mainActivity.priceConfig; ping updates and message types 1007 and
 * 1015 redraw them. Black box status changes flow through onBlackboxStatus and onChanged into
 * handleBlackboxStatus, which shows or dismisses an alert and sends a driver command. A successful
 * send of that command sets or clears the trip's TURN_OFF_BLACKBOX flag, and stopTrip later reads
 * that flag. Static helpers that take the fragment as their first argument carry the click and
 * send-result actions.
 */
package com.peltafen.sdriver.main.acar.doing;

import android.location.Location;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.peltafen.base.dialog.AlertDialogBuilder;
import com.peltafen.base.dialog.SimpleDialog;
import com.peltafen.base.map.MapLoadedCallback;
import com.peltafen.module.blackbox.BlackboxStatus;
import com.peltafen.sdriver.main.common.DriverFeature;
import com.peltafen.sdriver.main.common.fee.AdditionalFeeDialogFragment;
import com.peltafen.sdriver.main.common.fee.ResultCallback2;
import com.peltafen.sdriver.main.passenger.PassengerFragment;
import com.peltafen.sdriver.main.passenger.StopAction;
import com.peltafen.sdriver.main.passenger.StopMode;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.ExtendedTextViewValueWidget;
import com.peltafen.widget.IconTextButton;
import com.peltafen.widget.ImageTextViewLayout;
import com.peltafen.widget.PriceLayout;
import com.peltafen.widget.image.RoundedImageView;

import java.util.List;
import java.util.Locale;

import unnamed.AppConfig;
import unnamed.AppConstants;
import unnamed.CollectionUtils;
import unnamed.Packet2;
import unnamed.DeviceMode;
import unnamed.DriverCmdCommand;
import unnamed.LayoutIds;
import unnamed.LocationTracker2;
import unnamed.Packet;
import com.peltafen.driver.resources.ColorResources;
import unnamed.SendStatus;
import unnamed.StringResourceIds;
import unnamed.TripEventListener;
import unnamed.TripMetrics;
import unnamed.ViewIdConstants;

public class PassengerFragmentInCar extends PassengerFragment implements MapLoadedCallback, TripEventListener {
    /**
     * Trip metrics taken from the trip in onViewAttached; every fee and finish-detail calculation
     * here reads them, so those calculations must not run before attach.
     */
    protected TripMetrics tripInfo2;
    protected IconTextButton waitTimeGpsButton;
    /**
     * Id of the not-connected alert, -1 until one is shown; dismissDialogById is called with it
     * for every status other than hardware-off.
     */
    protected int alertDialogId = -1;
    /**
     * Fee text view found in setupPriceLayout; showTotalFee and onPingInfoState write into it.
     */
    protected ExtendedTextView feeText;
    protected View tripFeeLayout;
    /**
     * Stays null until showTripFinishInfo runs, which is why updatePingInfo checks it before
     * testing visibility.
     */
    protected View tripFinishInfoLayout;

    /**
     * Both flags go into the arguments together with the shared passenger layout id.
     */
    public static PassengerFragmentInCar newInstance7(boolean showLicense, boolean showHWM) {
        PassengerFragmentInCar fragment = new PassengerFragmentInCar();
        fragment.setArguments(createArguments(LayoutIds.PassengerFragment_layout, showLicense, showHWM));
        return fragment;
    }

    @Override
    public void onViewAttached(View mView) {
        super.onViewAttached(mView);
        this.tripInfo2 = trip.getTripMetrics();
    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);
    }

    /**
     * The in-car map helper overrides setupSlideView with an empty body, so no slide view is
     * built.
     */
    @Override
    protected void initEmptyMapHelper() {
        mapHelper = new InCarPassengerClickListener(this);
    }

    /**
     * Acts only while the black box feature is enabled. A hardware-off status raises the alert
     * through handleBlackboxStatus and, like every status other than connected, also puts the
     * state handler into STOP_SIGN mode.
     */
    @Override
    public void onBlackboxStatus(int status) {
        if (mainActivity.isBlackboxEnabled()) {
            if (status == BlackboxStatus.HW_TURN_OFF.ordinal()) {
                handleBlackboxStatus(BlackboxStatus.HW_TURN_OFF.ordinal());
            }
            if (status != BlackboxStatus.BLACKBOX_CONNECTED.ordinal()) {
                stateController
                    .getStateHandler()
                    .handleMode(StopMode.STOP_SIGN, null);
            }
        }
    }

    /**
     * setupPriceLayout must run before setupWaitTimeGpsButton, because updateWaitTimeButton
     * colours tripFeeLayout, which setupPriceLayout assigns.
     */
    @Override
    public void setupFinishViews(View contentView) {
        loadDriverAvatar(contentView);
        setDriverName(contentView);
        setDriverRating(contentView);
        setCarType(contentView);
        setupPriceLayout(ViewIdConstants.trip_finish_fee_value);
        setAdditionalFee(contentView);
        setPostageFees(contentView);
        setupWaitTimeGpsButton(contentView);
    }

    @Override
    protected void onViewReady(View mView) {
        super.onViewReady(mView);
    }

    @Override
    protected void createStateController() {
        stateController = new InCarPassengerHelper(this, this);
    }

    public void loadDriverAvatar(View contentView) {
        RoundedImageView avatarView = (RoundedImageView) contentView
            .findViewById(ViewIdConstants.user_avatar);
        mainActivity.getUserProfile().showAvatar(mainActivity, avatarView);
    }

    public void setDriverName(View contentView) {
        View view = contentView
            .findViewById(ViewIdConstants.PassengerFragment_driver_name);
        if (view != null) {
            ExtendedTextView nameView = (ExtendedTextView) view;
            nameView.setBoldStyle();
            nameView.setText(mainActivity.getUserProfile().name);
        }
    }

    public void setDriverRating(View contentView) {
        final ImageTextViewLayout ratingPointView = contentView
            .findViewById(ViewIdConstants.PassengerFragment_driver_rate_number);
        // Shows the profile's distance field with one decimal in the US locale, so 4.26 prints as
        // "4.3" with a dot separator whatever the device locale is; the same value drives the
        // non-clickable rating bar.
        ratingPointView
            .setText("" + String.format(Locale.US, "%.1f", mainActivity.getUserProfile().distance));
        RatingBar ratingBar = contentView
            .findViewById(ViewIdConstants.PassengerFragment_rating_bar);
        ratingBar.setClickable(false);
        ratingBar.setRating(mainActivity.getUserProfile().distance);
    }

    public void setCarType(View contentView) {
        ExtendedTextView carTypeView = contentView
            .findViewById(ViewIdConstants.PassengerFragment_car_type);
        // Falls back to the unknown car type label when the profile has no account.
        String carName = getString(StringResourceIds.car_type_unknown);
        if (mainActivity.getUserProfile().account != null) {
            carName = mainActivity.getUserProfile().account.getLabel();
        }
        carTypeView.setText(mainActivity.getString(StringResourceIds.car_type_in_car, carName));
    }

    public void setPostageFees(View contentView) {
        // With no price config, both postage rows keep whatever the layout shows.
        if (mainActivity.priceConfig != null) {
            ((ExtendedTextViewValueWidget) contentView.findViewById(ViewIdConstants.trip_finish_postage))
                .setValue(getString(StringResourceIds.format_money_string, formatDistance2((float) mainActivity.priceConfig.getPostage())));
            ((ExtendedTextViewValueWidget) contentView.findViewById(ViewIdConstants.trip_finish_postage_wait))
                .setValue(getString(StringResourceIds.format_money_string, formatDistance2((float) mainActivity.priceConfig.getWaitPostage())));
        }
    }

    /**
     * Looks up views in the fragment's contentView field, wires the fee layout click and stores
     * the view at containerId as feeText. It returns null rather than a PriceLayout, and
     * setupFinishViews does not use the result.
     */
    @Override
    protected PriceLayout setupPriceLayout(@IdRes int containerId) {
        tripFeeLayout = contentView
            .findViewById(ViewIdConstants.PassengerFragment_trip_fee_layout);
        tripFeeLayout.setOnClickListener(InCarClickListener.create(this));
        feeText = contentView
            .findViewById(containerId);
        tripNavigator.getData();
        return null;
    }

    // Click on the trip fee layout: places the finish details under the top layout and shows them.
    static void onTripFeeLayoutClick(PassengerFragmentInCar car, View view) {
        // The details sub-layout is moved down to the top layout's height only in portrait; in
        // landscape it keeps its laid-out position.
        if (!car.mainActivity.isLandscape()) {
            car.contentView.findViewById(ViewIdConstants.passenger_trip_finish_info_sub_layout)
                .setY(car.contentView.findViewById(ViewIdConstants.trip_finish_layout_parent_top).getHeight());
        }
        car.showTripFinishInfo(car.contentView);
    }

    @Override
    public void onFeeIdChanged(int feeId) {

    }

    public void setAdditionalFee(View contentView) {
        View additionalFeeBtn = contentView
            .findViewById(ViewIdConstants.trip_finish_additional_fee_btn);
        ExtendedTextView additionalFeeView = contentView
            .findViewById(ViewIdConstants.additional_fee_value);
        additionalFeeView.setText(getString(StringResourceIds.format_money_add_fee, formatDistance2(trip.getExtraChargesSum())));
        additionalFeeBtn
            .setOnClickListener(FeeClickListener.create(this, FeeListCallback.create(this, additionalFeeView)));
    }

    // Refreshes the additional fee text after the fee list has changed.
    static void onAdditionalFeesChanged(PassengerFragmentInCar car, ExtendedTextView view, List list) {
        // Recomputes the text from the trip's extra charges sum each time the fee list changes.
        view.setText(car.mainActivity.getString(StringResourceIds.format_money_add_fee, car.formatDistance2(car.trip.getExtraChargesSum())));
    }

    static void onAdditionalFeeClick(PassengerFragmentInCar car, ResultCallback2 listener, View view) {
        car.mainActivity.showDialogFragment(AdditionalFeeDialogFragment.newInstance(listener));
    }

    /**
     * Message types 1007 and 1015 carry a DeviceMode, and both redraw the fees through
     * updatePingInfo. Type 1012 shows the offline-mode notice, and every other type goes to the
     * base handler.
     */
    @Override
    public synchronized <T> void setValue(int messageType, T data) {
        switch (messageType) {
            case 1007:
                DeviceMode state3 = (DeviceMode) data;
                updatePingInfo(state3);
                break;
            case 1012:
                showOfflineModeNotice();
                break;
            case 1015:
                DeviceMode state = (DeviceMode) data;
                updatePingInfo(state);
                break;
            default:
                super.setValue(messageType, data);
        }
    }

    protected void showOfflineModeNotice() {
        setListener(new SimpleDialog(mainActivity, Integer.valueOf(StringResourceIds.runable_mode_notice_offline_mode)));
    }

    /**
     * FIX mode shows only tripInfo's base price; any other mode shows the base price plus the
     * computed fee.
     */
    @Override
    public void onPingInfoState(DeviceMode deviceMode) {
        if (deviceMode == DeviceMode.FIX) {
            feeText.setText(formatDistance2((float) tripInfo.getPrice()));
        } else {
            showTotalFee(feeText);
        }
    }

    /**
     * After the base handling, reports a black box disconnect when the box is not connected and
     * the trip does not yet have TURN_OFF_BLACKBOX set, so a disconnect that was already delivered
     * is not reported again.
     */
    @Override
    protected void onMissTripResult(String tripId) {
        super.onMissTripResult(tripId);
        if (!mainActivity.isBlackboxConnected()
            && !trip.hasStatusFlag(DriverFeature.TURN_OFF_BLACKBOX)) {
            showBluetoothLostDialog();
        }
    }

    /**
     * Fills the finish panel from tripInfo2. The move fee is its price, and the wait fee is
     * priceConfig.waitingFee of the total wait; distance and wait minutes are filled too. It then
     * shows the panel, makes a tap on it hide the panel, and refreshes the total fee. priceConfig
     * must be non-null here.
     */
    final void showTripFinishInfo(View contentView) {
        ExtendedTextViewValueWidget moveFeeView = contentView.findViewById(ViewIdConstants.passenger_trip_finish_move_fee);
        moveFeeView
            .getValueView()
            .setVisibility(View.VISIBLE);
        moveFeeView
            .getValueView()
            .setText(formatDistance2((float) tripInfo2.getPrice()));
        ((ExtendedTextViewValueWidget) contentView.findViewById(ViewIdConstants.passenger_trip_finish_wait_fee))
            .setValue(formatDistance2((float) mainActivity.priceConfig.waitingFee(tripInfo2.getWaitTotal())));
        ((ExtendedTextViewValueWidget) contentView.findViewById(ViewIdConstants.passenger_trip_finish_distance))
            .setValue(formatDistance((float) tripInfo2.getDistanceTotal()));
        ((ExtendedTextViewValueWidget) contentView.findViewById(ViewIdConstants.passenger_trip_wait_time))
            .setValue(CollectionUtils.formatMinutes(tripInfo2.getWaitTotal()));
        tripFinishInfoLayout = contentView.findViewById(ViewIdConstants.passenger_trip_finish_info_layout);
        tripFinishInfoLayout.setVisibility(View.VISIBLE);
        tripFinishInfoLayout.setOnClickListener(InCarSecondClickListener.create(this));
        showTotalFee(feeText);
    }

    static void onTripFinishInfoClick(PassengerFragmentInCar car, View view) {
        car.hideTripFinishInfo();
    }

    /**
     * Refreshes the activity's trip state after each base tracking report.
     */
    @Override
    protected void reportTracking() {
        super.reportTracking();
        mainActivity.refreshTripState();
    }

    final void hideTripFinishInfo() {
        tripFinishInfoLayout.setVisibility(View.GONE);
    }

    /**
     * The button starts hidden, and only updateWaitTimeGpsVisibility shows it; its label and
     * colours come from the trip's stored GPS wait flag.
     */
    protected void setupWaitTimeGpsButton(View contentView) {
        waitTimeGpsButton = contentView.findViewById(ViewIdConstants.passenger_trip_wait_time_gps);
        waitTimeGpsButton.setVisibility(View.GONE);
        updateWaitTimeButton(trip.hasStatusFlag(DriverFeature.ENABLE_CALC_WAIT_TIME_GPS));
        waitTimeGpsButton.setOnClickListener(InCarThirdClickListener.create(this));
        tripNavigator.dispatch(StopAction.ENABLE_STOP_WAIT_BTN);
    }

    // Toggles GPS based wait time calculation.
    static void onWaitTimeGpsClick(PassengerFragmentInCar car, View view) {
        // For example, with the flag off, a tap stores true and switches the button to the finish
        // label with orange colours; the next tap reverses both.
        boolean isWaitTime = !car.trip.hasStatusFlag(DriverFeature.ENABLE_CALC_WAIT_TIME_GPS);
        car.trip.setStatusFlagBool(DriverFeature.ENABLE_CALC_WAIT_TIME_GPS, isWaitTime);
        car.updateWaitTimeButton(isWaitTime);
    }

    /**
     * When the ENABLE_CALC_WAIT_TIME_GPS config is off, the call changes nothing, so the button
     * stays hidden from setup.
     */
    protected void updateWaitTimeGpsVisibility(boolean waiting) {
        if (AppConfig.getBoolean("ENABLE_CALC_WAIT_TIME_GPS")) {
            if (waiting) {
                waitTimeGpsButton.setVisibility(View.VISIBLE);
            } else {
                waitTimeGpsButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Colours tripFeeLayout as well as the button, so both show orange while GPS wait calculation
     * is on.
     */
    private void updateWaitTimeButton(boolean isWaitTime) {
        if (isWaitTime) {
            waitTimeGpsButton.setText(Integer.valueOf(StringResourceIds.passenger_btn_finish_calc_wait_time));
            waitTimeGpsButton.setBackgroundColor(ContextCompat.getColor(mainActivity, ColorResources.orange_main));
            tripFeeLayout.setBackgroundColor(ContextCompat.getColor(mainActivity, ColorResources.orange_main));
        } else {
            waitTimeGpsButton.setText(Integer.valueOf(StringResourceIds.passenger_btn_start_calc_wait_time));
            waitTimeGpsButton.setBackgroundColor(ContextCompat.getColor(mainActivity, ColorResources.passenger_wait_time_gps));
            tripFeeLayout.setBackgroundColor(ContextCompat.getColor(mainActivity, ColorResources.passenger_wait_time_gps));
        }
    }

    /**
     * The total shown is the base price plus the fee computed from priceConfig; for example, a
     * price of 50000 and a computed fee of 8000 shows the formatted value of 58000.
     */
    public void showTotalFee(TextView feeView) {
        double fee = tripInfo2.computeFee(mainActivity.priceConfig);
        feeView.setText(formatDistance2((float) (tripInfo2.getPrice() + fee)));
    }

    @Override
    public void showMissTripDialog(String tripId, @StringRes int title) {
        showMissTripAlert(tripId, title, true);
    }

    /**
     * In SIGN_BLACKBOX or BLACKBOX mode with the box disconnected, TURN_OFF_BLACKBOX picks the
     * dialog. If the disconnect has been reported, a warning offers the complete button. If not,
     * the dialog offers only a restart button and the method returns without finishing. Any other
     * mode, or a connected box, finishes at once by passing null to the navigator.
     */
    @Override
    public void stopTrip() {
        DeviceMode mode = tripNavigator.getCurrentTrip();
        if (mode == DeviceMode.SIGN_BLACKBOX || mode == DeviceMode.BLACKBOX) {
            if (!mainActivity.isBlackboxConnected()
                && trip.hasStatusFlag(DriverFeature.TURN_OFF_BLACKBOX)) {
                new AlertDialogBuilder()
                    .setMessage("Không kết nối TBGSHT, Số tiền có thể bị sai lệch khi hoàn thành cuốc")
                    .setPositiveText(StringResourceIds.btn_complete)
                    .setPositiveListener(InCarFourthClickListener.create(this))
                    .show(mainActivity);
                return;
            } else if (!mainActivity.isBlackboxConnected()) {
                new AlertDialogBuilder()
                    .setMessage("Bạn cần phải kết nối TBGSHT mới hoàn thành cuốc khách")
                    .setPositiveText(StringResourceIds.btn_restart)
                    .setPositiveListener(InCarFifthClickListener.create(this))
                    .show(mainActivity);
                return;
            }
        }
        tripNavigator.handleMessage((Object) null);
    }

    static void onCompleteClick(PassengerFragmentInCar car, View view) {
        car.tripNavigator.handleMessage((Object) null);
    }

    static void onRestartClick(PassengerFragmentInCar car, View view) {
        car.mainActivity.restartApp();
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * Locations go to the navigator only when the black box is disabled or disconnected. With an
     * enabled, connected box, the short circuit skips onLocation and the location is rejected.
     */
    @Override
    public boolean accept(Location newLocation) {
        return (!mainActivity.isBlackboxEnabled()
            || !mainActivity.isBlackboxConnected())
            && tripNavigator.onLocation(newLocation);
    }

    /**
     * Synchronized on the fragment, so packets reach the state handler one at a time.
     */
    @Override
    public synchronized void write(Packet packet) {
        stateController
            .getStateHandler()
            .write(packet);
    }

    /**
     * Besides the base handling, shows the GPS wait button only while the cause is hardware-off,
     * and passes the cause to handleBlackboxStatus.
     */
    @Override
    public void onChanged(int state, int cause) {
        super.onChanged(state, cause);
        updateWaitTimeGpsVisibility(cause == BlackboxStatus.HW_TURN_OFF.ordinal());
        handleBlackboxStatus(cause);
    }

    /**
     * Hardware-off shows the not-connected alert, keeps its id and reports the disconnect. Any
     * other status dismisses that alert by id; a connected status first reports the reconnection.
     */
    public void handleBlackboxStatus(int status) {
        if (status == BlackboxStatus.HW_TURN_OFF.ordinal()) {
            alertDialogId = new AlertDialogBuilder()
                .setMessage(Integer.valueOf(StringResourceIds.passenger_not_connect_bluetooth_alert))
                .setPositiveListener(InCarSixthClickListener.create(this))
                .setNegativeListener(PassengerInCarClickListener.create(this))
                .show(mainActivity);
            showBluetoothLostDialog();
        } else {
            if (status == BlackboxStatus.BLACKBOX_CONNECTED.ordinal()) {
                showBluetoothConnectedDialog();
            }
            mainActivity.dismissDialogById(alertDialogId);
        }
    }

    static void onReconnectClick(PassengerFragmentInCar car, View view) {
        car.mainActivity.getBlackbox().reset();
    }

    static void onBluetoothAlertDismiss(PassengerFragmentInCar car, View view) {
        // If the box is still disconnected when this runs, the state handler is put into STOP_SIGN
        // mode, as onBlackboxStatus does for statuses other than connected.
        if (!car.mainActivity.isBlackboxConnected()) {
            car.stateController.getStateHandler().handleMode(StopMode.STOP_SIGN, null);
        }
    }

    /**
     * Sends a STOP_BLUETOOTH driver command with the trip id, the current location and a fixed
     * detail text; the result of the send decides whether TURN_OFF_BLACKBOX is set.
     */
    public void showBluetoothLostDialog() {
        DriverCmdCommand command = new DriverCmdCommand(mainActivity.getIntResource(AppConstants.PassengerFragment_STOP_BLUETOOTH),
            trip.tripId, LocationTracker2
            .getInstance().latLng);
        command.detail = "Thiết bị ngắt kết nối hộp đen";
        command.setLocator(InCarDialogListener.create(this));
        mainActivity.sendCommand(command);
    }

    static boolean onBluetoothLostSent(PassengerFragmentInCar car, SendStatus status, Packet2 result) {
        // Sets TURN_OFF_BLACKBOX only on SENT_SUCCESS; a failed send leaves the flag clear, so
        // onMissTripResult can report again. It always returns false.
        if (status == SendStatus.SENT_SUCCESS) {
            car.trip.setStatusFlagBool(DriverFeature.TURN_OFF_BLACKBOX, true);
        }
        return false;
    }

    /**
     * Uses the same command resource as the disconnect report; only the detail text and the result
     * handler differ.
     */
    public void showBluetoothConnectedDialog() {
        DriverCmdCommand command = new DriverCmdCommand(mainActivity.getIntResource(AppConstants.PassengerFragment_STOP_BLUETOOTH),
            trip.tripId, LocationTracker2
            .getInstance().latLng);
        command.detail = "Thiết bị đã kết nối hộp đen";
        command.setLocator(InCarOptionListener.create(this));
        mainActivity.sendCommand(command);
    }

    static boolean onBluetoothConnectedSent(PassengerFragmentInCar car, SendStatus status, Packet2 result) {
        // Clears TURN_OFF_BLACKBOX on SENT_SUCCESS, so if the box drops again, stopTrip offers
        // only a restart until a new disconnect report is delivered.
        if (status == SendStatus.SENT_SUCCESS) {
            car.trip.setStatusFlagBool(DriverFeature.TURN_OFF_BLACKBOX, false);
        }
        return false;
    }

    @Override
    public void createFareHelper() {
        fareHelper = new InCarPassengerController(mainActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Redraws whatever deviceMode is: it recomputes the total fee and refills the finish panel
     * only when the panel exists and is visible.
     */
    @Override
    public synchronized void updatePingInfo(DeviceMode deviceMode) {
        showTotalFee(feeText);
        if (tripFinishInfoLayout != null
            && tripFinishInfoLayout.getVisibility() == View.VISIBLE) {
            showTripFinishInfo(contentView);
        }
    }
}
