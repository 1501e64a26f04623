/*
 * Dialog shown while waiting for a position. Populating its content sets the waiting message and
 * starts a WaitTimer that checks every 2 s for up to 10 s. The timer then closes the dialog and
 * reports the position, or null, to the optional callback.
 */
package unnamed;

import android.app.Dialog;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.dialog.BaseDialog;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.driver.resources.LayoutRes2;
import com.peltafen.driver.resources.ResourceIds;

public class WaitingLocationDialog extends BaseDialog
{
    private static final int TIMEOUT_MS = 10000;
    private static final int INTERVAL_MS = 2000;

    /**
     * Package-private so WaitTimer can reach the activity for its toast and the callback for its
     * result.
     */
    BaseActivity activity;
    LocationResultCallback callback;

    public WaitingLocationDialog(BaseActivity activity)
    {
        // Without a callback, the timer only closes the dialog and reports nothing.
        this(activity, null);
    }

    public WaitingLocationDialog(BaseActivity activity, LocationResultCallback callback)
    {
        super(activity, LayoutRes2.dialog_waiting_request);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void populateContent(Dialog dialog)
    {
        ExtendedTextView tvReason = (ExtendedTextView) dialog.findViewById(ResourceIds.waiting_reason);
        tvReason.setText(activity.getResources().getString(StringResourceIds.waiting_connected_gps));

        // Each call to populateContent starts its own timer.
        new WaitTimer(this, TIMEOUT_MS, INTERVAL_MS).start();
    }
}
