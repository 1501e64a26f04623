/*
 * Runs the driver's main screen for one logged-in session. loadContent builds the controllers,
 * binds the shared map, registers the network receiver, starts the services and opens the server
 * connection on a separate thread, then shows the first trip screen. Server and blackbox traffic
 * comes in through onPacket, onPacketReceived and the status callbacks. These pass it on to the
 * menu controller and, through handleEvent, to whichever fragment is current. The held
 * TripSession, the saved meter controller and the loggedIn flag are shared state that finishTrip
 * and stopSession clear, and stopSession runs once, either from openLogin or from onDestroy.
 */
package com.peltafen.sdriver.main;

import com.peltafen.sdriver.main.passenger.PassengerFragment;
import com.peltafen.sdriver.main.passenger.PassengerController;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.AlertPlayer;
import com.peltafen.base.base.FragmentHost;
import com.peltafen.base.dialog.SimpleDialog;
import com.peltafen.base.map.MapLoadedCallback;
import com.peltafen.base.menu.NavigationItem;
import com.peltafen.base.net.NetBroadcastReceiver;
import com.peltafen.module.blackbox.BlackboxStatus;
import com.peltafen.parcelable.Address;
import com.peltafen.sdriver.general.NavigationUserActivity;
import com.peltafen.sdriver.login.LoginErrorType;
import com.peltafen.sdriver.login.WorkedTranferData;
import com.peltafen.sdriver.main.common.NotifyMenuManager;
import com.peltafen.sdriver.main.common.ViewOnMap;
import com.peltafen.sdriver.main.wait.NotifyListDialog;
import com.peltafen.widget.alert.AlertLayout;
import com.peltafen.sdriver.setting.SettingFragment;
import com.peltafen.sdriver.setting.bluetooth.BluetoothDeviceDialogFragment;
import com.peltafen.widget.notify.NotifyItem;
import com.peltafen.widget.notify.TimeMode;

import org.json.JSONException;

import unnamed.AckPingMessage;
import unnamed.AppConfig;
import unnamed.AppPrefs;
import unnamed.BaseCommand;
import unnamed.BaseEventHandler;
import unnamed.BlackboxManager;
import unnamed.ErrorLogger;
import unnamed.LayoutIds;
import unnamed.MainActivityHelper;
import unnamed.MapRouteMarkers;
import unnamed.MessageType2;
import unnamed.NullBlackBoxHandler;
import unnamed.Packet;
import unnamed.Packet2;
import unnamed.PreferenceStore;
import unnamed.Quotation;
import unnamed.QuotationTable;
import unnamed.ReloginCommand;
import unnamed.ScreenMode;
import unnamed.ServiceException;
import unnamed.StringResourceIds;
import unnamed.TcpClient;
import unnamed.ToastUtils;
import unnamed.TripSession;
import unnamed.TripTable;
import unnamed.UiUtils;
import unnamed.VehicleTracker;
import unnamed.ViewIdConstants;

/**
 * The driver's main screen. It hosts the trip screens (waiting, confirm, received, passenger,
 * payment ...) in one container above a shared map, holds the current trip, talks to the dispatch
 * server through {@link DriverMessageHandler} and {@link MessageTimeoutHandler} (the status loop),
 * shows the connection, GPS and blackbox state in the menu and the alert layout, and leads back
 * to the login screen on logout.
 */
public class MainActivity extends NavigationUserActivity implements MapLoadedCallback {

    /**
     * Counters of this screen, cleared by {@link #resetCounters()}.
     */
    public static class MainState {
        public int counter;
    }

    public final MainState mainState = new MainState();

    /**
     * The shared map shown under the trip screens.
     */
    public MapRouteMarkers mapRouteMarkers;

    /**
     * Fare rule of the driver's vehicle type; null when the company has none.
     */
    public Quotation priceConfig;

    /**
     * Gets every packet the blackbox sends while it is set (debug tools swap it).
     */
    public BaseEventHandler messageHandler;

    /**
     * Follows the device's network connection.
     */
    public NetBroadcastReceiver networkChecker;

