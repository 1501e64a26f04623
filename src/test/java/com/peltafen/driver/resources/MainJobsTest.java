/*
 * End-to-end tests of the main screen after login. Each test logs a driver in, lets host.run
 * advance time in real 50 ms steps so the app can exchange messages with the server, and then
 * checks the screen's texts, toasts and dialogs against the server's state. That state includes
 * the vehicle's state bits, lot queues, relogin counts and whether the session is connected. The
 * static helpers drawerItem and toasts are also used by the other test classes. GPS fixes are fed
 * through AppHost.gps, and some checks depend on whether a fix has been given yet.
 */
package com.peltafen.driver.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import com.peltafen.sdriver.article.ArticleActivity;
import com.peltafen.sdriver.general.AlarmReceiver;
import com.peltafen.sdriver.general.NavigationUserActivity;
import com.peltafen.sdriver.history.HistoryActivity;
import com.peltafen.sdriver.lock.history.LockHistoryActivity;
import com.peltafen.sdriver.survey.SurveyActivity;
import com.peltafen.sdriver.wallet.WalletActivity;
import com.peltafen.sdriver.login.LoginActivity;
import com.peltafen.sdriver.main.NotificationService;
import com.peltafen.sdriver.main.wait.node.NodeOnMapDialogFragment;
import com.peltafen.sdriver.support.SupportActivity;
import com.peltafen.base.menu.NavigationItem;

import unnamed.ActionData;
import unnamed.AppPrefs;
import unnamed.BitUtils;
import unnamed.Landmark;
import unnamed.MessageType2;
import unnamed.VehicleStateFlag;
import unnamed.ViewIdConstants;

/** The main screen after login, against the dispatch stand-in. */
public class MainJobsTest extends StandInJobs {
    @Test
    public void waitingScreenShowsTheDriverAndTheReadyToggleReachesTheServer() throws Exception {
        Activity main = logIn();
        assertEquals(G7MainActivity.class, main.getClass());
        AppHost.gps(21.0285, 105.8522);
        host.run(3500);
        // a car that stands with a GPS fix is not reported as GPS off
        assertEquals(0, BitUtils.getBitValue(VehicleStateFlag.GPS_OFF, server.lastState("driver1").stateFlags));
        String texts = LoginJobsTest.texts(main.getWindow().getDecorView());
        assertTrue(texts, texts.contains("Nguyen Van An") && texts.contains("30A-12345") && texts.contains("5.0"));
        // the phone's installed apps reached the server
        assertTrue(AppPrefs.isSendInstalledApps());
        // "keep the screen on" is stored on by default: the screen holds it
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        int before = readyWork();
        main.findViewById(ViewIdConstants.state_working).performClick();
        host.run(3500);
        // readyWork is read before and after one tap on the ready toggle; a difference shows the
        // change reached the server.
        assertNotEquals(before, readyWork());

        main.findViewById(ViewIdConstants.trip_number_hotline).performClick();
        host.run(500);
        // An intent with no component is only recorded by the host, so the call shows up as the
        // last entry in otherApps with a tel: URI.
        assertEquals("tel:0240000000", host.otherApps.get(host.otherApps.size() - 1).getDataString());
    }

    private Activity logIn() throws Exception {
        return LoginJobsTest.logIn(host, "driver1", "123456", "30A-12345");
    }

