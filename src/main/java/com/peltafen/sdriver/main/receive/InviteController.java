/*
 * Drives the invite button of the received-trip screen. A press sends an invite command and raises
 * the trip's invite count; once operator invites are off or the limit is hit, it sends an
 * ask-phone command instead. After either send the button is disabled, and a Handler acts after a
 * configured delay. It re-enables the button, or, with a listener and the limit reached, calls
 * InviteDelayListener. This happens only if the current fragment still passes the GOING check.
 * inviteCounter.flag is the single count behind the label, the limit check and the trip's stored
 * count.
 */
package com.peltafen.sdriver.main.receive;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import com.peltafen.base.dialog.SimpleDialog;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.MainHelper;
import com.peltafen.sdriver.main.common.TripStatus;
import com.peltafen.widget.IconTextButton;

import unnamed.AppConfig;
import unnamed.AppConstants;
import unnamed.AppPrefs;
import unnamed.DriverCmdCommand;
import unnamed.DrawableResources;
import unnamed.InviteCommand;
import unnamed.LocationTracker2;
import unnamed.MessageHandler;
import unnamed.MessageType2;
import unnamed.NoteInfo;
import unnamed.Packet2;
import unnamed.ReplyData;
import unnamed.SoundResourceIds;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.ViewIdConstants;

public class InviteController implements View.OnClickListener {

    /**
     * The same command object is sent on every invite. Its flag byte doubles as the running invite
     * count.
     */
    public InviteCommand inviteCounter;
    protected ReceivedFragment fragment;
    /**
     * Created by updateButton or lazily by scheduleDelay. cancelDelayed does nothing before either
     * has run.
     */
    protected Handler delayHandler;
    /**
     * Zero or a negative value means no limit, since isInviteLimitReached then returns false.
     */
    public final int maxInvites;
    public final boolean askPhoneEnabled;
    public InviteDelayListener delayListener;
    protected boolean operatorInviteEnabled;
    private IconTextButton inviteButton;
    protected MainActivity activity;

    /**
     * When set, onClick forwards to it and skips all built-in invite and ask-phone handling.
     */
    public View.OnClickListener externalClickListener;

    private static final String PREF_DISABLE_INVITE_TIME = "DISABLE_INVITE_TIME_IN_FUTURE";

    protected String tripId;

    public InviteController(ReceivedFragment receivedFragment, IconTextButton invite_btn) {
        this(receivedFragment, null, invite_btn);
    }

    public InviteController(ReceivedFragment receivedFragment, InviteDelayListener listener, IconTextButton inviteBtn) {
        fragment = receivedFragment;
        activity = (MainActivity) receivedFragment.getBaseActivity();
        tripId = receivedFragment.getTrip().tripId;
        inviteCounter = new InviteCommand(receivedFragment.getTrip().tripId, LocationTracker2.getInstance().latLng);
        maxInvites = AppConfig.getInt("INVITE_NUMBER");
        delayListener = listener;
        askPhoneEnabled = AppConfig.getBoolean("ENABLE_ASK_PHONE");
        operatorInviteEnabled = AppConfig.getBoolean("ENABLE_OPR_INVITE");
        this.inviteButton = inviteBtn;
    }

    public void updateButton(boolean enable) {
        updateInviteText();
        if (enable) {
            enableButton();
        } else {
            disableButton();
        }
        delayHandler = new Handler();
    }

    public boolean isInviteLimitReached() {
        // Example: with maxInvites 3 and flag 3 this is true; with maxInvites 0 it is false for
        // any count.
        return (maxInvites > 0) && (inviteCounter.flag >= maxInvites);
    }

    public void setInviteCount(int value) {
        // The byte cast wraps values outside -128..127; for example, 130 is stored as -126.
        this.inviteCounter.flag = (byte) value;
    }

    public void setButtonVisibility(int visibility) {
        if (this.inviteButton != null)
            this.inviteButton.setVisibility(visibility);
    }

    public void hideButton() {
        if (this.inviteButton != null)
            this.inviteButton.setVisibility(View.GONE);
        // Pending delayed callbacks are dropped, so a running delay cannot re-enable a hidden
        // button.
        cancelDelayed();
    }

    public void showButton() {
        if (this.inviteButton != null)
            this.inviteButton.setVisibility(View.VISIBLE);
        cancelDelayed();
    }

    @MessageHandler(messageType = MessageType2.ACK_INVITE)
    public void onAckInvite(Packet2 msg) {
        NoteInfo noti = (NoteInfo) msg.getData();
        // Acks whose name does not match the activity's current trip are ignored.
        if (activity.isCurrentTrip(noti.name)) {
            ToastUtils.showSimple(activity, StringResourceIds.trip_confirm_operator_receive_command);
        }
    }

    public void onInviteCommandDone(Packet2 msg) {
        ReplyData replyData = (ReplyData) msg.getData();
        // The dialog and sound run only when the reply's count equals the invite command id from
        // resources.
        if (activity.getResources().getInteger(AppConstants.ReceivedFragment_INVITE_COMNAMD_ID) == replyData.count) {
            activity.showDialog(new SimpleDialog(activity, getInviteMessage()));
            MainHelper.playRawSound(activity, SoundResourceIds.tong_dai_da_moi_khach);
        }
    }