    /**
     * Receives every server message once openConnection hands it to TcpClient; its lastMessageTime
     * backs getLastMessageTime.
     */
    private DriverMessageHandler driverMessageHandler;
    /**
     * Subscribed to TcpClient in connectToServer and removed in stopSession; it sends commands
     * with timeouts, and its counters are what resetCounters clears.
     */
    private MessageTimeoutHandler timeoutHandler;
    private MainActivityHelper helper;
    private StatusManager statusManager;
    private AlertController alertController;
    private MenuController menuController;
    private NotifyMenuManager notifyMenuManager;
    private LocationTracker locationTracker;
    /**
     * Either a BlackboxManager or a NullBlackBoxHandler, chosen from the setting in loadContent
     * and swapped by getBlackbox when the setting changes.
     */
    private VehicleTracker blackbox;
    /** The blackbox's last ping and whether it reports the vehicle online (BlackboxManager sets both). */
    public AckPingMessage lastPing;
    public boolean blackboxOnline;
    /**
     * Null when text-to-speech was off at loadContent, so stopSession checks it before shutting it
     * down.
     */
    private TripSpeaker speaker;
    private FeatureFlagMap featureFlags;
    /**
     * Null between trips; set by setCurrentTrip or prepareTripScreen and cleared by finishTrip.
     */
    private TripSession currentTrip;
    /**
     * The meter taken from a PassengerFragment as it is replaced, kept until finishTrip so
     * getMeterController still finds it while another screen shows.
     */
    private PassengerController meterController;
    /**
     * Null until onCreateOptionsMenu runs, so callers of getOptionsMenu must allow for null.
     */
    private Menu optionsMenu;
    private ViewOnMap sidePanel;
    private View footerView;
    private AlertLayout alertLayout;
    /**
     * True between onResume and onPause.
     */
    private boolean inForeground;
    /**
     * True from loadContent until stopSession; isLocationBlocked and onDestroy read it.
     */
    private boolean loggedIn;

    @Override
    public void loadContent(Bundle savedInstanceState) {
        // The layout must be inflated first, because the alert, map-overlay and footer views
        // looked up next live in it.
        getLayoutInflater().inflate(LayoutIds.home_activity, fragmentContainer, true);
        alertLayout = (AlertLayout) findViewById(ViewIdConstants.main_alert_view);
        sidePanel = (ViewOnMap) findViewById(ViewIdConstants.view_on_map);
        footerView = findViewById(ViewIdConstants.view_notification);
        enableDrawerNavigation();

        navigator = createFragmentRouter();
        featureFlags = new FeatureFlagMap(this, 3);
        statusManager = new StatusManager(this);
        notifyMenuManager = new NotifyMenuManager(this);
        alertController = new AlertController(this, alertLayout);
        // The three server handlers come from the router, so a flavour's createFragmentRouter can
        // supply its own; they must exist before resetCounters and connectToServer below use them.
        timeoutHandler = getNavigator().createMessageTimeoutHandler();
        driverMessageHandler = getNavigator().createDriverMessageHandler();
        helper = getNavigator().createMainActivityHelper();
        locationTracker = new LocationTracker(this);
        if (AppPrefs.isEnableTextToSpeech()) {
            speaker = new TripSpeaker(this);
        }
        blackbox = isBlackboxEnabled() ? new BlackboxManager(this) : new NullBlackBoxHandler();
        mapRouteMarkers = new MapRouteMarkers(this,
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(ViewIdConstants.map));
        // The same object also serves as the base class's mapManager, so both refer to one map.
        mapManager = mapRouteMarkers;
        mapRouteMarkers.setMapLoadedCallback(this);
        priceConfig = QuotationTable.getQuotationByVehicleTypeId(this, getServiceType().getId());
        // Set before anything that may read isLoggedIn or isLocationBlocked, such as the location
        // updates started below.
        loggedIn = true;
        resetCounters();

        // The receiver is registered before connecting, so network changes during the connect
        // already reach MainNetworkStateListener.
        networkChecker = new NetBroadcastReceiver(MainNetworkStateListener.create(this));
        networkChecker.register(this, isNetworkAvailable());
        helper.startServices();
        // Connecting comes after the handlers and services are in place, since the connection
        // hands messages straight to driverMessageHandler.
        connectToServer();
        // LocationTracker's startLocationUpdates (re)starts the default location updates.
        locationTracker.startLocationUpdates();
        blackbox.reset();
        setScreenOn(AppPrefs.getKeepScreen());
        MainHelper.registerBluetooth(this);
        MainHelper.requestServerTime(this);
        MainHelper.requestLoadApp(this);
        MainHelper.startBackgroundSync(this);
        // Exceptions from onSetupComplete, which subclasses may throw, are logged with an empty
        // message and do not stop the activity.
        try {
            onSetupComplete();
        } catch (JSONException | ServiceException e) {
            ErrorLogger.log("", e);
        }
    }

