/*
 * Tracks a lost server connection and drives re-login, alerts and a forced timeout.
 * checkConnection tries to reconnect. On failure it times the outage from the first failed
 * attempt, posting a network alert each time alertInterval milliseconds pass and a re-login
 * timeout after MAX_DISCONNECT_MS. Results reach the UI as messages on a Handler bound to the main
 * looper, so the activity calls in handleMessage run on the main thread. reset clears all outage
 * state.
 */
package com.peltafen.sdriver.main;

import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.peltafen.base.base.AlertPlayer;

import unnamed.AppConfig;
import unnamed.ClientHolder;
import unnamed.ErrorLogger;
import unnamed.PreferenceStore;
import unnamed.ReloginCommand;
import unnamed.ServerAddress;
import unnamed.TcpManager;

public class DisconnectAlertHandler implements Handler.Callback {

    /**
     * 300000 ms is five minutes; an outage longer than this ends in the re-login timeout message.
     */
    public static final int MAX_DISCONNECT_MS = 300000;
    private static final int MSG_SHOW_DISCONNECTED = 1;
    private static final int MSG_RELOGIN_TIMEOUT = 2;
    private static final int MSG_ALERT_NETWORK = 3;
    public final int alertInterval;
    public boolean connected;
    protected Handler handler;
    private ServerAddress loginInfo;
    private MainActivity mainActivity;
    private long disconnectedSince = 0;
    private long lastAlertTime;

    private boolean alertSent = false;

    public DisconnectAlertHandler(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.connected = false;
        this.handler = new Handler(mainActivity.getMainLooper(), this);
        // Compared with differences of System.currentTimeMillis values, so it is in milliseconds.
        this.alertInterval = AppConfig.getInt("DISCONNECT_ALERT_TIMER");
    }

    public synchronized boolean checkConnection(ReloginCommand reloginCommand) {
        this.connected = true;
        handler.sendEmptyMessage(MSG_SHOW_DISCONNECTED);
        try {
            if (!processRelogin(reloginCommand)) {
                long now = System.currentTimeMillis();
                // Zero means no outage is being timed, and the first failed attempt starts both
                // timers. Example with alertInterval 60000: a failure at 0 starts them, a failure
                // at 61000 posts an alert, and a failure at 301000 posts the timeout.
                if (disconnectedSince == 0) {
                    disconnectedSince = now;
                    lastAlertTime = now;
                }

                if ((now - disconnectedSince) > MAX_DISCONNECT_MS) {// logout if cannot re-login
                    // Clearing the start time makes the next failure begin a fresh five-minute
                    // window.
                    disconnectedSince = 0;
                    handler.sendEmptyMessage(MSG_RELOGIN_TIMEOUT);
                } else if ((now - lastAlertTime) > alertInterval) {
                    lastAlertTime = now;
                    alertSent = true;
                    handler.sendEmptyMessage(MSG_ALERT_NETWORK);

                }
            } else {
                // After a successful reconnect the relogin command goes out through the timeout
                // handler and both timers are cleared.
                mainActivity.getTimeoutHandler().sendMessageWithTimeout(reloginCommand, null, false);
                lastAlertTime = 0;
                disconnectedSince = 0;
            }
        } catch (Exception e) {
            ErrorLogger.log("", e);
        }

        // Always returns true, including when the attempt fails or throws.
        return true;
    }


    private boolean processRelogin(ReloginCommand reloginCommand) {
        boolean result = false;
        if (!mainActivity.isNetworkAvailable()) {
            ErrorLogger.log("ProcessRelogin: Kết nối mạng đã bị ngắt TCPManager ID ==== "
                    + ClientHolder.getClient().getId() + "; Disconnected time: " + disconnectedSince);
        } else {
            alertSent = false;
            // The server address is read from preferences on the first attempt made with the
            // network up and is reused afterwards.
            if (loginInfo == null) {
                loginInfo = PreferenceStore.getServerAddress();
            }
            ClientHolder.getClient().disconnect();
            // The constructor argument is evaluated before setClient runs, so the new TcpManager
            // takes the old client's sessionKey.
            result = ClientHolder.setClient(new TcpManager(ClientHolder.getClient().sessionKey))
                    .reconnect(loginInfo.getHost(), loginInfo.getPort());
        }
        return result;
    }

    public void reset() {
        this.disconnectedSince = 0;
        this.lastAlertTime = 0;
        this.connected = false;
        alertSent = false;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                mainActivity.getStatusManager().setNetworkState(NetworkInfo.State.DISCONNECTED);
                break;
            case 2:
                mainActivity.handleEvent(1011, null);
                break;
            case 3:
                mainActivity.showDisconnectAlert();
                if (AppConfig.getBoolean("ALERT_DISCONNECT_NETWORK_GPS")) {
                    AlertPlayer.startNetworkAlert(this.mainActivity);
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run next; the plain Handler built
        // in the constructor adds nothing there.
        return false;
    }
}
