package unnamed;

import com.peltafen.base.dialog.BaseDialog;

/**
 * onRetryRequested fires whenever the dialog shows its retry state; onResultReady fires after any
 * finished sync.
 */
public interface RetryListener {
    void onRetryRequested(BaseDialog dialog);
    void onResultReady(BaseDialog dialog, Object obj);
}
