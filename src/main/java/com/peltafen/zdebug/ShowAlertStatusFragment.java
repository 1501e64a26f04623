/*
 * Displays two status values as enum names: a far-vehicle mode and a guest state. initViews seeds
 * both text views from StatusManager's current values. onPacketReceived refreshes them from the
 * StatusFlags of each ACK_UPDATE_STATE packet. Both paths map an integer to an enum constant
 * through CollectionUtils.getEnumConstant and show its name().
 */
package com.peltafen.zdebug;

import android.view.View;
import android.widget.TextView;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.sdriver.main.FarVehicleMode;
import com.peltafen.sdriver.main.GuestState;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.StatusManager;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.alert.AlertLayout;

import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.Packet2;
import unnamed.PacketListener;
import unnamed.StatusFlags;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class ShowAlertStatusFragment extends AbstractFragment implements BackPressHandler, PacketListener {

    protected AlertLayout alertLayout;
    TextView farVehicleText;
    /**
     * Shows the GuestState name, both at start-up and after each update.
     */
    TextView bbOnlineText;
    private MainActivity activity;

    public static ShowAlertStatusFragment newInstance() {
        ShowAlertStatusFragment fragment = new ShowAlertStatusFragment();
        fragment.setArguments(newArguments(StringResourceIds.zdebug_show_alert_status, LayoutIds.zdebug_show_alert_status));
        return fragment;
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        activity = (MainActivity) getActivity();
    }

    @Override
    public void initViews(View view) {
        this.farVehicleText = (ExtendedTextView) view.findViewById(ViewIdConstants.ShowAlertStatusFragment_far_vehicle);
        FarVehicleMode farVehicleMode = (FarVehicleMode) CollectionUtils.getEnumConstant(FarVehicleMode.class, StatusManager.getFarVehicleState());
        farVehicleText.setText(farVehicleMode.name());

        this.bbOnlineText = (ExtendedTextView) view.findViewById(ViewIdConstants.ShowAlertStatusFragment_bb_online);
        GuestState guestState = (GuestState) CollectionUtils.getEnumConstant(GuestState.class, StatusManager.getPendingGuestStatus());
        bbOnlineText.setText(guestState.name());

        this.alertLayout = (AlertLayout) view.findViewById(ViewIdConstants.home_alert_view);
    }

    @Override
    public void onBackPressed() {
        this.activity.showFragment(DebugFragment.newInstance());
    }

    @Override
    public synchronized void onPacketReceived(Packet2 packet) {
        switch (packet.messageType) {
            case ACK_UPDATE_STATE:
                this.updateStatus(packet);
                break;
        }}

    public void updateStatus(Packet2 packet) {
        // Expects the packet's data to be StatusFlags. level feeds the far-vehicle text and kind
        // feeds the guest-state text, the same pairing initViews uses with StatusManager.
        StatusFlags flags = (StatusFlags) packet.getData();
        FarVehicleMode farVehicleMode = (FarVehicleMode) CollectionUtils.getEnumConstant(FarVehicleMode.class, flags.level);
        farVehicleText.setText(farVehicleMode.name());
        GuestState guestState = (GuestState) CollectionUtils.getEnumConstant(GuestState.class, flags.kind);
        this.bbOnlineText.setText(guestState.name());
    }
}
