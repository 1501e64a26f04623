/*
 * Drives the app's first screens end to end through the inherited host and server: launch,
 * registering with a device key, restoring a registration, logging in, and the advert list and
 * fake-location check that can follow login. The login helpers are static so the main-screen and
 * settings tests reuse them. Each helper builds on the one before, so a full login always starts
 * from a fresh launch through the register screen. Every step taps a view and then calls host.run
 * with a time budget in milliseconds, which returns the activity on top afterwards. Assertions
 * read views, dialogs, toasts and the server's recorded state.
 */
package com.peltafen.driver.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peltafen.module.advert.sync.AdvertisementDialogFragment;
import com.peltafen.sdriver.login.LoginActivity;
import com.peltafen.sdriver.login.restrictapp.FakedLocationAppActivity;
import com.peltafen.sdriver.register.RegisterActivity;
import com.peltafen.widget.ImageEditTextLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdditionalFeeTypeTable;
import unnamed.AdvertisementDao;
import unnamed.AdvertisementModel;
import unnamed.AppDataCleaner;
import unnamed.AppPrefs;
import unnamed.AppConfig;
import unnamed.CommandDao;
import unnamed.ViewIdConstants;

/** J1 register and J3 login, from the start against the dispatch stand-in. */
public class LoginJobsTest extends StandInJobs {
    /**
     * The view is cast without a check, so field must be the id of an ImageEditTextLayout on that
     * activity; any other view fails the test with a ClassCastException.
     */
    static void type(Activity activity, int field, String text) {
        ((ImageEditTextLayout) activity.findViewById(field)).setText(text);
    }

    @Test
    public void registerWithKeyThenLogInReachesMainScreen() throws Exception {
        host.launch();
        // An unregistered device opens on the register screen; 4000 ms gives startup time to
        // finish before the screen is read.
        Activity register = host.run(4000);
        assertEquals(RegisterActivity.class, register.getClass());
        // A key the server rejects: the screen stays, and the alert text under the button reports
        // the failure.
        type(register, ViewIdConstants.register_key, "WRONG-KEY");
        register.findViewById(ViewIdConstants.register_btn).performClick();
        host.run(1500);
        assertEquals("Registration failed.",
                ((TextView) register.findViewById(ViewIdConstants.register_btn_alert)).getText().toString());

        // The key the server accepts, after which the login screen opens.
        type(register, ViewIdConstants.register_key, "SAOHN-2024");
        register.findViewById(ViewIdConstants.register_btn).performClick();
        Activity login = host.run(1500);
        assertEquals(LoginActivity.class, login.getClass());

        // submitLogin closes the advert list if it appears, so the main screen is what comes back.
        Activity main = submitLogin(host, login, "driver1", "123456", "30A-12345");
        assertEquals(G7MainActivity.class, main.getClass());
        assertTrue(server.isConnected("driver1"));
        // J4: the data sync after login stored what the stand-in's sync.json holds
        assertEquals(3, CommandDao.getAll(main).size());
        assertEquals(2, AdditionalFeeTypeTable.loadAdditionalFeeTypes(main).size());
        assertTrue(AppConfig.getBoolean("ENABLE_LOCK_DRIVER"));
    }

    /** From the start: registers with the stand-in's key and logs in; returns the screen that opens. */
    static Activity logIn(AppHost host, String user, String password, String plate) throws Exception {
        // Chains registered and submitLogin, so each call launches the app again and goes through
        // registration before logging in.
        return submitLogin(host, registered(host), user, password, plate);
    }

    /** Fills the login screen and taps its button; returns the screen shown then. */
    static Activity tapLogin(AppHost host, Activity login, String user, String password, String plate) throws Exception {
        type(login, ViewIdConstants.login_user_name, user);
        type(login, ViewIdConstants.login_password, password);
        type(login, ViewIdConstants.login_bsx, plate);
        // The click runs the app's handler at once; the 3000 ms that follow let the login exchange
        // with the server finish before the top screen is read.
        login.findViewById(ViewIdConstants.login_btn).performClick();
        return host.run(3000);
    }

    /**
     * Fills the login screen and logs in; returns the screen that opens. Newer company data brings the advert list
     * on the login screen first, which the driver closes.
     */
    static Activity submitLogin(AppHost host, Activity login, String user, String password, String plate) throws Exception {
        Activity shown = tapLogin(host, login, user, password, plate);
        // fragment gives null when no advert list is attached, and then the screen from the tap is
        // returned as it is.
        AdvertisementDialogFragment adverts = fragment(shown, AdvertisementDialogFragment.class);
        if (adverts != null) {
            // The list's back button is what lets the app leave login; the 1000 ms that follow let
            // the next screen open.
            adverts.getView().findViewById(ViewIdConstants.AdvertisementDialog_back_btn).performClick();
            shown = host.run(1000);
        }
        return shown;
    }