    @Test
    public void optionsMenuShowsStatusAndGuardsTheSettings() throws Exception {
        Activity main = LoginJobsTest.logIn(host, "driver1", "123456", "30A-12345");
        host.run(3500);
        shadowOf(main).clickMenuItem(ViewIdConstants.menu_gps_status);
        host.run(300);
        // The GPS status item shows a toast whose text includes the time of the last server
        // message.
        assertTrue(toasts(), toasts().contains("Last server message:"));

        // no fix yet: the connection item waits for the location
        shadowOf(main).clickMenuItem(ViewIdConstants.menu_connect);
        host.run(300);
        // No fix was given in this test, so the connection item's dialog shows the reason it is
        // waiting.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(ResourceIds.waiting_reason).isShown());

        // a driver who is not a debug user gets the password dialog before the settings
        shadowOf(main).clickMenuItem(ViewIdConstants.menu_developer);
        host.run(300);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.PasswordDialog_pw).isShown());
    }

    /** Taps the first lot of the near list and joins it. */
    private void joinNearLot(Activity main, String name) throws InterruptedException {
        // The assertion checks that the expected lot is first in the near list before row 0 is
        // tapped, so a change in the list's order fails here and not at the join.
        ListView near = main.findViewById(ViewIdConstants.TripWaitFragment_near_region_listview);
        assertEquals(name, ((Landmark) near.getItemAtPosition(0)).name);
        near.performItemClick(near.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.node_dialog_join_node_btn).performClick();
        host.run(2000);
    }

    /** Taps the row of the lot panel that shows the lot, which opens its dialog. */
    private static void tapLot(ListView lots, String name) {
        // Every row whose text contains the name is clicked, because the loop does not stop at the
        // first match.
        for (int i = 0; i < lots.getChildCount(); i++) {
            if (LoginJobsTest.texts(lots.getChildAt(i)).contains(name)) {
                lots.performItemClick(lots.getChildAt(i), i, 0);
            }
        }
    }

    @Test
    public void lotPanelQueuesTheCarAtTwoLotsAndLeavingOneKeepsTheOther() throws Exception {
        // driver2's state bits queue the car at lots; Noi Bai Airport and the railway station are synced lots
        Activity main = LoginJobsTest.logIn(host, "driver2", "654321", "30A-67890");
        AppHost.gps(21.2187, 105.8042);
        host.run(4000);
        joinNearLot(main, "Noi Bai Airport");
        // After joining, the first lot's queue on the server holds only driver2.
        assertEquals(Arrays.asList("driver2"), server.lotQueue("NB"));
        // the drive to the railway station: its fix comes after the 30 s in which the app refuses a jump
        // that fast, and the lot tracker takes every other fix
        host.run(31000);
        AppHost.gps(21.0245, 105.8412);
        // The same fix is given twice, one second apart; with the tracker taking every other fix,
        // this makes sure one of the two is used.
        host.run(1000);
        AppHost.gps(21.0245, 105.8412);
        host.run(3000);
        joinNearLot(main, "Hanoi Railway Station");
        assertEquals(Arrays.asList("driver2"), server.lotQueue("GHN"));
        // Joining the second lot keeps the car in the first lot's queue, so the car is queued at
        // two lots at once.
        assertEquals(Arrays.asList("driver2"), server.lotQueue("NB"));
        ListView lots = main.findViewById(ViewIdConstants.TripWaitFragment_region_status_listview);
        String places = LoginJobsTest.texts(lots);
        assertTrue(places, places.contains("Noi Bai Airport") && places.contains("Hanoi Railway Station"));

        tapLot(lots, "Hanoi Railway Station");
        ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.node_dialog_out_node_btn).performClick();
        host.run(4000);
        // Leaving the second lot empties only that queue; the first lot still holds driver2.
        assertEquals(Arrays.asList(), server.lotQueue("GHN"));
        assertEquals(Arrays.asList("driver2"), server.lotQueue("NB"));
        assertTrue(LoginJobsTest.texts(lots).contains("Noi Bai Airport"));
        // the lot left stays listed, to be joined again
        host.run(4000);
        places = LoginJobsTest.texts(lots);
        assertTrue(places, places.contains("Noi Bai Airport") && places.contains("Hanoi Railway Station"));

        // the lot's map, and the phone turns: made again, the map still shows the lot and its distance
        tapLot(lots, "Noi Bai Airport");
        ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.node_dialog_on_map_btn).performClick();
        host.run(2000);
        // host.rotate recreates the top activity from its saved state, so the map dialog fragment
        // must be restored on the new activity.
        main = host.rotate();
        host.run(2000);
        String map = LoginJobsTest.texts(fragment(main, NodeOnMapDialogFragment.class).getView());
        assertTrue(map, map.contains("Distance: "));
    }

    @Test
    public void drawerItemsOpenTheirScreensAsTheServerConfigAllows() throws Exception {
        Activity main = logIn();
        // Each row pairs a drawer id with the activity class that item must open, and all six
        // items are tried in turn.
        Object[][] items = {
                {NavigationUserActivity.NAV_HISTORY, HistoryActivity.class},
                {NavigationUserActivity.NAV_ARTICLE, ArticleActivity.class},
                {NavigationUserActivity.NAV_SUPPORT, SupportActivity.class},
                {NavigationUserActivity.NAV_LOCK_HISTORY, LockHistoryActivity.class},
                {NavigationUserActivity.NAV_WALLET, WalletActivity.class},
                {NavigationUserActivity.NAV_SURVEY, SurveyActivity.class}};
        for (Object[] item : items) {
            drawerItem(main, (Integer) item[0]);
            Activity screen = host.run(1500);
            assertEquals(item[1], screen.getClass());
            screen.finish();
            // After finish, host.current skips the finishing activity, so the main screen is on
            // top again within 300 ms.
            assertEquals(G7MainActivity.class, host.run(300).getClass());
        }
    }

    @Test
    public void losingTheNetworkRaisesTheAlertAndGettingItBackClearsIt() throws Exception {
        Activity main = LoginJobsTest.logIn(host, "driver1", "123456", "30A-12345");
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        // The Wi-Fi info is kept so the same network can be restored after the outage.
        NetworkInfo wifi = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Both the null active network and the no-connectivity extra are set, so the app sees no
        // network whichever one it reads.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        host.run(1000);
        assertTrue(LoginJobsTest.texts(main.getWindow().getDecorView()).contains("No network connection."));

        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The 4 s run gives the app time to reconnect before the alert is checked to be gone.
        host.run(4000);
        assertFalse(LoginJobsTest.texts(main.getWindow().getDecorView()).contains("No network connection."));
    }

    @Test
    public void serverSilenceMakesTheAppReconnectAndRelogin() throws Exception {
        LoginJobsTest.logIn(host, "driver1", "123456", "30A-12345");
        int before = server.relogins("driver1");
        server.silence("driver1", true);
        // the app waits five status cycles (15 s) for an answer
        host.run(12000);
        assertEquals(before, server.relogins("driver1"));
        host.run(8000);
        assertTrue(server.relogins("driver1") > before);
    }

    @Test
    public void invokedReloginPicksTheSessionUpAgain() throws Exception {
        LoginJobsTest.logIn(host, "driver1", "123456", "30A-12345");
        int before = server.relogins("driver1");
        assertTrue(server.push("driver1", MessageType2.INVOKE_RELOGIN, null));
        host.run(4000);
        // The pushed request causes exactly one more relogin, and the session is connected again
        // afterwards.
        assertEquals(before + 1, server.relogins("driver1"));
        assertTrue(server.isConnected("driver1"));
    }

    @Test
    public void operatorLogoutEndsTheSessionOnTheLoginScreen() throws Exception {
        LoginJobsTest.logIn(host, "driver1", "123456", "30A-12345");
        host.run(1000);
        ActionData logout = new ActionData();
        // The key field carries the text the operator's logout shows.
        logout.key = "Logged out by the operator";
        assertTrue(server.push("driver1", MessageType2.OPERATOR_LOGOUT, logout));
        Activity login = host.run(2000);
        assertEquals(LoginActivity.class, login.getClass());
        assertFalse(server.isConnected("driver1"));
    }

    /** Clicks the drawer item with the given NavigationUserActivity.NAV_* id, as the driver taps it. */
    static void drawerItem(Activity main, int id) {
        ListView drawer = main.findViewById(ViewIdConstants.drawer_list);
        // Items are matched by their NavigationItem id, not by position, so the test does not
        // depend on which items the server's config shows; the position i is also passed as the
        // item id.
        for (int i = 0; i < drawer.getCount(); i++) {
            if (((NavigationItem) drawer.getItemAtPosition(i)).id == id) {
                drawer.performItemClick(drawer.getChildAt(i), i, i);
                return;
            }
        }
        // No item with that id is in the drawer, for example when the server's config hides it.
        throw new AssertionError("no drawer item " + id);
    }

    static String toasts() {
        StringBuilder toasts = new StringBuilder();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Each toast's message is read from its view's message TextView and followed by a
            // newline; the app's shown toasts cover the whole test.
            toasts.append(((TextView) toast.getView().findViewById(ResourceIds.message)).getText()).append('\n');
        }
        return toasts.toString();
    }

    @Test
    public void noticeButtonsReachTheOperatorAndAreAcknowledged() throws Exception {
        Activity main = logIn();
        View sos = main.findViewById(ViewIdConstants.trip_wait_notice_sos);
        // The SOS button must be visible on the waiting screen before it is tapped.
        assertTrue(sos.isShown());
        sos.performClick();
        host.run(1500);
        assertTrue(toasts(), toasts().contains("The operator received your SOS."));

        // a guest report needs the driver's position
        main.findViewById(ViewIdConstants.trip_wait_notice_has_customer).performClick();
        host.run(500);
        // No fix has been given yet, so the passenger report is refused with a message; after the
        // fix the same tap succeeds.
        assertTrue(toasts(), toasts().contains("Your location is not known yet."));
        AppHost.gps(21.0285, 105.8522);
        host.run(1500);
        main.findViewById(ViewIdConstants.trip_wait_notice_has_customer).performClick();
        host.run(1500);
        assertTrue(toasts(), toasts().contains("The operator received your passenger report."));
    }

    @Test
    public void mainScreenKeepsItselfAliveUntilLogoutFromTheDrawer() throws Exception {
        Activity main = LoginJobsTest.logIn(host, "driver1", "123456", "30A-12345");
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm watchdog = shadowOf(alarms).peekNextScheduledAlarm();
        // The repeating alarm fires every 1000 ms and targets AlarmReceiver.
        assertEquals(1000L, watchdog.interval);
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(watchdog.operation).getSavedIntent().getComponent().getClassName());
        // This test never calls host.serve, so host.run leaves the started-service queue untouched
        // and the NotificationService start is still queued here.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        // The service is built and started by the test itself, with the same intent, to check that
        // it runs in the foreground.
        NotificationService service = Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).getLastForegroundNotification() != null);

        // The drawer item NAV_ITEM_3 opens the view that holds the sign-out button tapped next.
        drawerItem(main, NavigationUserActivity.NAV_ITEM_3);
        host.run(500);
        main.findViewById(ViewIdConstants.btn_out_work).performClick();
        assertEquals(LoginActivity.class, host.run(2000).getClass());
        assertFalse(server.isConnected("driver1"));
        // After logout there is no scheduled alarm left, and the next stopped service is
        // NotificationService.
        assertEquals(null, shadowOf(alarms).peekNextScheduledAlarm());
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
