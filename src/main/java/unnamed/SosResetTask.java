/*
 * Runnable posted by SosNotice's scheduleReset. When run, it re-enables the SOS button with the
 * singleton as listener, using the notice's current activity.
 */
package unnamed;

import com.peltafen.driver.resources.ColorResources;

final class SosResetTask implements Runnable {
    private final SosNotice notice;

    private SosResetTask(SosNotice paramSosNotice) {
        notice = paramSosNotice;
    }

    public static Runnable create(SosNotice paramSosNotice) {
        return new SosResetTask(paramSosNotice);
    }

    @Override
    public final void run() {
        notice.button.enableClick(SosNotice.getInstance(notice.activity), new int[]{ColorResources.notice_sos_bg});
    }
}
