/*
 * Runnable posted by TrafficJamNotice's scheduleReset. When run, it re-enables the traffic jam
 * button, with the singleton as listener and the notice's current activity, and leaves the saved
 * deadline untouched.
 */
package unnamed;

import com.peltafen.driver.resources.ColorResources;

final class TrafficJamResetTask implements Runnable {
    private final TrafficJamNotice notice;

    private TrafficJamResetTask(TrafficJamNotice paramTrafficJamNotice) {
        notice = paramTrafficJamNotice;
    }

    public static Runnable create(TrafficJamNotice paramTrafficJamNotice) {
        return new TrafficJamResetTask(paramTrafficJamNotice);
    }

    @Override
    public final void run() {
        notice.button.enableClick(TrafficJamNotice.getInstance(notice.activity), new int[]{ColorResources.notice_traffic_jam_bg});
    }
}
