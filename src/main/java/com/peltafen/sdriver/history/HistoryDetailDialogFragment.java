/*
 * Shows one trip record in a dialog: the time, the addresses, the status with its note, the money
 * rows and an optional promotion row. newInstance keeps the activity and the trip in fields rather
 * than in the arguments, and setupContent fills the layout only when trip is set. After the rows
 * are filled, a binder chosen by the activity's service type adjusts the layout. The payment block
 * is then hidden for any known status other than DONE. The back button reaches onBackPressed
 * through DetailBackClickListener.
 */
package com.peltafen.sdriver.history;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.dialog.AbstractDialogFragment;
import com.peltafen.widget.ButtonTextLayout;
import com.peltafen.widget.ExtendedTextView;

import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.PreferenceStore;
import unnamed.ResConfigIds;
import unnamed.StringResourceIds;
import unnamed.TripRecord;
import unnamed.TripStatus;
import unnamed.UiUtils;
import unnamed.VehicleType;
import unnamed.ViewIdConstants;

public class HistoryDetailDialogFragment extends AbstractDialogFragment {

    private BaseActivity activity;
    TripRecord trip;

    public static HistoryDetailDialogFragment newInstance(BaseActivity activity, TripRecord trip) {
        HistoryDetailDialogFragment fragment = new HistoryDetailDialogFragment();
        fragment.activity = activity;
        fragment.trip = trip;
        Bundle args = createArguments(StringResourceIds.history_detail_fragment_title, LayoutIds.history_detail_dialog_fragment, true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupContent(View rootView) {
        if (trip != null) {
            ExtendedTextView timeTxt = (ExtendedTextView) rootView.findViewById(ViewIdConstants.history_detail_time);
            // The timestamp is in seconds, so it is turned into milliseconds and the stored delta
            // is subtracted. This is the reverse of HistoryViewPagerFragment, which adds the delta
            // when building query times. For example, 1000 s with a 2,000 ms delta is shown as
            // 998,000 ms.
            timeTxt.setText(CollectionUtils.formatDateTimeCompact(trip.timestamp * 1000L - PreferenceStore.getDeltaTime()));

            ExtendedTextView addressFromTxt = (ExtendedTextView) rootView.findViewById(ViewIdConstants.history_detail_address_from);
            addressFromTxt.setText(trip.startAddress);

            // A null or empty end address hides the whole destination row instead of leaving it
            // blank.
            if (!TextUtils.isEmpty(trip.endAddress)) {
                ExtendedTextView addressToTxt = (ExtendedTextView) rootView.findViewById(ViewIdConstants.history_detail_address_to);
                addressToTxt.setText(trip.endAddress);
            } else {
                LinearLayout addressToLayout = (LinearLayout) rootView.findViewById(ViewIdConstants.help_detail_layout_address_to);
                addressToLayout.setVisibility(View.GONE);
            }

            ExtendedTextView statusTxt = (ExtendedTextView) rootView.findViewById(ViewIdConstants.history_detail_status);
            ExtendedTextView reasonTxt = (ExtendedTextView) rootView.findViewById(ViewIdConstants.history_detail_reason);

            // An unknown flag gives null. The status text, colour and note then stay as the layout
            // has them, and the payment block is not hidden below.
            TripStatus statusEnum = TripStatus.fromCode(trip.flag);
            if (statusEnum != null) {

                statusTxt.setTextColor(ContextCompat.getColor(activity, statusEnum.getDetailResId()));
                // Every status shows its label and puts the note in the reason row; a cancelled
                // trip's note is its reason.
                statusTxt.setText(activity.getString(statusEnum.getLabelResId()));
                // A null note never shows the row, and an empty note shows it only for CANCEL.
                if (trip.note != null && (statusEnum == TripStatus.CANCEL || !trip.note.isEmpty())) {
                    rootView.findViewById(ViewIdConstants.history_detail_reason_contain).setVisibility(View.VISIBLE);
                    reasonTxt.setVisibility(View.VISIBLE);
                    reasonTxt.setText(trip.note);
                }
            }


            ButtonTextLayout backBtn = (ButtonTextLayout) rootView.findViewById(ViewIdConstants.help_detail_back_btn);
            backBtn.setOnClickListener(DetailBackClickListener.create(this));

            ExtendedTextView tripMoneyTxt = (ExtendedTextView) rootView.findViewById(ViewIdConstants.history_detail_trip_money);
            // Each money row formats one number from the record with the same money pattern:
            // distance here, then duration and fare below.
            tripMoneyTxt.setTextValue(activity.getString(StringResourceIds.history_money_detail_format, CollectionUtils.formatNumber(trip.distance)));

            ExtendedTextView waitMoneyTxt = (ExtendedTextView) rootView.findViewById(ViewIdConstants.history_detail_wait_money);
            waitMoneyTxt.setTextValue(activity.getString(StringResourceIds.history_money_detail_format, CollectionUtils.formatNumber(trip.duration)));

            ExtendedTextView addMoneyTxt = (ExtendedTextView) rootView.findViewById(ViewIdConstants.history_detail_add_money);
            addMoneyTxt.setTextValue(activity.getString(StringResourceIds.history_money_detail_format, CollectionUtils.formatNumber(trip.fare)));

            ExtendedTextView manualMoneyTxt = (ExtendedTextView) rootView.findViewById(ViewIdConstants.history_detail_manual_money);
            // The manual row exists only when the ENABLE_EDIT_PAYMENT_MONEY boolean resource is
            // true, and it uses its own format string with the zone value.
            if (activity.getBooleanRes(ResConfigIds.ENABLE_EDIT_PAYMENT_MONEY)) {
                manualMoneyTxt.setTextValue(activity.getString(StringResourceIds.history_money_detail_manual_money, CollectionUtils.formatNumber(trip.zone)));
                UiUtils.showView(manualMoneyTxt);
            } else {
                UiUtils.hideView(manualMoneyTxt);
            }

            ExtendedTextView totalMoneyTxt = (ExtendedTextView) rootView.findViewById(ViewIdConstants.history_detail_total_money);
            totalMoneyTxt.setText(activity.getString(StringResourceIds.history_money_detail_format, CollectionUtils.formatNumber(trip.seatCount)));

            // vehicleCode holds the promotion price as text. A parsed value of zero or below hides
            // both the promotion row and its divider, and a positive value fills the row.
            float promotionPriceNew = CollectionUtils.safeParseFloat(trip.vehicleCode);
            if (promotionPriceNew <= 0) {
                UiUtils.hideViews(rootView.findViewById(ViewIdConstants.history_detail_promotion_money_new_layout), rootView.findViewById(ViewIdConstants.history_detail_promotion_money_new_divider));
            } else {
                ExtendedTextView txtPromotionMoneyNew = (ExtendedTextView) rootView.findViewById(ViewIdConstants.history_detail_promotion_money_new);
                txtPromotionMoneyNew.setTextValue(activity.getString(StringResourceIds.history_money_detail_format, CollectionUtils.formatNumber(promotionPriceNew)));
            }

            createBinder().applyToView(rootView);
            // Payment breakdown and the total header are shown only for finished trips; this comes
            // after the binder, which may show them.
            if (statusEnum != null && statusEnum != TripStatus.DONE) {
                UiUtils.hideViews(rootView.findViewById(ViewIdConstants.history_payment_detail_layout),
                          rootView.findViewById(ViewIdConstants.history_detail_total_money_header));
            }
        }
    }

    /**
     * Entry point used by DetailBackClickListener; it delegates to the fragment's onBackPressed.
     */
    static void onBackClicked(HistoryDetailDialogFragment fragment, View view) {
        fragment.onBackPressed();
    }

    private DetailViewUpdater createBinder() {
        // A TAXI service type gets DetailVisibilityUpdater and any other type gets
        // PaymentLayoutShower. setupContent applies the chosen one to the root view once.
        return activity.getServiceType() == VehicleType.TAXI ? new DetailVisibilityUpdater(this) : new PaymentLayoutShower(this);
    }
}