    /**
     * The router that creates and shows the trip screens; flavours return their own.
     */
    protected FragmentRouter createFragmentRouter() {
        return new FragmentRouter(this);
    }

    /**
     * Called once the screen and its handlers are set up.
     */
    public void onSetupComplete() throws JSONException, ServiceException {
        setupFragments();
    }

    /**
     * Opens the first screen: the screen of a running trip, else the waiting screen.
     */
    protected void setupFragments() {
        // Order matters: showHome works with the trip that prepareTripScreen loads.
        prepareTripScreen();
        getNavigator().showHome(true);
    }

    protected void resetCounters() {
        // Only the timeout handler's counters are cleared; loadContent and finishTrip call this.
        timeoutHandler.resetCounters();
    }

    /**
     * Hands the server connection made at login to this screen's handlers: the status loop is
     * ticked by the client and every server message goes to {@link DriverMessageHandler}.
     */
    private void connectToServer() {
        // Subscribing before the connect thread starts means the status loop is ticked from the
        // moment the client runs.
        TcpClient.getInstance().subscribedClients.add(timeoutHandler);
        // The connect runs on a thread named MainConnect, so loadContent returns without blocking
        // the UI thread.
        new Thread(MainActivityRunnable.create(this), "MainConnect").start();
    }

    /**
     * Blocks while connecting, so it runs on its own thread; a failed connect goes the relogin way.
     */
    void openConnection() {
        // connectToConfigured gets driverMessageHandler as the receiver of server messages and
        // reports success as a boolean.
        if (TcpClient.getInstance().connectToConfigured(driverMessageHandler)) {
            // The session opened at login is taken over with a synchronising relogin.
            timeoutHandler.sendMessageWithTimeout(ReloginCommand.create(getUserProfile(), currentTrip, true), null, false);
        } else {
            // On failure the handler is told DISCONNECTED with no extra info, as if the link had
            // dropped, so the usual disconnected path takes over.
            driverMessageHandler.onStateChanged(NetworkInfo.State.DISCONNECTED, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        inForeground = true;
    }

    @Override
    protected void onPause() {
        inForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // openLogin has already run stopSession and cleared loggedIn, so this guard keeps the
        // teardown from running twice when finish leads here.
        if (loggedIn) {
            stopSession();
        }
        super.onDestroy();
    }

    @Override
    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isInForeground() {
        return inForeground;
    }

    // ---------------------------------------------------------------- screens

    public FragmentRouter getNavigator() {
        // navigator is created by createFragmentRouter, so this cast holds as long as overrides
        // return a FragmentRouter.
        return (FragmentRouter) navigator;
    }

    public void showFragment(AbstractFragment fragment) {
        showFragment(fragment, null);
    }

    /**
     * Replaces the shown trip screen; the host is told once the new screen is ready.
     */
    public void showFragment(AbstractFragment fragment, FragmentHost host) {
        // The host is attached before the transaction, so the fragment has it by the time it
        // reports itself ready.
        fragment.setListener(host);
        // Clears any back handler the old screen installed; the new screen sets its own if it
        // needs one.
        setBackPressHandler(null);
        // The trip's meter goes on behind the next screen (PassengerFragment.onStop starts it).
        if (currentFragment instanceof PassengerFragment) {
            meterController = ((PassengerFragment) currentFragment).getMeterController();
        }
        // currentFragment changes at once, before the transaction runs, so handleEvent already
        // targets the new screen.
        currentFragment = fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ViewIdConstants.main_frame, fragment);
        // commitAllowingStateLoss lets a screen change go through even after the activity's state
        // was saved, where commit would throw.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The shared map is ready: the shown screen draws on it.
     */
    @Override
    public void onMapReady2(GoogleMap map) {
        // While no main-screen fragment shows, the ready map is not passed on.
        if (getMainFragment() != null) {
            getMainFragment().onMapReady2(map);
        }
    }

    /**
     * The shown screen when it is a main-screen fragment, else null.
     */
    public ExtendedAbstractFragment getMainFragment() {
        return currentFragment instanceof ExtendedAbstractFragment ? (ExtendedAbstractFragment) currentFragment : null;
    }

    /**
     * Gives an event (status change, notification, offline mode ...) to the shown screen.
     */
    public <T> void handleEvent(int event, T value) {
        // Event 1017 opens the notification list; if one is already on top it is updated instead
        // of stacking a second one.
        if (event == 1017) {
            // The badge's notifications, listed over whichever screen shows.
            NotifyListDialog list = isNotifyListOpen() ? (NotifyListDialog) getTopDialog() : new NotifyListDialog(this);
            list.setValue(event, value);
            showDialog(list);
        } else if (currentFragment != null) {
            // With no screen shown yet, other events are dropped.
            currentFragment.setValue(event, value);
        }
    }

    /**
     * A status of {@link StatusManager} changed: the menu and the shown screen follow it.
     */
    public void onStatusChanged(int code, int status) {
        // menuController is null until the options menu is created; onCreateOptionsMenu then seeds
        // it from StatusManager, so no state is lost.
        if (menuController != null) {
            menuController.onStatusChanged(this, code, status);
        }
        handleEvent(code, status);
    }

    /**
     * The device's network changed (code 28).
     */
    public void onNetworkStateChanged(NetworkInfo.State state) {
        // The status is the enum ordinal of NetworkInfo.State, so receivers compare against State
        // ordinals; showDisconnectAlert uses the same encoding.
        onStatusChanged(28, state.ordinal());
    }

    // ---------------------------------------------------------------- trip

    public TripSession getCurrentTrip() {
        return currentTrip;
    }

    public void setCurrentTrip(TripSession trip) {
        this.currentTrip = trip;
    }

    /**
     * Takes the trip stored on the device (e.g. restored at login) when none is held yet.
     */
    public void prepareTripScreen() {
        // A trip already held in memory wins over the stored one; the table is read only when none
        // is held.
        if (currentTrip == null) {
            currentTrip = TripTable.getActiveTrip(this);
        }
    }

    /**
     * Stores the current trip with its latest state.
     */
    public void refreshTripState() {
        if (currentTrip != null) {
            TripTable.insertOrUpdate(this, currentTrip);
        }
    }

    /**
     * Starts a navigation app to the pickup, or to the destination once the guest is on board.
     */
    public void openNavigation() {
        if (currentTrip != null) {
            // isDoing selects the destination, otherwise the pickup, so before boarding the driver
            // is guided to the guest.
            Address target = currentTrip.isDoing() ? currentTrip.dropoff : currentTrip.pickup;
            if (target != null && target.location != null) {
                // The coordinates are joined by a comma, e.g. latitude 10.77 and longitude 106.7
                // give google.navigation:q=10.77,106.7.
                Uri uri = Uri.parse("google.navigation:q=" + target.location.latitude + "," + target.location.longitude);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    // No app can navigate to it.
                }
            }
        }
    }

    public boolean hasTrip() {
        // A held trip that has not started counts as no trip, so canLogout allows logout and
        // onBlackboxTurnedOff stays silent for it.
        return currentTrip != null && currentTrip.isStarted();
    }

    public boolean isCurrentTrip(String tripId) {
        return currentTrip != null && currentTrip.isSameTrip(tripId);
    }

    /**
     * The trip session the given trip id belongs to, or null.
     */
    public TripSession findTripSession(String tripId) {
        // Only the current trip is searched; any other id gives null.
        return isCurrentTrip(tripId) ? currentTrip : null;
    }

    /**
     * A trip offer arrived: pending commands of the previous trip are dropped.
     */
    public void prepareNewTrip() {
        timeoutHandler.cancelAllTimeouts();
    }

    /**
     * The current trip ended (done, cancelled or refused): back to the waiting screen.
     */
    public void finishTrip() {
        if (currentTrip != null) {
            // Timers are cancelled before the reference is dropped, since nothing here could reach
            // them afterwards.
            currentTrip.cancelAllTimers();
        }
        currentTrip = null;
        // The saved meter goes too, so getMeterController returns null until the next passenger
        // screen.
        meterController = null;
        resetCounters();
        getNavigator().showTripWait();
    }

    // ---------------------------------------------------------------- server

    public MessageTimeoutHandler getTimeoutHandler() {
        return timeoutHandler;
    }

    public StatusManager getStatusManager() {
        return statusManager;
    }

    /**
     * True while the dispatch server answers.
     */
    public boolean isConnected() {
        // Both must hold: the device has a network, and the user profile is marked online.
        return StatusManager.isNetworkConnected() && getUserProfile().isOnline();
    }

    /**
     * Sends a command; its acknowledgement is awaited with the command's timeout.
     *
     * @return false when the server is not connected and nothing was sent
     */
    public boolean sendCommand(BaseCommand command) {
        // Offline, the command is neither sent nor queued; the caller gets false and must handle
        // it.
        if (!isConnected()) {
            return false;
        }
        timeoutHandler.sendMessageWithTimeout(command, null, false);
        return true;
    }

    /**
     * The commands that screens hand on (a cancel with its reason, a missed trip) go to the server;
     * the current trip keeps them, as their answers look them up there.
     */
    @Override
    public void sendToApplication(Object object) {
        // Objects other than commands are ignored.
        if (object instanceof BaseCommand) {
            if (currentTrip != null) {
                // Recorded before sending, so the trip holds it by the time an answer is looked
                // up; the record stays even when sendCommand returns false.
                currentTrip.putTrack((BaseCommand) object);
            }
            sendCommand((BaseCommand) object);
        }
    }

    /**
     * Like {@link #sendCommand(BaseCommand)}, showing the wait message until the answer comes.
     */
    public <T> boolean sendCommand(BaseCommand command, T waitMessage) {
        if (!isConnected()) {
            return false;
        }
        timeoutHandler.sendMessageShowingDialog(command, waitMessage);
        return true;
    }

    /**
     * Every server message passes here first; its time keeps the server clock.
     */
    public void onPacket(Packet2 packet) {
        // Stored for every packet, so the saved server time is that of the latest message.
        PreferenceStore.setServerTime(packet.timestamp);
    }

    /**
     * Time of the last message received from the server.
     */
    public long getLastMessageTime() {
        return driverMessageHandler.lastMessageTime;
    }

    public void showDisconnectAlert() {
        // The alert controller gets the ordinal of DISCONNECTED, the same encoding as
        // onNetworkStateChanged.
        alertController.onServerStateChanged(NetworkInfo.State.DISCONNECTED.ordinal());
    }

    /**
     * Tells the driver how the trip ended (refused, not selected, cancelled, removed) over the
     * waiting screen, which the trip's end opens.
     */
    public <T> void showMessage(T message) {
        // finishTrip runs first, so the dialog is shown after the waiting screen has replaced the
        // trip screen.
        finishTrip();
        showDialog(new SimpleDialog(this, message));
    }

    /**
     * The voice for trip texts; null when text-to-speech is off in the settings.
     */
    public TripSpeaker getSpeaker() {
        return speaker;
    }

    public void showStatus(String status) {
        ErrorLogger.log("Status: " + status);
    }

    // ---------------------------------------------------------------- notifications

    public NotifyMenuManager getNotifyStore() {
        return notifyMenuManager;
    }

    public void showNotify(NotifyItem item, MessageType2 type) {
        // The device vibrates and the status shows before the item is stored and the screen is
        // told with event 1016.
        MainHelper.vibrateAndShowStatus(this, type);
        notifyMenuManager.addNotify(item);
        handleEvent(1016, item);
    }

    /**
     * The server counted new articles: the shown screen offers to read them.
     */
    public void updateArticleCount(int count) {
        // A count of zero or less raises no event.
        if (count > 0) {
            NotifyItem item = new NotifyItem();
            item.count = count;
            item.timeMode = TimeMode.COUNT_FIRST_REQUEST;
            handleEvent(1016, item);
        }
    }

    public boolean isNotifyListOpen() {
        return getTopDialog() instanceof NotifyListDialog;
    }

    // ---------------------------------------------------------------- blackbox and location

    /**
     * The blackbox dialog turns the blackbox on and off while this screen shows: the handler
     * follows the setting.
     */
    public VehicleTracker getBlackbox() {
        // The held handler is swapped only when the setting and its isActive disagree; the old one
        // is stopped and paused before it is replaced.
        if (isBlackboxEnabled() != blackbox.isActive()) {
            blackbox.stop();
            blackbox.pause();
            blackbox = isBlackboxEnabled() ? new BlackboxManager(this) : new NullBlackBoxHandler();
        }
        return blackbox;
    }

    public boolean isBlackboxEnabled() {
        return AppPrefs.isEnableBlackbox();
    }

    /** The GPS wait-time button of the in-car trip screen stays hidden while the company has GPS waiting off. */
    public boolean isStopWaitDisabled() {
        return !AppConfig.getBoolean(AppConfig.ENABLE_CALC_WAIT_TIME_GPS);
    }

    public boolean isBlackboxConnected() {
        // Reads the held handler directly, without the swap getBlackbox may do.
        return blackbox.getBlackbox() == BlackboxStatus.BLACKBOX_CONNECTED;
    }

    /**
     * Every packet of the blackbox passes here first.
     */
    public void onPacketReceived(Packet packet) {
        // With no handler set, blackbox packets are dropped here.
        if (messageHandler != null) {
            messageHandler.write(packet);
        }
    }

    /**
     * The blackbox settings: pick, pair and connect the device.
     */
    public void openBluetoothSettings() {
        showDialogFragment(BluetoothDeviceDialogFragment.newInstance());
    }

    /**
     * The fare meter of the trip, also while another screen shows over its passenger screen (the
     * debug replays drive it from there), else null.
     */
    public PassengerController getMeterController() {
        // A shown PassengerFragment's own meter wins; the saved one is used only while another
        // screen is shown.
        return getCurrentFragment() instanceof PassengerFragment ? ((PassengerFragment) getCurrentFragment()).getMeterController() : meterController;
    }

    /**
     * The settings screen while it shows: it is told when the blackbox dialog over it closes.
     */
    public SettingFragment getSettingCallback() {
        return getCurrentFragment() instanceof SettingFragment ? (SettingFragment) getCurrentFragment() : null;
    }

    public void onBlackboxTurnedOff() {
        // The driver is warned only during a started trip.
        if (hasTrip()) {
            showDialog(new SimpleDialog(this, Integer.valueOf(StringResourceIds.blackbox_disconnected)));
        }
    }

    /**
     * Locations are ignored once the session has ended.
     */
    public boolean isLocationBlocked() {
        return !loggedIn;
    }

    public LocationTracker getLocationService() {
        return locationTracker;
    }

    /**
     * The status loop's 3 s tick: the location tracker and the shown screen, once ready, count the time.
     */
    public void onStatusTimer(int elapsed) {
        // The tracker counts every tick, but the screen is ticked only once isContentReady, so a
        // screen still loading gets none.
        locationTracker.onTimerTick(elapsed);
        if (currentFragment != null && currentFragment.isContentReady()) {
            currentFragment.onUnbind(elapsed);
        }
    }

    public void onGpsStopped(int status) {
        // The alert plays only when the company config enables it.
        if (AppConfig.getBoolean("ALERT_DISCONNECT_NETWORK_GPS")) {
            AlertPlayer.startNetworkAlert(this);
        }
    }

    // ---------------------------------------------------------------- screen parts

    /**
     * The map overlay with its state widget.
     */
    public ViewOnMap getSidePanel() {
        return sidePanel;
    }

    public View getTopPanel() {
        return alertLayout;
    }

    /**
     * Mode 0 shows the trip screen alone; any other mode shows the map overlay above it.
     */
    public void changeMapMode(int mode) {
        if (mode == 0) {
            sidePanel.setVisibility(View.GONE);
        } else {
            sidePanel.showMapAndButton();
        }
    }

    public void setHeaderVisibility(int visibility) {
        setToolbarVisibility(visibility);
    }

    public void setFooterVisibility(int visibility) {
        // footerView is null when the layout has none, and the visibility is only set when it
        // differs.
        if (footerView != null && footerView.getVisibility() != visibility) {
            footerView.setVisibility(visibility);
        }
    }

    /**
     * Back to the drawer icon after a screen that showed its own navigation icon.
     */
    public void resetActionBar() {
        enableDrawerNavigation();
    }

    /**
     * Back on the waiting screen leaves the app running in the background.
     */
    public void handleBack() {
        moveTaskToBack(true);
    }

    /**
     * Removes a widget view that was put over the map.
     */
    public void removeMapWidget(int viewId) {
        View widget = findViewById(viewId);
        // A missing view is ignored; otherwise it is taken out of whichever parent holds it.
        if (widget != null) {
            ((ViewGroup) widget.getParent()).removeView(widget);
        }
    }

    /**
     * Without "always play", a playing alert stops at once.
     */
    public void setAlwaysPlayAudio(boolean alwaysPlay) {
        if (!alwaysPlay) {
            AlertPlayer.stopAlert(this);
        }
    }

    public void setScreenOn(ScreenMode mode) {
        // Any mode other than SCREEN_ON clears the keep-on flag.
        if (mode == ScreenMode.SCREEN_ON) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Turns the screen on for an event that needs the driver.
     *
     * @return true when the screen was off and has been woken
     */
    public boolean wakeScreen(String tag) {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // An already interactive screen gets no wake lock, and the method returns false.
        if (powerManager.isInteractive()) {
            return false;
        }
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, tag);
        // The lock is acquired with a 3000 ms timeout, after which it releases itself, so no
        // release call is needed.
        wakeLock.acquire(3000);
        return true;
    }

    // ---------------------------------------------------------------- menu and drawer

    public Menu getOptionsMenu() {
        return optionsMenu;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(unnamed.ViewIds.connection_state, menu);
        optionsMenu = menu;
        // A new controller is made each time the menu is created, e.g. after updateMenu
        // invalidates it.
        menuController = new MenuController(menu, alertController);
        // Codes 20, 21 and 24 seed the network, vehicle and blackbox items from StatusManager's
        // current values, since changes before this point reached no menu.
        menuController.onStatusChanged(this, 20, StatusManager.getNetworkState());
        menuController.onStatusChanged(this, 21, StatusManager.getVehicleState());
        menuController.onStatusChanged(this, 24, StatusManager.getBlackboxState());
        notifyMenuManager.updateBadge();
        // Event 1002 hands the new controller to the shown screen.
        handleEvent(1002, menuController);
        return true;
    }

    public void updateMenu() {
        supportInvalidateOptionsMenu();
    }

    public void setMenuItemSelected(int itemId, boolean selected) {
        // Does nothing before the menu is created or when the item is not in it.
        if (optionsMenu != null && optionsMenu.findItem(itemId) != null) {
            optionsMenu.findItem(itemId).setChecked(selected);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // As the other screens do: every result goes on to the visible fragment (the address
        // search, the payment apps), which filters by request code.
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The four status and settings items are handled here; any other item goes to the shown
        // screen, and that screen's answer is returned.
        if (id == ViewIdConstants.menu_connect) {
            MenuController.handleConnectMenu(this, item);
        } else if (id == ViewIdConstants.menu_gps_status) {
            MenuController.showWaitAlert(this, item);
        } else if (id == ViewIdConstants.menu_bb_status) {
            openBluetoothSettings();
        } else if (id == ViewIdConstants.menu_developer) {
            MenuController.handleSettingMenu(this, item);
        } else if (currentFragment != null) {
            return currentFragment.onOptionsItemSelected(item);
        }
        // Handled items, and unhandled ones when no screen shows, report true.
        return true;
    }

    @Override
    protected void onDrawerItemSelected(int itemId) {
        super.onDrawerItemSelected(itemId);
        // Only an explicit false blocks the item; an item with no flag (null) is allowed.
        Boolean enabled = featureFlags.get(itemId);
        if (enabled != null && !enabled) {
            return;
        }
        switch (itemId) {
            case NAV_HISTORY:
                navigator.openHistory();
                break;
            case NAV_ARTICLE:
                navigator.openArticle();
                break;
            case NAV_SUPPORT:
                navigator.openSupport();
                break;
            case NAV_SURVEY:
                navigator.openSurvey();
                break;
            case NAV_WALLET:
                navigator.openWallet();
                break;
            case NAV_LOCK_HISTORY:
                navigator.openLockHistory();
                break;
            case NAV_ITEM_2:
                getNavigator().showSetting();
                break;
            case NAV_ITEM_3:
                getNavigator().showLogout();
                break;
            // Any other id, including home, shows the home screen.
            default:
                getNavigator().showHome(true);
                break;
        }
    }

    /**
     * A click on a list of drawer items, wherever the list is shown.
     */
    static void onDrawerItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The activity is found from the list's context, so the list must be shown inside a
        // MainActivity or the cast fails.
        MainActivity activity = (MainActivity) UiUtils.findActivity(parent.getContext());
        // The clicked row's NavigationItem id goes through the same feature-flag check as drawer
        // selections.
        activity.onDrawerItemSelected(((NavigationItem) parent.getItemAtPosition(position)).id);
    }

    @Override
    public void onClickUserNavigation(View v) {
        navigator.openUser();
    }

    // ---------------------------------------------------------------- logout

    public boolean canLogout() {
        return !hasTrip();
    }

    public boolean canGoOffline() {
        return AppConfig.getBoolean("LOGOUT_RUN_OFFLINE_MODE");
    }

    public void logout(LoginErrorType type) {
        WorkedTranferData data = new WorkedTranferData();
        data.leaveAccountType = type;
        openLogin(data);
    }

    public void logout(LoginErrorType type, String message) {
        // The toast is shown before the screen closes.
        ToastUtils.showSimple(this, message);
        logout(type);
    }

    /**
     * Ends the session of this screen and opens the login screen with the reason.
     */
    public void openLogin(WorkedTranferData data) {
        // The session is stopped before the login screen is opened, so the connection and location
        // updates are already shut down when it starts.
        stopSession();
        getNavigator().openLogin(data);
        finish();
    }

    private void stopSession() {
        // Cleared first, so isLocationBlocked turns true and locations are ignored while the rest
        // shuts down.
        loggedIn = false;
        networkChecker.unregister(this);
        // Pending timeouts are cancelled before the handler is unsubscribed and the client
        // disconnected, so none is left waiting on a closed link.
        timeoutHandler.cancelAllTimeouts();
        TcpClient.getInstance().subscribedClients.remove(timeoutHandler);
        TcpClient.getInstance().disconnect();
        blackbox.stop();
        blackbox.pause();
        // LocationTracker's stopLocationUpdates stops the updates.
        locationTracker.stopLocationUpdates();
        helper.stopServices();
        if (speaker != null) {
            speaker.shutdown();
        }
    }

    // ---------------------------------------------------------------- debug

    public boolean isDebugMode() {
        // Cast to the app's Application class, which holds the debug flag.
        return ((com.peltafen.application.Application) getApplication()).isDebugMode();
    }

    public boolean isDebugUser() {
        return AppPrefs.isDeveloper();
    }
}
