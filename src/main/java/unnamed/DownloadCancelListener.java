/*
 * Cancels a FileDownloadTask when its progress dialog is cancelled; cancel(true) lets AsyncTask
 * interrupt the worker and route the result to onCancelled instead of onPostExecute.
 */
package unnamed;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnCancelListener {

    private final FileDownloadTask task;

    private DownloadCancelListener(FileDownloadTask task) {
        this.task = task;
    }

    public static DialogInterface.OnCancelListener create(FileDownloadTask task) {
        return new DownloadCancelListener(task);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }
}
