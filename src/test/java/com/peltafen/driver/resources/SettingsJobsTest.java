/*
 * Tests the settings opened from the drawer and what hangs off them: the screen and audio toggles,
 * log and settings-table uploads to a local Apache FtpServer, the voice-engine check, reloading
 * company data, stopping and uninstalling restricted apps, the password-guarded advanced settings,
 * and pairing a Bluetooth taximeter. Each test's FTP server writes into a JUnit TemporaryFolder.
 * The app is pointed at that server through its shared preferences, and @After stops it. TaxiMeter
 * objects act as the paired device and record in received what the app sends them. Time moves on
 * with host.run as in the other job tests.
 */
package com.peltafen.driver.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.peltafen.module.blackbox.BlackBoxService;
import com.peltafen.module.blackbox.BlackBoxSettingStore;
import com.peltafen.sdriver.general.NavigationUserActivity;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.setting.bluetooth.ClockType;
import com.peltafen.sdriver.setting.SettingStore;
import com.peltafen.widget.ImageEditTextLayout;
import com.peltafen.widget.loadmore.ExtendedTabView;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import unnamed.AppConfig;
import unnamed.AppPrefs;
import unnamed.MessageType;
import unnamed.MessageType2;
import unnamed.ScreenMode;
import unnamed.UploadType;
import unnamed.ViewIdConstants;
import unnamed.WrapperData;

/** The settings screen from the drawer: its toggles, the log upload, restricted apps and the advanced settings. */
public class SettingsJobsTest extends StandInJobs {
    /**
     * JUnit gives each test a fresh folder and deletes it afterwards, so uploads from one test
     * never show up in another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Null until ftpServer runs, which is why stopFtp checks it first.
     */
    private FtpServer ftp;

    /** A local FTP server with one user, and the app's FTP setting pointed at it. */
    private File ftpServer(Context context) throws Exception {
        // newFolder fails when the folder already exists, so ftpServer can be called only once per
        // test.
        File home = folder.newFolder("ftp");
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        // A fixed local port: the FTP_CONFIG written below must name the same port, and start
        // fails if another process already holds it.
        listener.setPort(2121);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("driverlog");
        user.setPassword("secret");
        user.setHomeDirectory(home.getAbsolutePath());
        // The write permission is what lets uploads be stored in the user's home.
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        factory.getUserManager().save(user);
        ftp = factory.createServer();
        ftp.start();
        // Writes the app's FTP config straight into its preferences with commit, so it is stored
        // before any upload is tapped; the host, port and user in the JSON must match the listener
        // and user set above.
        context.getSharedPreferences("PREFS_FAST_TAXI", Context.MODE_PRIVATE).edit()
                .putString("FTP_CONFIG", "{\"ip\":\"127.0.0.1\",\"port\":2121,\"username\":\"driverlog\",\"password\":\"secret\"}").commit();
        return home;
    }

    private static List<String> files(File home) throws Exception {
        // Walks subfolders too and returns paths relative to home in walk order, unsorted;
        // try-with-resources closes the stream that Files.walk keeps open.
        try (Stream<java.nio.file.Path> paths = Files.walk(home.toPath())) {
            return paths.filter(Files::isRegularFile).map(p -> home.toPath().relativize(p).toString()).collect(Collectors.toList());
        }
    }

    @After
    public void stopFtp() {
        // Stops the server only when the test started one.
        if (ftp != null) {
            ftp.stop();
        }
    }

    /** Logs driver1 in and opens the settings from the drawer. */
    private Activity settings() throws Exception {
        // NAV_ITEM_2 opens the settings as views of the main activity, which is why main is
        // returned and searched for the setting views.
        Activity main = LoginJobsTest.logIn(host, "driver1", "123456", "30A-12345");
        MainJobsTest.drawerItem(main, NavigationUserActivity.NAV_ITEM_2);
        host.run(1500);
        return main;
    }

    @Test
    public void togglesAreStoredAndTheLogsReachTheFtpServer() throws Exception {
        Activity main = settings();
        // The FTP server is started after the settings open and before any upload is tapped.
        File home = ftpServer(main);
        // both start on
        main.findViewById(ViewIdConstants.setting_screen_on_btn).performClick();
        main.findViewById(ViewIdConstants.setting_alway_play_audio).performClick();
        // Turning the screen setting off clears FLAG_KEEP_SCREEN_ON on the window as well as the
        // stored mode.
        assertEquals(ScreenMode.SCREEN_OFF, AppPrefs.getKeepScreen());
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertFalse(AppPrefs.isAlwaysPlayAudio());
        // A second click turns the setting and the window flag back on.
        main.findViewById(ViewIdConstants.setting_screen_on_btn).performClick();
        assertEquals(ScreenMode.SCREEN_ON, AppPrefs.getKeepScreen());
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // the error report uploads the app's log file under the car's plate
        main.findViewById(ViewIdConstants.setting_sent_report_error).performClick();
        host.run(3000);
        List<String> uploaded = files(home);
        assertEquals(uploaded.toString(), 1, uploaded.size());
        // Exactly one file is uploaded, its name starting with the plate written twice, each
        // followed by an underscore.
        assertTrue(uploaded.get(0), uploaded.get(0).startsWith("30A-12345_30A-12345_"));

        // the operator asks for the settings table
        WrapperData request = new WrapperData();
        // UploadType.SETTING asks for the settings table rather than the log.
        request.item = UploadType.SETTING;
        assertTrue(server.push("driver1", MessageType2.REQUEST_SEND_LOG, request));
        host.run(3000);
        File table = null;
        for (String name : files(home)) {
            // Keeps the last file whose name contains SettingTable; it stays null if there is
            // none.
            table = name.contains("SettingTable") ? new File(home, name) : table;
        }
        assertTrue(files(home).toString(), table != null);
        // The table stores entries as key#value, here a value synced at login.
        assertTrue(new String(Files.readAllBytes(table.toPath()), StandardCharsets.UTF_8).contains("ENABLE_LOCK_DRIVER#true"));
    }

