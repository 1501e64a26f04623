/*
 * In-car passenger screen that fills the ping-info panel from the user profile and the price
 * config, and hides the base fee display. setupPingInfo binds avatar, name, rating, car type, the
 * fee view, the additional-fee row and the postage rows in turn. setupPriceLayout stores the fee
 * view in feeValueView, and onPingInfoState hides it again on each state change. The
 * additional-fee button opens a dialog whose callback rewrites the fee label.
 */
package com.peltafen.driver.saohn.view.passenger;

import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.RatingBar;

import com.peltafen.base.map.MapLoadedCallback;
import com.peltafen.driver.resources.R;
import com.peltafen.sdriver.main.LocationFilter;
import com.peltafen.sdriver.main.common.OnPairSelectedListener;
import com.peltafen.sdriver.main.passenger.PassengerFragment;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.ExtendedTextViewValueWidget;
import com.peltafen.widget.ImageTextViewLayout;
import com.peltafen.widget.PriceLayout;
import com.peltafen.widget.image.RoundedImageView;

import java.util.Locale;

import unnamed.DeviceMode;
import unnamed.TripMetrics;
import unnamed.TripStateListener;

public class PassengerFragmentInCar extends PassengerFragment implements MapLoadedCallback, OnPairSelectedListener, LocationFilter, TripStateListener {

    protected TripMetrics tripData;
    /**
     * Set by setupPriceLayout; onPingInfoState uses it without a null check, so setupPriceLayout
     * must run before any ping-info state change.
     */
    protected ExtendedTextView feeValueView;

    public static PassengerFragmentInCar newInstance2(boolean isUserMode, boolean useTokenBoard) {
        PassengerFragmentInCar fragmentInCar = new PassengerFragmentInCar();
        // The isUserMode and useTokenBoard flags go into the arguments together with the passenger
        // layout.
        fragmentInCar.setArguments(PassengerFragmentInCar.createArguments(R.layout.PassengerFragment_layout, isUserMode,
                useTokenBoard));
        return fragmentInCar;
    }

    @Override
    public void onViewAttached(View rootView) {
        super.onViewAttached(rootView);
        tripData = trip.getTripMetrics();
    }

    /**
     * Uses a trip finish controller that hides the slide view.
     */
    @Override
    protected void initEmptyMapHelper() {
        setMapHelper(new SlideViewHider(this));
    }

    @Override
    public void setupPingInfo(View containerView) {
        bindAvatar(containerView);
        bindDriverName(containerView);
        bindDriverRating(containerView);
        bindCarType(containerView);
        // The fee view is looked up in the fragment's contentView, not in containerView, and is
        // hidden there.
        setupPriceLayout(R.id.trip_finish_fee_value);
        bindAdditionalFee(containerView);
        bindPostage(containerView);
    }

    public void bindAvatar(View parent) {
        RoundedImageView avatarView = (RoundedImageView) parent.findViewById(R.id.user_avatar);
        mainActivity.getUserProfile().showAvatar(mainActivity, avatarView);
    }

    public void bindDriverName(View parent) {
        View txtView = parent.findViewById(R.id.PassengerFragment_driver_name);
        if (txtView != null) {
            ExtendedTextView secondLineView = (ExtendedTextView) txtView;
            secondLineView.setBoldStyle();
            secondLineView.setText(mainActivity.getUserProfile().name);
        }
    }

    public void bindDriverRating(View parent) {
        ImageTextViewLayout driverRateView = (ImageTextViewLayout) parent.findViewById(R.id.PassengerFragment_driver_rate_number);
        // Locale.US keeps a dot as the decimal separator; one decimal is shown, so a distance
        // value of 4.46 reads "4.5".
        driverRateView.setText("" + String.format(Locale.US, "%.1f", mainActivity.getUserProfile().distance));

        RatingBar ratingBar = (RatingBar) parent.findViewById(R.id.PassengerFragment_rating_bar);
        // The bar only displays the value; turning off clicks keeps the user from changing it.
        ratingBar.setClickable(false);
        ratingBar.setRating(mainActivity.getUserProfile().distance);
    }

    public void bindCarType(View parent) {
        ExtendedTextView txtCarType = (ExtendedTextView) parent.findViewById(R.id.PassengerFragment_car_type);
        String defaultValue = getString(R.string.car_type_unknown);
        // The car_type_unknown string is used when the profile has no account.
        String carType = defaultValue;
        if (mainActivity.getUserProfile().account != null) {
            carType = mainActivity.getUserProfile().account.getLabel();
        }

        txtCarType.setText(mainActivity.getString(R.string.car_type_in_car, carType));
    }

    public void bindPostage(View parent) {
        // hiển thị thông tin phí cước
        if (mainActivity.priceConfig != null) {
            // Postage values are cast to float, passed through formatDistance2 and wrapped in the
            // money format string.
            String formattedMoney = this.getString(R.string.format_money_string, formatDistance2((float) mainActivity.priceConfig.getPostage()));
            ((ExtendedTextViewValueWidget) parent.findViewById(R.id.trip_finish_postage)).setValue(formattedMoney);
            formattedMoney = this.getString(R.string.format_money_string, formatDistance2((float) mainActivity.priceConfig.getWaitPostage()));
            ((ExtendedTextViewValueWidget) parent.findViewById(R.id.trip_finish_postage_wait)).setValue(formattedMoney);
        }
    }

    @Override
    protected PriceLayout setupPriceLayout(@IdRes int layoutResId) {
        feeValueView = (ExtendedTextView) contentView.findViewById(layoutResId);
        feeValueView.setVisibility(View.GONE);
        // Callers get null rather than a PriceLayout; this override only stores the fee view and
        // hides it.
        return null;
    }

    public void bindAdditionalFee(View parent) {
        View additionalFeeBtn = parent.findViewById(R.id.trip_finish_additional_fee_btn);
        ExtendedTextView txtFeeView = (ExtendedTextView) parent.findViewById(R.id.additional_fee_value);
        // The current extra-charge sum is shown at once, before any dialog result arrives.
        txtFeeView.setText(this.getString(R.string.format_money_add_fee, formatDistance2(trip.getExtraChargesSum())));
        // The callback keeps this fragment and this label, so a later dialog result rewrites the
        // same text view.
        AdditionalFeeCallback feeCallback = new AdditionalFeeCallback(this, txtFeeView);
        additionalFeeBtn.setOnClickListener(new AdditionalFeeClickListener(this, feeCallback));
    }

    /**
     * Runs on every ping-info state change, whatever the device mode, so the fee view stays GONE
     * after each change.
     */
    @Override
    public void onPingInfoState(DeviceMode deviceViewMode) {
        // Hide original fee info
        feeValueView.setVisibility(View.GONE);
    }

    @Override
    protected void onMissTripResult(String tripStatus) {
        super.onMissTripResult(tripStatus);
    }

    @Override
    public void showMissTripDialog(String tripStatus, @StringRes int dialogMsgId) {
        // Every miss-trip dialog shown here passes true as the third argument of
        // showMissTripAlert.
        showMissTripAlert(tripStatus, dialogMsgId, true);
    }
}
