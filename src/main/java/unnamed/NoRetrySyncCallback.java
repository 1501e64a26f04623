/*
 * Sync callback variant whose checkVersion always returns true, so it never stores a server
 * version or restarts the sync.
 */
package unnamed;

class NoRetrySyncCallback extends SyncResultCallback {

    final RetryWaitingDialog ownerDialog;

    private NoRetrySyncCallback(RetryWaitingDialog dialog) {
        super(dialog);
        this.ownerDialog = dialog;
    }

    @Override
    protected boolean checkVersion(int local, int server) {
        return true;
    }

}
