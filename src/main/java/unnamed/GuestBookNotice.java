/*
 * Singleton behind the guest book button. When connected and a location is known, a click sends a
 * create-guest-book command from the current position. It then stores a deadline of now plus a
 * configured delay in app preferences and greys the button until that time. scheduleReset compares
 * the stored deadline with the clock: it either enables the button or posts a GuestBookResetTask
 * on a Handler to enable it later. The pending command keeps its random key across clicks until an
 * ACK packet carrying that key arrives, which clears it and shows a toast. setButton must provide
 * the button before any click or reset, because both use it.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.peltafen.parcelable.Address;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.widget.IconTextButton;
import com.google.android.gms.maps.model.LatLng;
import com.peltafen.driver.resources.ColorResources;

import java.util.UUID;

public class GuestBookNotice implements View.OnClickListener, Handler2 {
    /**
     * Preference key holding the absolute time, in milliseconds, until which the button stays
     * disabled.
     */
    private static final String configKey = "KEY_SHARE_CONFIG_GUEST_BOOK";
    public static GuestBookNotice instance;
    public MainActivity activity;
    private Handler handler;
    /**
     * Read once in the constructor, so a later getInstance with another activity does not re-read
     * the resource.
     */
    private final int delayMillis;

    private CreateGuestBookCommand pendingBook; // guest book request awaiting its ACK
    /**
     * Null until setButton runs; scheduleReset and GuestBookResetTask dereference it.
     */
    IconTextButton button;

    private GuestBookNotice(MainActivity paramMainActivity) {
        activity = paramMainActivity;
        delayMillis = activity.getIntResource(AppConstants.NOTICE_HAS_CUSTOMER_DELAY_TIMER_FOR_CLICK);
    }

    public static GuestBookNotice getInstance(MainActivity paramMainActivity) {
        if (instance == null) {
            synchronized (GuestBookNotice.class) {
                // Each call makes the given activity the one the instance works through.
                if (instance == null) instance = new GuestBookNotice(paramMainActivity);
            }
        }
        instance.activity = paramMainActivity;
        return instance;
    }

    public void setButton(IconTextButton paramIconTextButton, boolean paramBoolean) {
        button = paramIconTextButton;
        // The icon layout is only reset when the caller asks for it; the disabled state is
        // restored in every case.
        if (paramBoolean) applyButtonLayout();
        // Because the deadline lives in preferences, a newly bound button comes back greyed if the
        // wait has not ended.
        scheduleReset();
    }

    private void applyButtonLayout() {
        // -2 is WRAP_CONTENT for both width and height, with all margins cleared.
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        localLayoutParams.setMargins(0, 0, 0, 0);
        if (button != null && button.getIconView() != null) button.getIconView().setLayoutParams(localLayoutParams);
    }

    @Override
    public void handle(Packet2 paramPacket2) {
        // ACK of the pending guest book request
        if (paramPacket2.messageType == MessageType2.ACK_CREATE_GUEST_BOOK) {
            // Assumes every ACK_CREATE_GUEST_BOOK packet carries a ResultInfo.
            ResultInfo localResultInfo = (ResultInfo) paramPacket2.getData();
            // The ACK message must equal the pending key, ignoring case. A failed, stale or
            // foreign ACK leaves pendingBook in place, so the next click resends under the same
            // key.
            if (localResultInfo.success && pendingBook != null && pendingBook.key != null && pendingBook.key.equalsIgnoreCase(localResultInfo.message)) {
                pendingBook = null;
                ToastUtils.showSimple(activity, StringResourceIds.notice_customer_receiv_from_dh);
            }
        }
    }

    @Override
    public void handle(int paramInt, Packet2 paramPacket2) {
    }

    // keeps the button disabled until the saved click deadline has passed
    private void scheduleReset() {
        // l is the time left until the deadline. For example, with a 30000 ms delay and a click
        // 10000 ms ago, l is 20000: the button greys and the reset runs in 20000 ms. With no saved
        // deadline, the default is the read time, so l is zero or a few ms below. Zero takes the
        // greyed branch with a reset posted at once.
        long l = getLastClickTime() - System.currentTimeMillis();
        // A value above the delay means the saved deadline lies further ahead than one click can
        // set, so it is treated as expired.
        if (l < 0L || l > delayMillis) {
            // Re-registers the singleton as the click listener, using the guest book background
            // colour.
            button.enableClick(getInstance(activity), new int[]{ColorResources.notice_has_customer_bg});
            cancelHandler();
        } else {
            button.showIconNoClick(ColorResources.gray_dark);
            if (this.handler == null) this.handler = new Handler();
            // Drops any earlier reset so only one is queued.
            this.handler.removeCallbacksAndMessages(null);
            // The task only re-enables the button; the saved deadline stays in preferences.
            this.handler.postDelayed(GuestBookResetTask.create(this), l);
        }
    }

    private void cancelHandler() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            // Nulled so the next greyed phase creates a fresh Handler.
            this.handler = null;
        }
    }

    private long getLastClickTime() {
        // Defaults to now, so a missing key reads as a deadline that has just arrived.
        return AppPrefs.getPrefs().getLong(configKey, System.currentTimeMillis());
    }

    private void saveLastClickTime(long l) {
        SharedPreferences.Editor localEditor = AppPrefs.getPrefs().edit();
        // Passing 0 removes the key instead of storing zero.
        if (l == 0L) localEditor.remove(configKey);
        else localEditor.putLong(configKey, l);
        // apply updates the in-memory preferences at once, so the following scheduleReset already
        // reads the new deadline.
        localEditor.apply();
    }

    @Override
    public void onClick(View paramView) {
        // on click button send CreateGuestBook Command
        if (activity.isConnected()) {
            // Without a location fix, only the alert toast is shown and the button stays usable.
            if (CollectionUtils.isEmptyLatLng(LocationTracker2.getInstance().latLng)) {
                ToastUtils.showSimple(activity, StringResourceIds.notice_customer_alert);
            } else {
                // A new command and key are made only when no request is waiting for its ACK.
                if (pendingBook == null) {
                    pendingBook = new CreateGuestBookCommand();
                    pendingBook.key = UUID.randomUUID().toString();
                }
                // The origin is rebuilt on every click from the latest location; the destination
                // is set to coordinates 0,0.
                pendingBook.from = new Address();
                pendingBook.from.location = LocationTracker2.getInstance().latLng;
                pendingBook.to = new Address();
                pendingBook.to.location = new LatLng(0.0, 0.0);
                pendingBook.setCallback(GuestBookErrorCallback.create(this));
                activity.sendCommand(pendingBook);
                // The deadline is saved before scheduleReset, which reads it back to grey the
                // button for exactly delayMillis.
                saveLastClickTime(System.currentTimeMillis() + delayMillis);
                scheduleReset();
            }
        }
    }
}
