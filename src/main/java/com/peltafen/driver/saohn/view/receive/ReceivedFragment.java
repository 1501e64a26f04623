/*
 * Received-trip screen that sets up the customer call button and the driver invite panel. The two
 * handlers it creates call back into bindPhoneNumber and setupDriverPanel, so those
 * package-private methods hold the contact logic. The keep-user layout is hidden when the
 * keep-user button is set up.
 */
package com.peltafen.driver.saohn.view.receive;

import android.text.TextUtils;
import android.view.View;

import com.peltafen.base.dialog.AlertDialogBuilder;
import com.peltafen.base.dialog.SimpleDialog;
import com.peltafen.driver.resources.R;
import com.peltafen.sdriver.main.common.TripStatus;
import com.peltafen.sdriver.main.receive.CallEnabledState;
import com.peltafen.sdriver.main.receive.InviteController;

import unnamed.AppConfig;
import unnamed.AppPrefs;
import unnamed.CollectionUtils;
import unnamed.UiUtils;

public class ReceivedFragment extends com.peltafen.sdriver.main.receive.ReceivedFragment {
    public static ReceivedFragment newInstance4(boolean showContact, boolean isUserMode) {
        ReceivedFragment passengerFragment = new ReceivedFragment();
        // Opens at the GOING status code with the received-trip layout and the showContact flag;
        // both -1 values and the final false are passed to the base arguments unchanged.
        passengerFragment.setArguments(com.peltafen.sdriver.main.receive.ReceivedFragment.createArgumentsWithMap(TripStatus.GOING.getCode(),
                -1, R.layout.trip_received_layout, -1, showContact, false));
        return passengerFragment;
    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);
        if (isUserMode) {
            // The customer-app notice is shown only in user mode; in driver mode it keeps the
            // visibility the layout gives it.
            UiUtils.showView((View) contentView.findViewById(R.id.ReceivedFragment_trip_from_customer_app_notify));
        }
    }

    @Override
    public boolean setupKeepUserButton(View view) {
        // The reference is kept because ReceivedStateHandler hides this layout again in driver
        // mode.
        keepUserLayout = view.findViewById(R.id.ReceivedFragment_keep_user_layout);
        UiUtils.hideView(keepUserLayout);
        return true;
    }

    @Override
    protected CallEnabledState createCallEnabledState() {
        return new ReceivedInitHandler(this);
    }

    @Override
    protected com.peltafen.sdriver.main.receive.ContactStateUpdater createOperatorStrategy() {
        return new ReceivedStateHandler(this);
    }

    final void bindPhoneNumber() {
        UiUtils.showView((View) callButton);
        String customerPhoneNumber = CollectionUtils.formatPhoneNumber(mainActivity.getCurrentTrip().phone);
        // A null result means the trip phone could not be formatted.
        if (customerPhoneNumber == null) {
            UiUtils.showView((View) callButton);
            // wrong phone number format
            String hotlineNumber = AppConfig.getString("HOTLINE_NUMBER");
            // When a hotline is configured, the warning dialog's positive action dials it;
            // otherwise only a plain message dialog is shown.
            if (!TextUtils.isEmpty(hotlineNumber)) {
                AlertDialogBuilder alertDialog = new AlertDialogBuilder();
                alertDialog.setMessage(mainActivity.getString(R.string.trip_confirm_wrong_phone_number,
                        mainActivity.getCurrentTrip().phone)).setPositiveListener(v -> UiUtils.callNumber(mainActivity, hotlineNumber)).setNegativeText(Integer.valueOf(R.string.btn_exit))
                        .show(mainActivity);
            } else {
                mainActivity.showDialog(new SimpleDialog(mainActivity,
                        mainActivity.getString(R.string.trip_confirm_wrong_phone_number, mainActivity.getCurrentTrip().phone)));
            }

        } else {
            // contain correct number, allow making call
            if (mainActivity.isLandscape()) {
                // Landscape puts the number into a labelled string, with 27-point text on large
                // screens; portrait shows the bare number and hides the icon in driver mode.
                callButton.setText(mainActivity.getString(R.string.trip_confirm_label_number, customerPhoneNumber));
                if (mainActivity.isLargeScreen()) {
                    callButton.setTextSize(27.0F);
                }
            } else {
                callButton.setText(customerPhoneNumber);
                if (!isUserMode) {
                    UiUtils.hideView(callButton.getIconView());
                }
            }
        }
        // Both branches reach these lines, so the button is clickable even after a format warning;
        // the listener dials the raw trip phone.
        callButton.setClickable(true);
        callButton.setOnClickListener(new PhoneCallClickListener(this));
    }

    final void setupDriverPanel() {
        bottomPanel = new InviteController(this, inviteButton);
        // The invite count is read from AppPrefs each time the panel is built.
        bottomPanel.setInviteCount(AppPrefs.getInviteTimes());
        bottomPanel.updateButton(true);
        // Clicks reach the controller's own handler, which keeps to the invite limit.
        bottomPanel.setButtonVisibility(View.VISIBLE);
        if (!mainActivity.isLandscape()) {
            // Portrait drops the icon; landscape keeps it and uses 27-point text on large screens.
            UiUtils.hideView(inviteButton.getIconView());
        } else {
            if (mainActivity.isLargeScreen()) {
                inviteButton.setTextSize(27.0F);
            }
        }
    }
}
