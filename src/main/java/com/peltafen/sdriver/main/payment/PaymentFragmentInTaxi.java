/*
 * Drives the in-taxi payment screen. It picks a layout helper from the clock-type argument, then
 * fills in the fare, waiting fee, extra charges, promotion and distance from the current trip.
 * PaymentPresenter receives each packet passed to write and calls back into applyTripUpdate,
 * tryFinish and onBackPressed to keep the figures current or leave the screen. handle reacts to a
 * successful confirm-done reply by recording the trip, sending ConfirmDoneCommand and finishing
 * it. The trip's DRIVER_STEP_PAYING flag is set when the view attaches and cleared in release, and
 * several static methods take the fragment as an argument and perform one click action each.
 */
package com.peltafen.sdriver.main.payment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.peltafen.base.base.BackPressHandler;
import com.peltafen.base.dialog.SimpleDialog;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.StatusManager;
import com.peltafen.sdriver.main.acar.doing.InCarPassengerController;
import com.peltafen.sdriver.main.common.DriverFeature;
import com.peltafen.sdriver.main.common.TripStatus;
import com.peltafen.sdriver.main.common.InTripFragment;
import com.peltafen.sdriver.main.common.fee.AdditionalFeeDialogFragment;
import com.peltafen.sdriver.main.common.fee.ResultCallback2;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.ExtendedTextViewValueWidget;
import com.peltafen.widget.NestedListView;
import com.google.android.gms.maps.GoogleMap;

import java.util.List;

import unnamed.AckPingMessage;
import unnamed.AdditionalFeeEntry;
import unnamed.AppConfig;
import unnamed.CollectionUtils;
import com.peltafen.sdriver.setting.bluetooth.ClockType;
import com.peltafen.driver.resources.ColorResources;
import unnamed.ConfirmDoneCommand;
import unnamed.DeviceMode;
import unnamed.LocationTracker2;
import unnamed.ErrorLogger;
import unnamed.Packet;
import unnamed.ResConfigIds;
import unnamed.ResponseInfo;
import unnamed.Packet2;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.TripTable;
import unnamed.UiUtils;
import unnamed.UserDao;
import unnamed.ViewIdConstants;

public class PaymentFragmentInTaxi extends InTripFragment {
    /**
     * Pricing source for this trip: the configured calculation method, forced to FIX for
     * fixed-price cars; applyTripUpdate changes figures only in CLOCK mode.
     */
    protected DeviceMode billingMode;
    protected ExtendedTextView postageText;
    protected ExtendedTextView postageWaitText;
    protected TripMapController mapController;
    /**
     * Built in bindAdditionalFees with this fragment and view, and handed to the additional-fee
     * dialog each time it opens.
     */
    protected ResultCallback2<List<AdditionalFeeEntry>> additionalFeeOptions;
    protected InCarPassengerController tripController;
    /**
     * Chosen in onCreate from the clockType argument; it supplies layoutResId.
     */
    protected PaymentFragmentLayout clockHelper;

    public MainActivity mainActivity;
    /**
     * Set through setListener; tryFinish always passes null, and onConfirmDone schedules the
     * delayed task only when this is non-null.
     */
    protected PaymentMethod paymentMethod;
    protected ExtendedTextView totalMoneyText;
    protected ExtendedTextView customerPayText;
    /**
     * Rebuilt by initPresenter on attach and again when setValue gets tag 1010, which gives a
     * fresh paused flag and fresh counters.
     */
    protected PaymentPresenter presenter;

    public static PaymentFragmentInTaxi newInstance(boolean displayBack) {
        PaymentFragmentInTaxi fragment = new PaymentFragmentInTaxi();
        fragment.setArguments(createArguments(displayBack));
        return fragment;
    }

