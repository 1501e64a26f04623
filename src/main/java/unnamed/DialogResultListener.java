package unnamed;

import com.peltafen.base.dialog.BaseDialog;

/**
 * Receives the sync result instead of the retry listener, only when the server version has changed.
 */
public interface DialogResultListener {
    void onResult(BaseDialog dialog, Object obj);
}
