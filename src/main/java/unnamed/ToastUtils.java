/*
 * Shows messages in toasts built from a custom layout, from any thread. Calls made off the main
 * thread are posted through an Activity as a ToastRunnable or CenterToastRunnable, and every shown
 * toast comes from showToastInternal, which inflates the layout, sets the text and optional
 * background, logs the message, shows the toast at the requested gravity and remembers it in
 * currentToast. cancel dismisses that remembered toast, and showToastInternal cancels it first
 * when DeviceCheck asks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.peltafen.base.base.DeviceCheck;
import com.peltafen.driver.resources.ColorResources;
import com.peltafen.driver.resources.LayoutRes2;
import com.peltafen.driver.resources.ResourceIds;

public class ToastUtils {
    public static final int LONG_DURATION = 6000;

    /**
     * Last toast shown, replaced after each show so cancel dismisses the most recent one.
     */
    private static Toast currentToast;

    public static void cancel() {
        if (currentToast != null) {
            currentToast.cancel();
        }
    }

    /**
     * On the main thread the toast is built straight away from the application context; otherwise
     * it is posted through the Activity as a ToastRunnable, which switches to the application
     * context itself.
     */
    private synchronized static <T> void showOnMainThread(Context context, T data, int bgId, int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showCentered(context.getApplicationContext(), data, bgId, duration);
        } else {
            if (!(context instanceof Activity)) {
                return;
            }

            ((Activity) context).runOnUiThread(new ToastRunnable(context, data, bgId, duration));
        }
    }

    static synchronized <T> void showCentered(Context context, T data, int bgId, int duration) {
        showToastInternal(context, data, bgId, duration, Gravity.CENTER);
    }

    /**
     * bgId 0 keeps the layout's own background and text color; duration is not read here, as every
     * toast is set to LENGTH_LONG.
     */
    static synchronized <T> void showToastInternal(Context context, T data, int bgId, int duration, int gravity) {
        if (DeviceCheck.shouldCancelToast()) {
            ToastUtils.cancel();
        }

        View layout = View.inflate(context, LayoutRes2.toast_custom_layout, null);
        TextView textView = layout.findViewById(ResourceIds.message);

        if (bgId != 0) {
            textView.setBackgroundResource(bgId);
            textView.setTextColor(ContextCompat.getColor(context, ColorResources.dark_main));
        }

        // An Integer is taken as a string resource id, so a number meant for display must be
        // passed as text; any other data must be non-null for toString.
        if (data instanceof Integer) {
            textView.setText((Integer) data);
            ErrorLogger.log("showToast: " + context.getResources().getString((Integer) data));
        } else {
            textView.setText(data.toString());
            ErrorLogger.log("showToast: " + data.toString());
        }

        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(gravity, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
        currentToast = toast;
    }

    public static <T> void showWithBackground(final Context context, final T data, final int bgId) {
        showOnMainThread(context, data, bgId, 0);
    }

    public static <T> void showSimple(final Context context, final T data) {
        showOnMainThread(context, data, 0, 0);
    }

    public static <T> void showAtTop(final Context context, final T data) {
        // Like showOnMainThread, a non-Activity context off the main thread drops the toast
        // silently.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.showToastInternal(context, data, 0, 0, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        } else {
            if (!(context instanceof Activity)) {
                return;
            }
            ((Activity) context).runOnUiThread(new CenterToastRunnable(context, data));
        }
    }

    public static <T> void showWithDefaultBackground(final Context context, final T data) {
        // This passes LONG_DURATION, but the toast is still shown for LENGTH_LONG.
        showOnMainThread(context, data, DrawableResources.show_toast_command_bkg, LONG_DURATION);
    }

    public static <T> void showDefault(final Context context, final T data) {
        showSimple(context, data);
    }
}
