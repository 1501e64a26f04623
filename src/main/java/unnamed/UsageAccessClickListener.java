/*
 * Click listener that keeps the activity passed to create and, on each click, hands it to
 * UiUtils.openUsageAccessSettings; the private constructor makes create the only way to build one.
 */
package unnamed;

import android.view.View;

import com.peltafen.base.base.BaseActivity;

final class UsageAccessClickListener implements View.OnClickListener {

    private final BaseActivity activity;

    private UsageAccessClickListener(final BaseActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(final BaseActivity activity) {
        return new UsageAccessClickListener(activity);
    }

    @Override
    public final void onClick(final View v) {
        UiUtils.openUsageAccessSettings(activity);
    }
}
