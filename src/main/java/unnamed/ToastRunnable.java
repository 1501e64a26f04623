/*
 * Deferred task, posted to an Activity's UI thread, that shows data as a centered toast with the
 * given background via showCentered, using the application context.
 */
package unnamed;

import android.content.Context;

final class ToastRunnable implements Runnable {
    final Context context;
    final Object data;
    final int bgId;
    final int duration;

    ToastRunnable(Context context, Object data, int bgId, int duration) {
        this.context = context;
        this.data = data;
        this.bgId = bgId;
        this.duration = duration;
    }

    @Override
    public final void run() {
        ToastUtils.showCentered(context.getApplicationContext(), data, bgId, duration);
    }
}
