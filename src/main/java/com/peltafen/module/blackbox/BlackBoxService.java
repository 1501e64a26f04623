/*
 * Background service that owns at most one BlackBoxConnection and is steered through the event
 * bus. Each start registers it on the bus and, given an intent, builds a connection from the
 * stored settings; later commands start, stop or forward to that connection, and status events
 * carry requests to it. Stopping unregisters first, and onDestroy disconnects and drops the
 * connection.
 */
package com.peltafen.module.blackbox;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import org.greenrobot.eventbus.Subscribe;

import unnamed.AppLogger;
import unnamed.BaseRequest;
import unnamed.BlackboxBleConnection;
import unnamed.CommandEvent;
import unnamed.ErrorLogger;
import unnamed.StatusEvent;

public class BlackBoxService extends Service {

    private BlackBoxConnection connection;

    @Override
    public void onCreate() {
        ErrorLogger.log(this.getClass(), "Service on create......");

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ErrorLogger.log(this.getClass(), "Service onStartCommand......");
        BusHelper.registerBus(this);
        if (intent != null) {
            startConnection(intent);
        }
        // Unless start intents are pending, the system does not recreate the service after killing
        // it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Unregistering again after shutdownService does nothing, since BusHelper checks registration
     * first.
     */
    public void onDestroy() {


        unregisterFromBus();

        if (connection != null) {
            connection.disconnect();
            connection = null;
        }

        ErrorLogger.log("BlackBoxService onDestroy ###############################");
        super.onDestroy();
    }

    /**
     * Gives the connection the root intent before the service stops itself.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {

        if (connection != null) {
            connection.onRestartIntent(rootIntent);
        }

        shutdownService();
        ErrorLogger.log("BlackBoxService onTaskRemoved ###############################");
        super.onTaskRemoved(rootIntent);
    }

    private void shutdownService() {
        unregisterFromBus();
        stopSelf();
    }


    @Subscribe
    public void onEvent(CommandEvent event) {

        // START_CONNECTION expects an Intent in event.extra. STOP_SERVICE first posts HW_TURN_OFF
        // with flags 262144; ACTIVITY_DESTROY stops without posting; any other command goes to the
        // connection, if one exists.
        switch (event.command) {
            case START_CONNECTION:
                startConnection((Intent) event.extra);
                break;
            case STOP_SERVICE:
                BusHelper.postStateMessage(new StateMessage(BlackboxStatus.HW_TURN_OFF, 262144));
                shutdownService();
                break;
            case ACTIVITY_DESTROY:
                shutdownService();
                break;

            default:
                if (connection != null) {
                    connection.onUiEvent(event);
                }
        }

    }

    @Subscribe
    public void onEvent(StatusEvent statusEvent) {

        if (connection != null) {
            BaseRequest request = statusEvent.getRequest();

            if (request != null) {
                connection.sendCommand(request);
            }
        }
    }

    /**
     * A later start with a live connection builds nothing and reposts that connection's current
     * state. Without a saved setting or address, two HW_TURN_OFF messages go out, flags 128 then
     * 262144, and the service stops; a device type other than 2 or 3 posts flags 524288 and stops.
     */
    private void startConnection(Intent intent) {
        if (connection == null) {
            BlackBoxSetting setting = BlackBoxSettingStore.load(this);
            if (setting == null || TextUtils.isEmpty(setting.address)) {
                BusHelper.postStateMessage(new StateMessage(BlackboxStatus.HW_TURN_OFF, 128));
                BusHelper.postStateMessage(new StateMessage(BlackboxStatus.HW_TURN_OFF, 262144));
                stopSelf();
                return;
            } else {

                ErrorLogger.log("Địa chỉ MAC: " + setting.address + "; Loại: " + setting.deviceType);

                // only setting types 2 and 3 get a connection
                if (setting.deviceType == 2 || setting.deviceType == 3) {
                    // The intent reaches the connection twice: the constructor reads its XN code,
                    // then handleIntent processes it.
                    connection = new BlackboxBleConnection(this, intent);
                    connection.handleIntent(intent);
                } else {
                    BusHelper.postStateMessage(new StateMessage(BlackboxStatus.HW_TURN_OFF, 524288));
                    stopSelf();
                    return;
                }
            }
        } else {
            // A main screen that starts again hears the reused connection's state.
            BusHelper.postStateMessage(connection.getStateMessage());
        }
    }


    public void unregisterFromBus() {
        BusHelper.unregisterBus(this);
    }

    /**
     * Relaunches the app's launcher activity in a new, cleared task.
     */
    public void restartApp() {
        AppLogger.debug("BlackBoxService: tự động bật lại app");

        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mStartActivity);
    }
}