    public void enableButton() {
        if (this.inviteButton != null)
            this.inviteButton.enableClick(this, new int[]{DrawableResources.btn_received_invite_enable_bkg});
    }

    public void disableButton() {
        if (this.inviteButton != null)
            this.inviteButton.showIconNoClick(DrawableResources.btn_received_invite_disable_bkg);
    }

    public void showReinviteState() {
        enableButton();
        if (this.inviteButton != null)
            this.inviteButton.setText(activity.getString(StringResourceIds.btn_reinvite, inviteCounter.flag));
    }

    public void updateInviteText() {
        // Example: flag 1 with maxInvites 3 gives the re-invite text with 1. With maxInvites 1,
        // the plain invite text is used whatever the count.
        if (inviteCounter.flag > 0 && maxInvites >= 2) {
            setButtonText(activity.getString(StringResourceIds.btn_reinvite, inviteCounter.flag));
        } else {
            setButtonText(StringResourceIds.btn_invite);
        }
    }

    /**
     * The generic parameter lets both a string resource id and an already formatted String reach
     * the button's setText.
     */
    public <T> void setButtonText(T res) {
        if (this.inviteButton != null)
            this.inviteButton.setText(res);
    }

    public int getInviteCount() {
        return inviteCounter.flag;
    }

    @Override
    public void onClick(View v) {
        if (externalClickListener != null)
            externalClickListener.onClick(v);
        else if (v.getId() == ViewIdConstants.invite_btn) {
            if (canInvite()) {
                doInvite();
            } else {
                askPhone();
            }
        }
    }

    /**
     * False whenever ENABLE_OPR_INVITE is off, whatever the count.
     */
    public boolean canInvite() {
        return operatorInviteEnabled && !isInviteLimitReached();
    }

    public void cancelDelayed() {
        if (delayHandler != null)
            delayHandler.removeCallbacksAndMessages(null);
    }

    public void setClickListener(View.OnClickListener l) {
        this.externalClickListener = l;
    }

    public boolean doInvite() {
        // While disconnected nothing changes: the count is not raised and no command is sent.
        if (!activity.isConnected()) return false;
        // The count is raised before sending, so the command and the trip's stored count both
        // carry the new value. For example, 0 becomes 1 on the first invite.
        inviteCounter.flag++;
        fragment.getTrip().setInviteCount(inviteCounter.flag);
        updateInviteText();
        activity.sendCommand(inviteCounter);
        disableButton();
        scheduleDelay(AppConfig.getInt("DELAY_INVITE_TIMER"));
        return true;
    }

    protected void scheduleDelay(int milisecond) {
        if (delayHandler == null) {
            delayHandler = new Handler();
        }
        // Clearing earlier callbacks leaves only the latest delay pending.
        delayHandler.removeCallbacksAndMessages(null);

        // Once the delay has passed and the trip is still going, re-enable the button or hand over to the listener
        delayHandler.postDelayed(() -> {
            if (!activity.getCurrentFragment().isController((TripStatus.GOING.getCode())))
                return;
            if (delayListener != null) {
                // With a listener, a reached limit hands control to the listener instead of
                // re-enabling the button. The default listener may switch the button to ask-phone.
                if (isInviteLimitReached()) {
                    delayListener.onDelayElapsed();
                } else {
                    enableButton();
                }
            } else {
                enableButton();
            }
        }, milisecond);


    }

    protected boolean askPhone() {
        if (!activity.isConnected()) return false;
        // The id comes from an integer resource. OperatorCommandHandler matches replies against
        // the same id.
        int askPhoneCode = activity.getIntResource(AppConstants.ReceivedFragment_ASK_PHONE_COMNAMD_ID);
        activity.sendCommand(new DriverCmdCommand(askPhoneCode, fragment.getTrip().tripId, LocationTracker2.getInstance().latLng));
        disableButton();
        scheduleDelay(AppConfig.getInt("DELAY_ASK_PHONE_TIMER"));
        return true;
    }

    public boolean enableAskPhone() {
        // When ENABLE_ASK_PHONE is off, the button is left untouched and the caller is told by the
        // false return.
        if (!askPhoneEnabled) return false;
        enableButton();
        setButtonText(StringResourceIds.btn_ask_phone_number_btn);
        return true;
    }

    public long getInviteDisabledUntil() {
        // With nothing stored, the default is the current time, so callers see no disable time in
        // the future.
        return AppPrefs.getPrefs().getLong(PREF_DISABLE_INVITE_TIME, System.currentTimeMillis());
    }

    public void disableInviteFor(long miliseconds) {
        SharedPreferences.Editor editor = AppPrefs.getPrefs().edit();
        // Stores an absolute end time, now plus the given milliseconds. apply writes
        // asynchronously.
        editor.putLong(PREF_DISABLE_INVITE_TIME, System.currentTimeMillis() + miliseconds);
        editor.apply();
    }

    public String getInviteMessage() {
        // The count appears in the message only when maxInvites is at least 2, matching the label
        // rule in updateInviteText.
        return (maxInvites >= 2)
                ? activity.getString(StringResourceIds.trip_confirm_operator_invite, inviteCounter.flag)
                : activity.getString(StringResourceIds.trip_confirm_operator_invite_alert);
    }

}