    @Test
    public void advertListAfterLoginDownloadsAVideoThenTheMainScreenOpens() throws Exception {
        Activity login = registered(host);
        // While the advert list shows, login stays the top activity, so tapLogin returns the same
        // screen it was given.
        assertEquals(login, tapLogin(host, login, "driver1", "123456", "30A-12345"));
        View adverts = fragment(login, AdvertisementDialogFragment.class).getView();
        ListView list = adverts.findViewById(ViewIdConstants.AdvertisementDialog_listview);
        // texts keeps only rows that are shown, so both titles must be on visible rows.
        String shown = texts(list);
        assertTrue(shown, shown.contains("Video 1: Airport lane") && shown.contains("Video 1: Year-end bonus"));

        // Position 0 of the adapter is paired with child 0 on the next line; the two match only
        // while the list is not scrolled.
        AdvertisementModel first = (AdvertisementModel) list.getItemAtPosition(0);
        list.getChildAt(0).findViewById(ViewIdConstants.advert_icon_download_state).performClick();
        host.run(2000);
        // The app saves the video under external storage's DriverVideo folder by the model's
        // fileName. Its length must equal the copy in the test's adverts folder that the server
        // hands out.
        File video = new File(Environment.getExternalStorageDirectory() + "/DriverVideo", first.fileName);
        assertEquals(new File("stubs/standin/dispatch/adverts", first.fileName).length(), video.length());
        // Exactly one entry, the downloaded file's name, is recorded as downloaded.
        assertEquals(Arrays.asList(first.fileName), new ArrayList<>(AdvertisementDao.loadDownloadedMap(login).keySet()));

        adverts.findViewById(ViewIdConstants.AdvertisementDialog_back_btn).performClick();
        assertEquals(G7MainActivity.class, host.run(1000).getClass());
    }

    @Test
    public void emptyAdvertListIsToldThenTheMainScreenOpens() throws Exception {
        // With no adverts the app shows a toast instead of the list, so logIn still ends on the
        // main screen.
        server.clearAdverts();
        assertEquals(G7MainActivity.class, logIn(host, "driver1", "123456", "30A-12345").getClass());
        // toasts gathers every toast shown so far in the run, so this finds the message even if
        // other toasts came after it.
        assertTrue(MainJobsTest.toasts(), MainJobsTest.toasts().contains("There are no adverts."));
    }

    /**
     * Registers with the accepted key only, and returns the screen shown afterwards, which callers
     * treat as the login screen.
     */
    static Activity registered(AppHost host) throws Exception {
        host.launch();
        Activity register = host.run(4000);
        type(register, ViewIdConstants.register_key, "SAOHN-2024");
        register.findViewById(ViewIdConstants.register_btn).performClick();
        return host.run(1500);
    }

    /**
     * Reads the newest dialog and asserts it still shows, so it must be called before that dialog
     * is dismissed.
     */
    private static String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return texts(dialog.getWindow().getDecorView());
    }

    /** The texts of the shown views under view. */
    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        // isShown is false when the view or any ancestor is not visible, which cuts off every
        // hidden branch here.
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void wrongPasswordShowsTheAppsErrorAndStaysOnLogin() throws Exception {
        // With the wrong password the screen stays on login, the error is in a dialog, and the
        // server never gets a session.
        Activity login = submitLogin(host, registered(host), "driver1", "000000", "30A-12345");
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(alertText().contains("Wrong password."));
        assertFalse(server.isConnected("driver1"));
    }

    @Test
    public void restoreFindsTheDeviceOnlyOnceItWasRegistered() throws Exception {
        host.launch();
        Activity register = host.run(4000);
        // Restoring before any registration fails and leaves the alert text on the register
        // screen.
        register.findViewById(ViewIdConstants.restore_register_btn).performClick();
        host.run(1500);
        assertEquals("The registration could not be restored.",
                ((TextView) register.findViewById(ViewIdConstants.register_btn_alert)).getText().toString());

        type(register, ViewIdConstants.register_key, "SAOHN-2024");
        register.findViewById(ViewIdConstants.register_btn).performClick();
        assertEquals(LoginActivity.class, host.run(1500).getClass());

        // the app's data is wiped as the app wipes it to register again: the register screen restores by IMEI
        AppDataCleaner.clear(RuntimeEnvironment.getApplication());
        // The registered flag is reset too, so the next launch opens the register screen again;
        // this time restore succeeds because the server registered the device above.
        AppPrefs.setRegisterDevice(false);
        host.launch();
        Activity again = host.run(4000);
        assertEquals(RegisterActivity.class, again.getClass());
        again.findViewById(ViewIdConstants.restore_register_btn).performClick();
        assertEquals(LoginActivity.class, host.run(1500).getClass());
    }

    @Test
    public void installedFakeLocationAppStopsLoginAndIsListed() throws Exception {
        // A package that requests the mock-location permission is installed in Robolectric's
        // package manager, so the app's scan of installed apps finds it.
        PackageInfo fake = new PackageInfo();
        fake.packageName = "com.example.fakegps";
        fake.applicationInfo = new ApplicationInfo();
        fake.applicationInfo.packageName = fake.packageName;
        fake.requestedPermissions = new String[] {"android.permission.ACCESS_MOCK_LOCATION"};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(fake);

        // The returned screen is ignored; the check stops the login before any session reaches the
        // server, as the assertion below confirms.
        submitLogin(host, registered(host), "driver1", "123456", "30A-12345");
        assertTrue(alertText().contains("Uninstall the fake location app"));
        assertFalse(server.isConnected("driver1"));

        // OK on the alert opens the screen that lists the offending apps.
        ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.ok_btn).performClick();
        Activity apps = host.run(1500);
        assertEquals(FakedLocationAppActivity.class, apps.getClass());
        ListView list = apps.findViewById(ViewIdConstants.RestrictedAppFragment_listview);
        // Only the one package installed above is listed.
        assertEquals(1, list.getCount());
        assertEquals("com.example.fakegps", ((ApplicationInfo) list.getItemAtPosition(0)).packageName);
    }
}
