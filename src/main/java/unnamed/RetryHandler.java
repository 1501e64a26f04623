/*
 * Keeps failure counters for retried requests and decides whether another attempt may be made or
 * an error dialog shown. failCount belongs to countFailure and countFailureUpTo, while
 * countFailureAndShowError and countMismatch share secondaryFailCount, so calls of one kind affect
 * the other. The dialog is created once and reused until dismissErrorDialog clears it.
 */
package unnamed;

import android.support.annotation.StringRes;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.dialog.SimpleDialog;

public class RetryHandler {
    protected int failCount;
    protected int secondaryFailCount;
    protected SimpleDialog errorDialog;

    protected boolean countFailure(boolean success) {
        return countFailureUpTo(success, 5);
    }

    /**
     * With maxCount 5, failures one to five return true and the sixth raises failCount to 6 and
     * returns false; any success resets the count to 0.
     */
    protected boolean countFailureUpTo(boolean success, int maxCount) {
        boolean canRetry = true;
        if (success) {
            failCount = 0;
        } else {
            if (failCount <= maxCount) {
                failCount++;
                if (failCount > maxCount) {
                    // ko cho phép thử lại
                    canRetry = false;
                }
            }
        }
        return canRetry;
    }

    protected boolean countFailureAndShowError(int errCode, BaseActivity activity, @StringRes int resId) {
        boolean canRetry = false;
        // A non-zero errCode resets the counter and allows a retry; a zero code counts as a
        // failure and never allows a retry.
        if (errCode != 0) {
            secondaryFailCount = 0;
            canRetry = true;
        } else {
            // vẫn fail nhưng ko tính vào failCount ban đầu => ko được gọi lại request
            secondaryFailCount ++;
            if (secondaryFailCount > 5) {
                // trong trường hợp khi sai quá số lần:
                // 1. hiện popup lên cho người dùng báo lỗi và đợi quyết định, ko cần thiết phải gọi lại request ở đây
                showErrorDialog(activity, resId);
            }
        }
        return canRetry;
    }

    /**
     * Returns true only on the mismatch that moves the counter from 5 to 6; a matching pair resets
     * the counter.
     */
    public boolean countMismatch(int request, int result) {
        boolean shouldNotify = false;
        if (request == result) {
            secondaryFailCount = 0;
        } else {
            if (secondaryFailCount <= 5) {
                secondaryFailCount++;
                if (secondaryFailCount > 5) {
                    shouldNotify = true;
                }
            }
        }
        return shouldNotify;
    }

    public void setSecondaryFailCount(int failCount) {
        this.secondaryFailCount = failCount;
    }

    public int getFailCount() {
        return failCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public void resetCounts() {
        setFailCount(0);
        setSecondaryFailCount(0);
    }

    public void reset() {
        resetCounts();
    }

    /**
     * The dialog keeps the resId from its first creation; a later call with another resId shows
     * that same text again.
     */
    protected void showErrorDialog(BaseActivity activity, @StringRes int resId) {
        if (errorDialog == null) {
            errorDialog = new SimpleDialog(activity, resId);
        }
        if (!errorDialog.isShowing()) {
            errorDialog.show();
        }
    }

    /**
     * Clearing the reference lets the next showErrorDialog build a fresh dialog with a new
     * message.
     */
    protected void dismissErrorDialog() {
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
    }
}
