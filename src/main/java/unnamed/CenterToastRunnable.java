/*
 * Deferred task, posted to an Activity's UI thread, that shows data as a toast at the top,
 * horizontally centered, with no custom background, using the context as given.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;

final class CenterToastRunnable implements Runnable {
    final Context context;
    final Object data;

    CenterToastRunnable(Context context, Object data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public final void run() {
        ToastUtils.showToastInternal(context, data, 0, 0, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }
}
