/*
 * Dialog that runs a driver sync and shows its progress. startSync builds a SyncRequest from the
 * user profile and the locally stored version data, then runs a DriverSyncTask. The task's
 * SyncResultCallback reports back through showRetry or onSyncFinished. The layout switches between
 * a loading state (progress bar, footer hidden) and retry or no-network states (footer with retry
 * button shown). Clicking retry starts the sync again. populateContent must run before any show
 * method or startSync, because they use the views it looks up.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.dialog.BaseDialog;

public class RetryWaitingDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Set only in onSyncFinished; true only when the callback saved the response.
     */
    public boolean succeeded;
    BaseActivity activity;
    /**
     * Reloaded on every startSync; the callback updates it in place and saves it.
     */
    ServiceOptions syncData;
    UserProfile request;

    private ProgressBar progressBar;
    private TextView statusText;
    private View footerLayout;

    private RetryListener retryListener;
    private DialogResultListener resultListener;
    /**
     * Replaced with a new task on each startSync.
     */
    private BaseProtocol<SyncRequest, SyncResponse> syncCallback;

    public RetryWaitingDialog(BaseActivity context, UserProfile request) {
        // Without a retry listener, a finished sync only shows a completion toast.
        this(context, request, null);
    }

    public RetryWaitingDialog(BaseActivity context, UserProfile request, RetryListener listener) {
        super(context, LayoutIds.dialog_waiting_request_retry);
        activity = context;
        this.request = request;
        retryListener = listener;
    }

    @Override
    public void populateContent(Dialog dialog) {
        progressBar = (ProgressBar) dialog.findViewById(ViewIdConstants.progressBar);
        statusText = (TextView) dialog.findViewById(ViewIdConstants.waiting_reason);
        footerLayout = dialog.findViewById(ViewIdConstants.footer_layout_content);
        dialog.findViewById(ViewIdConstants.btn_retry).setOnClickListener(this);
    }

    public <T> void setMessage(T message) {
        // An Integer is used as a string resource id; any other type leaves the text unchanged.
        if (message instanceof Integer) {
            statusText.setText((Integer) message);
        } else if (message instanceof String) {
            statusText.setText((String) message);
        }
    }

    public void showRetry() {
        footerLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        statusText.setText(StringResourceIds.sync_waiting_retry);
        // Called every time, including after request errors, null responses and failed saves.
        if (retryListener != null) retryListener.onRetryRequested(this);
    }

    public void showNoNetwork() {
        footerLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // Unlike showRetry, this does not notify the retry listener.
        statusText.setText(StringResourceIds.sync_not_network);
    }

    public void showLoading() {
        footerLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        statusText.setText(StringResourceIds.sync_waiting_title);
    }

    public void retry() {
        // Only dismisses the dialog; a new request goes through startSync.
        dismiss();
    }

    public void startSync() {
        // Without network, only the no-network state is shown and no request is sent.
        if (activity.isNetworkAvailable()) {
            showLoading();
            // Re-read each time, so a retry sends any versions saved by an earlier run.
            syncData = VersionDataDao.getVersionData(activity);
            SyncRequest sync = new SyncRequest();
            sync.sessionKey = request.sessionKey;
            sync.token = request.token;
            // request.trip must be non-null here.
            sync.tripId = request.trip.id;
            sync.serviceType = syncData.serviceType;
            sync.bookingType = syncData.bookingType;
            sync.feeType = syncData.feeType;
            sync.paymentType = syncData.paymentType;
            // These cross-named pairs match what SyncResultCallback writes back. The response's
            // serviceOption, tripType and channel go into syncData.acronyms, quotation and
            // additionalFeeType respectively.
            sync.serviceOption = syncData.acronyms;
            sync.email = request.email;
            sync.fareType = syncData.region;
            sync.tripType = syncData.quotation;
            sync.channel = syncData.additionalFeeType;
            sync.localVersion = syncData.localVersion;
            // Narrowed to a byte, so only versions from -128 to 127 pass unchanged. For example,
            // 200 would be sent as -56.
            sync.serverVersion = (byte) request.getVersionServer();
            // Always the DRIVER_SYNC endpoint, with a fresh callback bound to this dialog.
            syncCallback = new DriverSyncTask(new SyncResultCallback(this));
            syncCallback.execute(sync);
        } else {
            showNoNetwork();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIdConstants.btn_retry) startSync();
    }

    /**
     * Always dismisses first. With no retry listener, only a completion toast is shown, even on
     * failure. The result listener takes the result instead of the retry listener.
     */
    final void onSyncFinished(boolean succeeded, Object data, boolean reLocalize) {
        dismiss();
        this.succeeded = succeeded;
        if (retryListener != null) {
            // reLocalize is true only when the server version was newer. If no result listener is
            // set, the retry listener still receives the result.
            if (reLocalize && resultListener != null) resultListener.onResult(this, data);
            else retryListener.onResultReady(this, data);
        } else {
            ToastUtils.showSimple(activity, StringResourceIds.sync_complete);
        }
    }

    public void setResultListener(DialogResultListener listener) {
        // Read only in onSyncFinished, so it can be set any time before a sync finishes.
        resultListener = listener;
    }
}