    @Test
    public void textToSpeechTurnsOnOnlyWithAVietnameseVoice() throws Exception {
        Activity main = LoginJobsTest.logIn(host, "driver1", "123456", "30A-12345");
        MainJobsTest.drawerItem(main, NavigationUserActivity.NAV_ITEM_2);
        host.run(1500);
        // the phone's voice engine, another app, has its data but no Vietnamese voice at first
        for (boolean vietnamese : new boolean[] {false, true}) {
            if (vietnamese) {
                ShadowTextToSpeech.addLanguageAvailability(new Locale("vi"));
            }
            assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, speechRow(main).getAction());
        }
        // Without the voice on the first pass the app only toasts and leaves text-to-speech off.
        assertTrue(MainJobsTest.toasts(), MainJobsTest.toasts().contains("The voice engine does not support this language."));
        assertFalse(AppPrefs.isEnableTextToSpeech());
        // Text-to-speech is turned on only after the dialog's center button.
        ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.center_btn).performClick();
        assertTrue(AppPrefs.isEnableTextToSpeech());
    }

    @Test
    public void loadingTheDataAgainTakesOnlyNewerSettingsAndRestarts() throws Exception {
        Activity main = settings();
        main.findViewById(ViewIdConstants.setting_sync_data_btn).performClick();
        host.run(2000);
        // A reload that finds nothing newer on the server says so in a toast.
        assertTrue(MainJobsTest.toasts(), MainJobsTest.toasts().contains("No data was loaded."));
        // One newer setting on the server is enough for the next reload to bring in data.
        server.setSetting("HOTLINE_NUMBER", "0240000009");
        main.findViewById(ViewIdConstants.setting_sync_data_btn).performClick();
        host.run(2000);
        Dialog loaded = ShadowDialog.getLatestDialog();
        assertTrue(LoginJobsTest.texts(loaded.getWindow().getDecorView()).contains("New data was loaded. The app restarts."));
        loaded.findViewById(ViewIdConstants.ok_btn).performClick();
        // the app starts again with the new hotline
        LoginJobsTest.submitLogin(host, host.run(4000), "driver1", "123456", "30A-12345");
        assertEquals("0240000009", AppConfig.getString("HOTLINE_NUMBER"));
    }

    @Test
    public void otherAppsAreStoppedAndRestrictedOnesListedAndUninstalled() throws Exception {
        Activity main = settings();
        PackageInfo fakeGps = new PackageInfo();
        fakeGps.packageName = "com.lexa.fakegps";
        fakeGps.applicationInfo = new ApplicationInfo();
        fakeGps.applicationInfo.packageName = fakeGps.packageName;
        // The other app is installed with only its package name set.
        shadowOf(main.getPackageManager()).installPackage(fakeGps);
        // clearing the memory ends the other apps' background processes
        main.findViewById(ViewIdConstants.setting_clear_ram).performClick();
        // The shadow ActivityManager keeps the package whose background processes the app asked to
        // kill; the one other installed app is expected.
        assertEquals("com.lexa.fakegps", shadowOf(main.getSystemService(ActivityManager.class)).getBackgroundPackage());
        main.findViewById(ViewIdConstants.setting_check_application).performClick();
        host.run(2000);
        // the company restricts two apps; the phone has one of them
        ExtendedTabView apps = main.findViewById(ViewIdConstants.RestrictedAppFragment_listview);
        String listed = LoginJobsTest.texts(apps);
        assertTrue(listed, listed.contains("Fake GPS location") && !listed.contains("Auto Clicker"));
        // ExtendedTabView exposes its ListView as listView; tapping its first row asks to
        // uninstall that app.
        apps.listView.performItemClick(apps.listView.getChildAt(0), 0, 0);
        host.run(500);
        // The last intent handed to another app is the uninstall request for the listed package.
        Intent uninstall = host.otherApps.get(host.otherApps.size() - 1);
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:com.lexa.fakegps", uninstall.getDataString());
        // the uninstaller's answer takes the app off the list
        shadowOf(main).receiveResult(uninstall, Activity.RESULT_OK, new Intent());
        host.run(500);
        // Footer views are subtracted, so 0 means no app rows are left.
        assertEquals(0, apps.listView.getCount() - apps.listView.getFooterViewsCount());
    }

    @Test
    public void advancedSettingsOpenOnlyWithTheDeveloperPassword() throws Exception {
        Activity main = settings();
        main.findViewById(ViewIdConstants.setting_advance_item).performClick();
        host.run(500);
        Dialog password = ShadowDialog.getLatestDialog();
        ((ImageEditTextLayout) password.findViewById(ViewIdConstants.PasswordDialog_pw)).getEditText().setText("123456");
        password.findViewById(ViewIdConstants.PasswordDialog_ok).performClick();
        host.run(500);
        // The wrong password leaves the dialog open, and the app's message must be the last toast
        // shown.
        assertTrue(MainJobsTest.toasts().endsWith("Nhập sai mật khẩu\n"));
        assertTrue(password.isShowing());
        // the server's DEVELOPER_PW, in any case
        ((ImageEditTextLayout) password.findViewById(ViewIdConstants.PasswordDialog_pw)).getEditText().setText("saohn-dev");
        password.findViewById(ViewIdConstants.PasswordDialog_ok).performClick();
        host.run(1000);
        // The advanced settings open in a new dialog, which is now the newest.
        View advanced = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        advanced.findViewById(ViewIdConstants.setting_is_allow_doing_not_connect_bluetooth).performClick();
        // Clicking that toggle turns on enableCalcOnBlackBox in the stored advanced config.
        assertTrue(SettingStore.getAdvanceConfig(main).enableCalcOnBlackBox);
    }

    @Test
    public void taximeterIsPairedAndConnectsWithTheCompanysCode() throws Exception {
        // the company's XN code as the app holds it: no server answer fills it, so it is empty
        TaxiMeter meter = new TaxiMeter("00:11:22:33:44:55", "BOX_1234", "");
        // pair returns the main screen with this meter paired and connected.
        Activity main = pair(meter);
        assertTrue(((MainActivity) main).isBlackboxConnected());
        host.run(6000);
        // During 6 s of connection the meter must receive at least one PING.
        assertTrue(meter.received.toString(), meter.received.contains(MessageType.PING));
        // the login after choosing it registered the meter with the server, its PIN from its name
        assertEquals("1234", server.getMeters().get(0).devicePin);
        assertTrue(BlackBoxSettingStore.load(main).registered);
        // the clock type offered first, the company's own, was kept
        assertEquals(ClockType.BINH_ANH.ordinal(), BlackBoxSettingStore.load(main).clockType);

        // Back closes the screen that pairing left open, and the meter dialog is opened again
        // below.
        main.onBackPressed();
        host.run(1000);
        // unpairing the connected meter asks first, then forgets it
        ListView devices = meterDialog(main, meter).findViewById(ViewIdConstants.setting_paired_listview);
        devices.getChildAt(0).findViewById(ViewIdConstants.btn_pair).performClick();
        host.run(500);
        assertTrue(dialogText(), dialogText().contains("The taximeter is connected. Unpair it anyway?"));
        ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.positive_btn).performClick();
        // After the confirmation, bondRemoved reports the removed bond as the system would; only
        // then does the app toast and clear the stored address.
        meter.bondRemoved();
        host.run(1000);
        assertTrue(MainJobsTest.toasts(), MainJobsTest.toasts().contains("Taximeter unpaired."));
        assertEquals(null, BlackBoxSettingStore.load(main).address);
    }

    @Test
    public void blackboxTurnedOnWithoutAMeterShowsTheWaitingScreenThatItIsOff() throws Exception {
        // the company takes no trips without the meter
        server.setSetting("STATUS_CONTROLL_FROM_BLACKBOX", "{\"allowReceiveTrip\":false}");
        host.serve(BlackBoxService.class);
        Activity main = LoginJobsTest.logIn(host, "driver1", "123456", "30A-12345");
        // the meter is found but not chosen
        meterDialog(main, new TaxiMeter("00:11:22:33:44:55", "BOX_1234", ""))
                .findViewById(ViewIdConstants.BluetoothDeviceDialogFragment_btn_finish).performClick();
        host.run(1000);
        ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.ChoiceClock_btn_ok).performClick();
        host.run(3000);
        // Back returns to the waiting screen, whose alert must say the meter is off.
        main.onBackPressed();
        host.run(2000);
        TextView alert = main.findViewById(ViewIdConstants.home_alert_view).findViewById(ViewIdConstants.AlertLayout_content);
        assertEquals("The taximeter is off: no trips. Tap to connect it.", alert.getText().toString());
    }

    @Test
    public void taximeterOfAnotherCompanyIsRefused() throws Exception {
        // A meter that reports a code other than the company's one, which is empty.
        TaxiMeter meter = new TaxiMeter("00:11:22:33:44:66", "BOX_5678", "XN-07");
        Activity main = pair(meter);
        // The refusal dialog quotes the code the meter sent.
        assertTrue(dialogText().contains("got XN-07."));
        assertFalse(((MainActivity) main).isBlackboxConnected());
        host.run(6000);
        // A refused meter is never connected, so it must get no PING even after 6 s.
        assertFalse(meter.received.toString(), meter.received.contains(MessageType.PING));
    }
}
