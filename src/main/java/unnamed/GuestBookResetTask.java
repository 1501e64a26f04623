/*
 * Runnable that scheduleReset in GuestBookNotice posts on its Handler. When run, it re-enables the
 * guest book button and sets the singleton, with the notice's current activity, as its click
 * listener.
 */
package unnamed;

import com.peltafen.driver.resources.ColorResources;

final class GuestBookResetTask implements Runnable {
    private final GuestBookNotice notice;

    private GuestBookResetTask(GuestBookNotice paramGuestBookNotice) {
        notice = paramGuestBookNotice;
    }

    public static Runnable create(GuestBookNotice paramGuestBookNotice) {
        return new GuestBookResetTask(paramGuestBookNotice);
    }

    @Override
    public final void run() {
        notice.button.enableClick(GuestBookNotice.getInstance(notice.activity), new int[]{ColorResources.notice_has_customer_bg});
    }
}
