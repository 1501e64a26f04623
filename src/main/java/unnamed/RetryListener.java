package unnamed;

import com.peltafen.base.dialog.BaseDialog;

/**
 * onRetryRequested fires whenever the dialog shows its retry state; onResultReady fires after any
 * finished sync that the dialog's result listener does not take.
 */
public interface RetryListener {
    void onRetryRequested(BaseDialog dialog);
    void onResultReady(BaseDialog dialog, Object obj);
}
