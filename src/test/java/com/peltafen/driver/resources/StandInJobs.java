/*
 * Base for Robolectric tests that drive the app from a fresh process against a DispatchServer,
 * which is started before each test and closed after it. The helpers walk the app's screens in the
 * order a user would: log in, pair a TaxiMeter through the settings dialog, open the debug screen,
 * answer the speech check and pick a place. Each step clicks a view and then lets host run for a
 * fixed time, so posted work and replies land before the next lookup. fragment, find and
 * dialogText read the UI those steps leave behind, and readyWork reads what the server last heard.
 */
package com.peltafen.driver.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.peltafen.module.blackbox.BlackBoxService;
import com.peltafen.sdriver.general.NavigationUserActivity;
import com.peltafen.sdriver.login.LoginActivity;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.setting.bluetooth.BluetoothDeviceDialogFragment;
import com.peltafen.widget.ImageEditTextLayout;
import com.peltafen.zdebug.DebugFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import standin.dispatch.DispatchServer;
import unnamed.BitUtils;
import unnamed.MessageType;
import unnamed.TcpClient;
import unnamed.VehicleStateFlag;
import unnamed.ViewIdConstants;

/** Jobs run from the start against the dispatch stand-in: each test is a new app process on the test phone. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInJobs {
    /**
     * One AppHost per test instance; helpers call host.run between clicks and use the activity it
     * returns as the one now in front.
     */
    protected final AppHost host = new AppHost();
    /**
     * Null until start has run; stop closes it after the TCP client disconnects.
     */
    protected DispatchServer server;

    @Before
    public void start() throws Exception {
        // Permissions and a fresh process come before the server starts, so each test begins from
        // launch with nothing left over from the last.
        AppHost.grantAll();
        AppHost.newProcess();
        AppHost.phone();
        server = new DispatchServer().start();
    }

    /** driver1's ready-to-work bit as the stand-in last heard it. */
    protected int readyWork() {
        // Reads the READY_WORK bit of the state flags the server last recorded for driver1, the
        // account that pair logs in with.
        return BitUtils.getBitValue(VehicleStateFlag.READY_WORK, server.lastState("driver1").stateFlags);
    }

    /** Opens the settings from the drawer, then the taximeter dialog from its row; its search finds the meter. */
    protected View meterDialog(Activity main, TaxiMeter meter) throws InterruptedException {
        // The waits of 1500, 1500 and 500 ms let the drawer, the settings screen and the dialog
        // open before each lookup.
        MainJobsTest.drawerItem(main, NavigationUserActivity.NAV_ITEM_2);
        host.run(1500);
        main.findViewById(ViewIdConstants.setting_enable_bb_bluetooth).performClick();
        host.run(1500);
        // This must come after the dialog has started a discovery, because endDiscovery does
        // nothing while the adapter is not discovering.
        meter.endDiscovery();
        host.run(500);
        // fragment returns null when no BluetoothDeviceDialogFragment is attached, so this line
        // throws if the dialog did not open.
        return fragment(main, BluetoothDeviceDialogFragment.class).getDialog().getWindow().getDecorView();
    }

    /** Opens the debug screen behind the password from the options menu's settings item. */
    protected Activity debugScreen(Activity main) throws Exception {
        shadowOf(main).clickMenuItem(ViewIdConstants.menu_developer);
        host.run(300);
        ((ImageEditTextLayout) ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.PasswordDialog_pw)).getEditText().setText("saohn-dev");
        ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.PasswordDialog_ok).performClick();
        host.run(1000);
        // The test fails unless the fragment in front after the 1 s wait is DebugFragment.
        assertEquals(DebugFragment.class, ((MainActivity) main).getCurrentFragment().getClass());
        return main;
    }

    /** Turns the developer mode on: the main screen starts again, and its settings item opens the debug screen. */
    protected Activity developer(Activity main) throws Exception {
        main.findViewById(ViewIdConstants.zdebug_enable_debug).performClick();
        // Enabling developer mode restarts the main screen, so main is replaced by the activity
        // host.run returns, and the old reference is no longer used.
        main = host.run(1500);
        shadowOf(main).clickMenuItem(ViewIdConstants.menu_developer);
        host.run(1000);
        return main;
    }

    /** The activity's fragment of the type, or null. */
    protected static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // The activity must be an AppCompatActivity, or the cast throws; the first match in the
        // manager's list wins when several fragments share the type.
        for (Fragment fragment : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * Taps the speech row of the settings screen: the phone's voice engine, another app, passes the voice data
     * check the app asks for and starts. Returns the app's check request.
     */
    protected Intent speechRow(Activity main) throws InterruptedException {
        main.findViewById(ViewIdConstants.setting_enable_tts).performClick();
        host.run(500);
        // The voice data check is taken to be the last intent sent to another app, so an empty
        // host.otherApps makes this throw.
        Intent check = host.otherApps.get(host.otherApps.size() - 1);
        // The check's result is fed back as a pass, then the last TextToSpeech instance's init
        // listener is fired with SUCCESS, so the app sees a ready engine without a real one.
        shadowOf(main).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        host.run(500);
        return check;
    }

    /**
     * Chooses the meter in the blackbox dialog (which logs the driver out), logs in again and finishes the dialog
     * with the default clock type.
     */
    protected Activity pair(TaxiMeter meter) throws Exception {
        host.serve(BlackBoxService.class);
        Activity main = LoginJobsTest.logIn(host, "driver1", "123456", "30A-12345");
        ListView devices = meterDialog(main, meter).findViewById(ViewIdConstants.setting_paired_listview);
        // On failure the message lists every text the dialog's list shows.
        assertTrue(LoginJobsTest.texts(devices), LoginJobsTest.texts(devices).contains(meter.address));
        // The first row is clicked; the meter is the only bonded device TaxiMeter sets up, so that
        // row is the meter.
        devices.getChildAt(0).findViewById(ViewIdConstants.btn_connect).performClick();
        host.run(500);
        ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.positive_btn).performClick();
        // After 2 s the activity in front must be LoginActivity, since confirming the meter logs
        // the driver out.
        Activity login = host.run(2000);
        assertEquals(LoginActivity.class, login.getClass());
        main = LoginJobsTest.submitLogin(host, login, "driver1", "123456", "30A-12345");
        // the chosen meter is kept: finishing turns the blackbox on
        meterDialog(main, meter).findViewById(ViewIdConstants.BluetoothDeviceDialogFragment_btn_finish).performClick();
        host.run(1000);
        ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.ChoiceClock_btn_ok).performClick();
        // The 8 s wait lets the app connect to the meter and send START_WORK, which the meter's
        // received list must then hold.
        host.run(8000);
        assertTrue(meter.received.toString(), meter.received.contains(MessageType.START_WORK));
        return main;
    }

    /** On the address search the screen opened, types the query and picks the first place found. */
    protected void pickPlace(String query) throws InterruptedException {
        // The activity in front after 2 s is taken as the search screen; after the query is typed,
        // a further 2 s lets the results load.
        Activity search = host.run(2000);
        ((EditText) search.findViewById(ViewIdConstants.search_src_text)).setText(query);
        host.run(2000);
        ListView places = search.findViewById(ViewIdConstants.listview);
        // The first row is clicked at position 0 with id 0.
        places.performItemClick(places.getChildAt(0), 0, 0);
        host.run(3000);
        assertTrue(search.isFinishing());
    }

    /** The texts shown by the latest dialog. */
    protected static String dialogText() {
        return LoginJobsTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The first shown view of the type under view, or null. */
    protected static <T extends View> T find(View view, Class<T> type) {
        // The search is depth-first in child order; a view matches only if it has the type and
        // isShown, so nothing under a hidden view is ever returned.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @After
    public void stop() {
        // The app's TcpClient singleton is disconnected first, then the server that start opened
        // is closed.
        TcpClient.getInstance().disconnect();
        server.close();
    }
}