    /**
     * Same as newInstance but also records clockType, which createClockHelper reads to choose the
     * layout helper.
     */
    public static PaymentFragmentInTaxi newInstanceWithClockType(boolean displayBack, int clockType) {
        PaymentFragmentInTaxi fragment = new PaymentFragmentInTaxi();
        Bundle args = createArguments(displayBack);
        args.putInt("clockType", clockType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shared arguments carry the PAYMENT status code and the payment title.
     */
    public static Bundle createArguments(boolean displayBack) {
        return newArguments(TripStatus.PAYMENT.getCode(), StringResourceIds.PaymentFragment_title,
                -1, -1, displayBack);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper must exist before layoutResId is read, since the layout comes from it.
        clockHelper = createClockHelper();
        layoutResId = clockHelper.getLayoutResId();
    }

    protected PaymentFragmentLayout createClockHelper() {
        // A missing clockType reads as 0, so newInstance gets the BINH_ANH helper only if that
        // constant's ordinal is 0; every other value gets NoBaClockPaymentLayout.
        int clockType = getArguments().getInt("clockType", 0);
        if (clockType == ClockType.BINH_ANH.ordinal()) {
            return new PaymentFragmentLayout(this);
        }
        return new NoBaClockPaymentLayout(this);
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        // Assigned first because the presenter, the trip controller and all later view code use
        // mainActivity.
        mainActivity = (MainActivity) getActivity();
        mainActivity.setBackPressHandler((BackPressHandler) this);

        // Marks the trip as in the paying step; release clears it again.
        trip.setStatusFlagBool(DriverFeature.DRIVER_STEP_PAYING, true);
        initBillingMode();

        // PaymentPresenter casts the activity's current fragment to this class, so it must be
        // built while this fragment is current.
        initPresenter();

        mainActivity.setHeaderVisibility(0);

        // When nextFragment is set, the current price is logged and saved to the trip table.
        if (nextFragment) {
            logTracking();
        }

        // Must come before any finish attempt, since tryFinish ends in tripController.canStop().
        initTripController();
        // A trip carrying CAR_FINISH_TRIP_FROM_BLACKBOX is finished right away, without waiting
        // for input on this screen.
        if (trip.hasStatusFlag(DriverFeature.CAR_FINISH_TRIP_FROM_BLACKBOX)) {
            mainActivity.finishTrip();
        }
    }

    public void initPresenter() {
        presenter = new PaymentPresenter(mainActivity);
    }

    public void initBillingMode() {
        billingMode = AppConfig.getCalcPriceMethod();
        if (trip.isFixPriceCar())
            billingMode = DeviceMode.FIX;
    }

    protected void logTracking() {
        // Logs the current price before persisting the tracking parameters, so a price set through
        // updatePostage is stored as well.
        ErrorLogger.log("PaymentFragmentInTaxi Lưu tracking: " + trip.getTripMetrics().getPrice());
        TripTable.updateTrackingParam(mainActivity, trip);
    }

    protected void initTripController() {
        tripController = new InCarPassengerController(mainActivity);
    }

    @Override
    public void initViews(View view) {
        // Order matters: bindViews assigns totalMoneyText and customerPayText, which the promotion
        // and fee code read later.
        bindViews(view);

        bindFinishButton(view);
        updateDistanceInfo(view);
    }

    public void bindViews(View view) {
        customerPayText = (ExtendedTextView) view.findViewById(ViewIdConstants.payment_customer_pay);
        postageText = (ExtendedTextView) view.findViewById(ViewIdConstants.payment_trip_postage);
        // Base fare, waiting fee and total are read from the trip's metrics and the activity's
        // price config at bind time.
        postageText.setText(CollectionUtils.formatNumber(trip.getTripMetrics().getPrice()));
        postageWaitText = (ExtendedTextView) view.findViewById(ViewIdConstants.payment_trip_postage_wait);
        postageWaitText.setText(CollectionUtils.formatNumber(trip.getTripMetrics().computeFee(mainActivity.priceConfig)));

        bindAdditionalFees(view);
        totalMoneyText = (ExtendedTextView) view.findViewById(ViewIdConstants.payment_trip_total_money);

        // The total starts in the payable color; showPromotion recolors it when a discount
        // applies.
        totalMoneyText.setText(CollectionUtils.formatNumber(trip.getTotalFare(mainActivity.priceConfig)));
        totalMoneyText.setTextColor(ContextCompat.getColor(mainActivity, ColorResources.payment_real_user_pay));
        bindPromotion(view);
    }

    public void updateDistanceInfo(View view) {
        View distanceInfoLayout = view.findViewById(ViewIdConstants.payment_distance_info_layout);
        // Layouts without the distance block are left untouched.
        if (distanceInfoLayout == null)
            return;

        if (mainActivity.getBooleanRes(ResConfigIds.ENABLE_SHOW_DISTANCE_LAYOUT)) {
            UiUtils.setViewVisibility(distanceInfoLayout, View.VISIBLE);
            ExtendedTextViewValueWidget tvDistanceValue = (ExtendedTextViewValueWidget) view.findViewById(ViewIdConstants.payment_distance_value);
            double distance = 0;
            // Missing metrics count as zero distance.
            if(trip.getTripMetrics() != null) {
                distance = trip.getTripMetrics().getDistanceTotal();
            }

            if(distance > 0) {
                // The total is divided by 1000 before formatting, so 2500 becomes 2.5; a zero or
                // negative total shows a plain 0.
                tvDistanceValue.setValue(CollectionUtils.createNumberFormat().format(distance / 1000.0));
            }
            else {
                tvDistanceValue.setValue("0");
            }
        }
        else {
            UiUtils.setViewVisibility(distanceInfoLayout, View.GONE);
        }
    }


    @Override
    public void onMapReady2(GoogleMap googleMap) {
        // Skips drawing when no map controller has been set.
        if (mapController != null) {
            mapController.drawMap(mainActivity.getMap());
        }
    }

    public void setupEditPostageClick(View view) {
        // Only when the config flag is on: the edit icon is hidden and the whole postage row
        // becomes the click target.
        if (mainActivity.getBooleanRes(ResConfigIds.ENABLE_EDIT_PAYMENT_MONEY)) {
            view.findViewById(ViewIdConstants.payment_trip_edit_postage_icon).setVisibility(View.GONE);
            View v = view.findViewById(ViewIdConstants.payment_trip_postage_layout);

            v.setOnClickListener(TaxiFragmentClickListener.create(this));
        }
    }

    /**
     * Static click action that opens a new EditPostageDialog for the given fragment on each call.
     */
    static void showEditPostageDialog(PaymentFragmentInTaxi fragment, View view) {
        EditPostageDialog dialog = new EditPostageDialog(fragment.mainActivity, fragment);
        dialog.setGravity(49);
        dialog.show();
    }

    /**
     * Overwrites the base price, persists it via logTracking, then recomputes the total and
     * payable amounts from the new price; customerPayText is null-checked before use.
     */
    public void updatePostage(int postage) {
        trip.getTripMetrics().setPrice(postage);
        logTracking();
        postageText.setText(CollectionUtils.formatNumber(trip.getTripMetrics().getPrice()));
        totalMoneyText.setText(CollectionUtils.formatNumber(trip.getTotalFare(mainActivity.priceConfig)));

        if (customerPayText != null)
            customerPayText.setTextValue(CollectionUtils.formatNumber(trip.getPayableFare(mainActivity.priceConfig)));
    }


    public void applyTripUpdate(AckPingMessage message) {
        // Meter figures from pings are applied only in CLOCK billing mode; FIX and other modes
        // keep the stored price.
        if (billingMode == DeviceMode.CLOCK) {
            // reserved2 feeds waiting, reserved1 distance and reserved3 the price; the text views
            // are refreshed only when setPriceChanged returns true.
            trip.getTripMetrics().setWaitBb(message.reserved2);
            trip.getTripMetrics().setDistanceBb(message.reserved1);
            boolean isMaxVelocity = trip.getTripMetrics().setPriceChanged(message.reserved3);
            if (isMaxVelocity) {
                postageText.setText(CollectionUtils.formatNumber(trip.getTripMetrics().getPrice()));
                totalMoneyText.setText(CollectionUtils.formatNumber(trip.getTotalFare(mainActivity.priceConfig)));
                // Rebinds the promotion rows, since the payable amount depends on the new price.
                bindPromotion(getContentView());
            }
        }
    }


    public void bindAdditionalFees(View view) {
        // onAdditionalFeesChanged takes the same fragment and view pair that the callback is built
        // with.
        additionalFeeOptions = FeeLoadCallback.create(this, view);
        bindAdditionalFeeList(view);
    }

    /**
     * Rebinds the fee list from the trip's charges and recomputes the total and payable fare.
     */
    static void onAdditionalFeesChanged(PaymentFragmentInTaxi fragment, View view, List list) {
        fragment.bindAdditionalFeeList(view);
        fragment.totalMoneyText.setText(CollectionUtils.formatNumber(fragment.trip.getTotalFare(fragment.mainActivity.priceConfig)));
        fragment.customerPayText.setTextValue(CollectionUtils.formatNumber(fragment.trip.getPayableFare(fragment.mainActivity.priceConfig)));
    }

    /**
     * Runs on every bind and every fee change, so the click listeners and a new adapter are set
     * again each time.
     */
    final void bindAdditionalFeeList(View view) {
        view.findViewById(ViewIdConstants.payment_trip_additional_fee_layout).
                setOnClickListener(TaxiFragmentSecondClickListener.create(this));
        NestedListView listView = (NestedListView) view.findViewById(ViewIdConstants.payment_trip_additional_fee_listview);
        listView.setOnItemClickListener(TaxiFragmentItemClickListener.create(this));

        ExtendedTextViewValueWidget title = (ExtendedTextViewValueWidget)
                view.findViewById(ViewIdConstants.payment_trip_additional_fee_title);
        View bkg = view.findViewById(ViewIdConstants.payment_trip_additional_fee_layout_bkg);

        // With no charges the list is hidden, the empty background is shown and the title reads a
        // zero amount; otherwise a new adapter wraps the trip's charges.
        if (!trip.hasExtraCharges()) {
            UiUtils.hideView(listView);
            UiUtils.showView(bkg);
            title.setValue(getString(StringResourceIds.format_money_string, "0"));
        } else {
            UiUtils.showView((View) listView);
            UiUtils.hideView(bkg);
            AddFeeListAdapter adapter = new AddFeeListAdapter(this, trip.getExtraCharges());
            listView.setAdapter(adapter);
        }
    }

    /**
     * Tapping the fee row or any single fee item opens the same dialog.
     */
    static void onAdditionalFeeLayoutClick(PaymentFragmentInTaxi fragment, View view) {
        fragment.showAdditionalFeeDialog();
    }

    static void onAdditionalFeeItemClick(PaymentFragmentInTaxi fragment, AdapterView parent, View view, int position, long id) {
        fragment.showAdditionalFeeDialog();
    }

    private void showAdditionalFeeDialog() {
        // Each open creates a new dialog around the same additionalFeeOptions callback.
        AdditionalFeeDialogFragment dialogFragment = AdditionalFeeDialogFragment.newInstance(additionalFeeOptions);
        mainActivity.showDialogFragment(dialogFragment);
    }

    public void bindPromotion(View view) {
        // Only a strictly positive discount shows the promotion rows.
        if (trip.getMoneyDiscount() > 0) {
            showPromotion(view);
        } else {
            hidePromotion(view);
        }
    }

    public void showPromotion(View view) {
        // The total drops to the label color while the promotion and customer-pay rows carry the
        // discount and the payable amount.
        totalMoneyText.setTextColor(ContextCompat.getColor(mainActivity, ColorResources.payment_text_header_lable));
        ExtendedTextView promotionMoneyText = (ExtendedTextView) view.findViewById(ViewIdConstants.payment_trip_promotion_money);
        promotionMoneyText.setTextValue(CollectionUtils.formatNumber(trip.getMoneyDiscount()));
        customerPayText.setTextValue(CollectionUtils.formatNumber(trip.getPayableFare(mainActivity.priceConfig)));
    }

    public void hidePromotion(View view) {
        // Hides the promotion row, the customer-pay row and both of their dividers.
        UiUtils.hideView(view.findViewById(ViewIdConstants.payment_trip_promotion_money_layout));
        UiUtils.hideView(view.findViewById(ViewIdConstants.payment_trip_promotion_money_divider));

        UiUtils.hideView(view.findViewById(ViewIdConstants.payment_trip_layout_customer_pay));
        UiUtils.hideView(view.findViewById(ViewIdConstants.payment_trip_divider_bottom));
    }

    protected boolean isTripReady() {
        // Finishing depends on the trip controller agreeing that the trip can stop.
        return tripController.canStop();
    }

    public void bindFinishButton(View view) {
        view.findViewById(ViewIdConstants.payment_finish).setOnClickListener(TaxiFragmentThirdClickListener.create(this));
    }

    static void onFinishClick(PaymentFragmentInTaxi fragment, View view) {
        fragment.tryFinish();
    }

    public boolean tryFinish() {
        // Short-circuits: when checkCanFinish shows its alert, setListener is not called;
        // otherwise the stored payment method is cleared and the result is whether the trip can
        // stop.
        return checkCanFinish() && setListener((PaymentMethod) null);
    }

    protected boolean checkCanFinish() {
        // Blocked only when the config forbids finishing with a passenger aboard and a guest is
        // present; the alert's OK button clears the presenter's paused flag through
        // onFinishAlertConfirm.
        if (!presenter.isTripEnabled() && StatusManager.hasGuest()) {
            final SimpleDialog dialog = new SimpleDialog(mainActivity,
                    Integer.valueOf(StringResourceIds.payment_allow_finish_when_has_user_alert));
            dialog.setOkListener(TaxiFragmentFourthClickListener.create(this));
            mainActivity.showDialog(dialog);

            return false;
        }
        return true;
    }

    static void onFinishAlertConfirm(PaymentFragmentInTaxi fragment, View view) {
        fragment.presenter.pause();
    }

    /**
     * Stores the chosen method, which may be null, and reports whether the trip controller allows
     * stopping.
     */
    public boolean setListener(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
        return isTripReady();
    }

    @Override
    public synchronized <T> void write(Packet packet) {
        // Every incoming packet is forwarded to the presenter, which dispatches on the message id.
        presenter.write(packet);
    }

    @Override
    public void onChanged(int tag, int mode) {
    }

    @Override
    public synchronized <T> void setValue(int tag, T value) {
        // Tag 1012 shows the offline-mode notice, tag 1010 replaces the presenter, and other tags
        // are ignored.
        switch (tag) {
            case 1012: {
                Integer message = Integer.valueOf(StringResourceIds.runable_mode_notice_offline_mode);
                SimpleDialog dg = new SimpleDialog(mainActivity, message);
                mainActivity.showDialog(dg);
                break;
            }
            case 1010: {
                initPresenter();
                break;
            }
        }
    }

    @Override
    public synchronized void handle(Packet2 packet) {
        // Only CONFIRM_DONE replies are acted on.
        switch (packet.messageType) {
            case CONFIRM_DONE: {
                onConfirmDone(packet);
                break;
            }
        }
    }

    protected void onConfirmDone(Packet2 packet) {
        ResponseInfo command = (ResponseInfo) packet.getData();
        // On success the trip number is stored from pendingCode, the confirm command goes out with
        // the last tracked position, the trip finishes, and the refresh task runs after one second
        // if a payment method was chosen; on failure only a toast is shown.
        if (command.success) {
            UserDao.updateTripNumber(mainActivity, mainActivity.getUserProfile(), trip.pendingCode);
            mainActivity.sendCommand(new ConfirmDoneCommand(trip.tripId, LocationTracker2.getInstance().latLng));
            mainActivity.finishTrip();
            if (paymentMethod != null) {
                new Handler().postDelayed(TaxiFragmentRefreshTask.create(this), 1000);
            }
        } else {
            ToastUtils.showSimple(mainActivity, Integer.valueOf(StringResourceIds.finish_operator_not_finish));
        }
    }

    /**
     * Maps paymentMethod.id to a PaymentAction constant and executes it, so paymentMethod must be
     * non-null here.
     */
    static void startPayment(PaymentFragmentInTaxi fragment) {
        ((PaymentAction) CollectionUtils.getEnumConstant(PaymentAction.class, fragment.paymentMethod.id))
                .execute(fragment.mainActivity, fragment.paymentMethod);
    }

    @Override
    public void onBackPressed() {
        // Back always returns to the home screen; the presenter's finishPayment uses this same
        // path to close the payment screen.
        mainActivity.getNavigator().showHome(false);
    }

    @Override
    public void release() {
        super.release();
        // trip may already be gone at release, so the paying flag is cleared only if it exists.
        if (trip != null) {
            trip.setStatusFlagBool(DriverFeature.DRIVER_STEP_PAYING, false);
        }
    }
}
