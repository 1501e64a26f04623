/*
 * Singleton behind the traffic jam button. When connected, a click sends an SosCommand of type
 * TRAFFIC_JAM with the current location and, if a trip is running, its trip code. It then stores a
 * deadline of now plus a configured delay in app preferences. scheduleReset compares that deadline
 * with the clock: it either enables the button or greys it and posts a TrafficJamResetTask on a
 * Handler. Any packet passed to handle shows the received toast. setButton must provide the button
 * before clicks or resets use it.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.widget.IconTextButton;
import com.peltafen.driver.resources.ColorResources;

public class TrafficJamNotice implements View.OnClickListener, Handler2 {
    /**
     * Preference key holding the absolute deadline in milliseconds.
     */
    private static final String configKey = "KEY_SHARE_CONFIG_TRAFFIC_JAM";
    public static TrafficJamNotice instance;
    public MainActivity activity;
    private Handler handler;
    private final int delayMillis;

    IconTextButton button;

    private TrafficJamNotice(MainActivity paramMainActivity) {
        activity = paramMainActivity;
        // Read once at construction, independent of later activities.
        delayMillis = activity.getIntResource(AppConstants.TRAFFIC_JAM_DELAY_TIMER_FOR_CLICK);
    }

    /**
     * The latest caller's activity is kept.
     */
    public static TrafficJamNotice getInstance(MainActivity paramMainActivity) {
        if (instance == null) {
            synchronized (TrafficJamNotice.class) {
                if (instance == null) instance = new TrafficJamNotice(paramMainActivity);
            }
        }
        instance.activity = paramMainActivity;
        return instance;
    }

    public void setButton(IconTextButton paramIconTextButton, boolean paramBoolean) {
        button = paramIconTextButton;
        if (paramBoolean) applyButtonLayout();
        // A newly bound button is greyed again if the saved deadline has not passed.
        scheduleReset();
    }

    private void applyButtonLayout() {
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        localLayoutParams.setMargins(0, 0, 0, 0);
        if (button != null && button.getIconView() != null) button.getIconView().setLayoutParams(localLayoutParams);
    }

    @Override
    public void handle(Packet2 paramPacket2) {
        // The packet is not inspected; every packet gives this toast.
        ToastUtils.showSimple(activity, StringResourceIds.notice_tracffic_jam_receiv_from_dh);
    }

    @Override
    public void handle(int paramInt, Packet2 paramPacket2) {
    }

    // keeps the button disabled until the saved click deadline has passed
    private void scheduleReset() {
        // For example, with a 45000 ms delay and a click 5000 ms ago, l is 40000, so the button
        // stays grey for 40000 ms. A missing key makes l zero or slightly negative.
        long l = getLastClickTime() - System.currentTimeMillis();
        // Above the delay means the deadline is further ahead than a click can set, so it is
        // treated as expired.
        if (l < 0L || l > delayMillis) {
            button.enableClick(getInstance(activity), new int[]{ColorResources.notice_traffic_jam_bg});
            cancelHandler();
        } else {
            button.showIconNoClick(ColorResources.gray_dark);
            if (this.handler == null) this.handler = new Handler();
            // Only the latest reset stays queued.
            this.handler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(TrafficJamResetTask.create(this), l);
        }
    }

    private void cancelHandler() {
        // Clears queued resets but keeps the Handler for the next greyed phase.
        if (this.handler != null) this.handler.removeCallbacksAndMessages(null);
    }

    private long getLastClickTime() {
        // Defaults to now when no deadline is stored.
        return AppPrefs.getPrefs().getLong(configKey, System.currentTimeMillis());
    }

    private void saveLastClickTime(long l) {
        SharedPreferences.Editor localEditor = AppPrefs.getPrefs().edit();
        // Zero removes the key instead of storing it.
        if (l == 0L) localEditor.remove(configKey);
        else localEditor.putLong(configKey, l);
        localEditor.apply();
    }

    @Override
    public void onClick(View paramView) {
        // Does nothing when disconnected.
        if (activity.isConnected()) {
            SosCommand localSosCommand = new SosCommand(AlertType.TRAFFIC_JAM);
            if (activity.getCurrentTrip() != null) localSosCommand.message = activity.getCurrentTrip().tripCode;
            // The location is sent unchecked, even when empty.
            localSosCommand.location = LocationTracker2.getInstance().latLng;
            activity.sendCommand(localSosCommand);
            // The deadline is saved first so scheduleReset reads it and greys the button.
            saveLastClickTime(System.currentTimeMillis() + delayMillis);
            scheduleReset();
        }
    }
}
