/*
 * Robolectric tests that log a driver in, unlock the debug screen and work each of its tools by
 * clicking view ids. Each test then checks the texts the tool shows, what the shared server
 * recorded, or what the speech shadow last spoke. The helpers tool, back and tap each do one click
 * and then advance the app with host.run, so every assertion reads state only after the posted
 * work has run. Two tests start a JDK HttpServer on a fixed local port that answers one file, and
 * stop it in a finally block. Developer mode, turned on through developer, must come first for the
 * trip, GPS fare, log file and taximeter tools to be visible.
 */
package com.peltafen.driver.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peltafen.driver.saohn.view.ConfirmFragment;
import com.peltafen.sdriver.general.NavigationUserActivity;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.register.RegisterActivity;
import com.peltafen.widget.ImageEditTextLayout;
import com.peltafen.zdebug.DebugFragment;
import com.peltafen.zdebug.logfile.LogEntry;
import com.peltafen.zdebug.zquotation.ShowQuotationDetailFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AppPrefs;
import unnamed.ViewIdConstants;

/** The debug tools, opened from the options menu's settings item. */
public class DebugJobsTest extends StandInJobs {

    /** Logs driver1 in, then opens the debug screen behind the password. */
    private Activity debugScreen() throws Exception {
        // Passes the logged-in main screen to the overload that unlocks the debug screen, using
        // the credentials and plate every test here logs in with.
        return debugScreen(LoginJobsTest.logIn(host, "driver1", "123456", "30A-12345"));
    }

    /** Opens a tool from its row and returns the texts it shows. */
    private String tool(Activity main, int row) throws InterruptedException {
        main.findViewById(row).performClick();
        // The 1500 ms run lets the tool's fragment replace the debug list and fill its views, so
        // the current fragment read next is the tool itself.
        host.run(1500);
        return LoginJobsTest.texts(((MainActivity) main).getCurrentFragment().getView());
    }

    private void back(Activity main) throws InterruptedException {
        main.onBackPressed();
        host.run(500);
    }

    private void tap(ListView list, int position) throws InterruptedException {
        // performItemClick needs the row's view, so the position must be a row that is already
        // laid out; the position also stands in for the item id.
        list.performItemClick(list.getChildAt(position), position, position);
        host.run(1000);
    }

    /** A web server on this machine that answers one path with the given text. */
    private static HttpServer serve(int port, String path, String text) throws IOException {
        // Binds only the loopback address, and backlog 0 leaves the system default; a port already
        // in use makes create throw IOException, which fails the test.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(path, exchange -> {
            byte[] body = text.getBytes(StandardCharsets.UTF_8);
            // The length sent is the byte count, not the character count, which matters for UTF-8
            // text such as the Vietnamese lines, whose bytes outnumber their characters.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            // Closing the exchange ends the response; every request to this path gets the same
            // body, whatever its method.
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void developerModeShowsTheHiddenToolsAndOpensTheScreenWithoutThePassword() throws Exception {
        Activity main = debugScreen();
        // Before developer mode the create-trip row is hidden, while ordinary rows such as the
        // user info are visible.
        assertFalse(main.findViewById(ViewIdConstants.setting_create_trip_auto).isShown());
        assertTrue(main.findViewById(ViewIdConstants.setting_user_info).isShown());
        // developer restarts the main screen, so main must be replaced by the returned activity;
        // the checks below show that it reopens straight on DebugFragment, with no password asked.
        main = developer(main);
        assertTrue(AppPrefs.isDeveloper());
        assertEquals(DebugFragment.class, ((MainActivity) main).getCurrentFragment().getClass());
        assertTrue(main.findViewById(ViewIdConstants.setting_create_trip_auto).isShown());
        assertTrue(main.findViewById(ViewIdConstants.setting_calc_money_by_gps).isShown());
    }

    @Test
    public void listToolsShowTheSyncedDataAndPriceIt() throws Exception {
        Activity main = debugScreen();
        String types = tool(main, ViewIdConstants.setting_open_vehicle_type);
        assertTrue(types, types.contains("4 seats") && types.contains("7 seats"));
        // a vehicle type's fare for a sample trip, from the stand-in's CalcPriceNew, plus the company's 10 %
        tap(main.findViewById(ViewIdConstants.lst_value), 0);
        host.run(1000);
        // The second figure is the first raised by 10 percent: 119400 × 1.1 = 131340.
        assertTrue(dialogText(), dialogText().contains("Giá tiền: 119400") && dialogText().contains("Giá tiền x10% = 131340"));
        back(main);
        // the landmarks, listed and then drawn with their areas on the map
        assertTrue(tool(main, ViewIdConstants.setting_view_landmark).contains("Hanoi Railway Station"));
        main.findViewById(ViewIdConstants.z_showLandmark_fragment_view_map).performClick();
        host.run(500);
        assertEquals(2, ((MainActivity) main).getMap().getCircles().size());
        back(main);
        int[] rows = {ViewIdConstants.setting_command, ViewIdConstants.setting_view_config,
            ViewIdConstants.setting_version_data, ViewIdConstants.setting_acronym_data, ViewIdConstants.setting_addtional_fee_type,
            ViewIdConstants.setting_user_info, ViewIdConstants.setting_check_vehicle_state};
        String[] shown = {"Traffic jam, arriving late", "ALERT_DISCONNECT_NETWORK_GPS", "Bảng giá\n1",
            "Q.\nQuận", "Parking", "Nguyen Van An\nBiển số xe: \n30A-12345", "NO_GUEST"};
        // rows and shown are parallel arrays: each tool row is opened, its texts must contain the
        // string at the same index, and back returns to the list before the next row.
        for (int i = 0; i < rows.length; i++) {
            String texts = tool(main, rows[i]);
            assertTrue(texts, texts.contains(shown[i]));
            back(main);
        }
        // the meter's state bits of a typed number: bit 20 is the customer
        tool(main, ViewIdConstants.setting_check_bit_status_blackbox);
        ((ImageEditTextLayout) main.findViewById(ViewIdConstants.BitStatusFragment_edt)).getEditText().setText(String.valueOf(1 << 20));
        main.findViewById(ViewIdConstants.change_password_confirm).performClick();
        host.run(500);
        // The bit list reuses the lst_value list view and is read after the confirm button's 500
        // ms run.
        String bits = LoginJobsTest.texts(main.findViewById(ViewIdConstants.lst_value));
        assertTrue(bits, bits.contains("HAS_USER\ntrue") && bits.contains("ON_CLOCK\nfalse"));
        back(main);

        assertTrue(tool(main, ViewIdConstants.setting_quotation).contains("City fare"));
        tap(main.findViewById(ViewIdConstants.lst_value), 0);
        // The quotation detail is a dialog fragment, so its views are looked up in the dialog
        // window's decor view, not the activity's.
        View content = fragment(main, ShowQuotationDetailFragment.class).getDialog().getWindow().getDecorView();
        ((ImageEditTextLayout) content.findViewById(ViewIdConstants.z_quotation_input_distance)).getEditText().setText("1107");
        content.findViewById(ViewIdConstants.z_quotation_calc_price).performClick();
        host.run(500);
        // the first km and 0.2 km begun at 14,000 a km
        assertTrue(dialogText(), dialogText().contains("Tổng tiền: 22800.0"));
    }

    @Test
    public void testTripIsCreatedWithTheServer() throws Exception {
        Activity main = developer(debugScreen());
        assertTrue(tool(main, ViewIdConstants.setting_create_trip_auto).contains("Vo Nguyen Giap, Phu Minh, Soc Son"));
        main.findViewById(ViewIdConstants.ManualTripFragment_create_btn).performClick();
        host.run(3000);
        assertEquals(1, server.getTrips().size());
        assertEquals(ConfirmFragment.class, ((MainActivity) main).getCurrentFragment().getClass());
    }

    @Test
    public void gpsFareCalculatorEstimatesTheTripToASearchedPlace() throws Exception {
        Activity main = developer(debugScreen());
        AppHost.gps(21.0285, 105.8522);
        tool(main, ViewIdConstants.setting_calc_money_by_gps);
        main.findViewById(ViewIdConstants.ManualTripFragment_to_layout).performClick();
        pickPlace("Noi Bai");
        String texts = LoginJobsTest.texts(main.getWindow().getDecorView());
        // the pickup where the phone is, and the 21.6 km to the airport priced by the city fare
        assertTrue(texts, texts.contains("Dinh Tien Hoang") && texts.contains("Phú Minh, Sóc Sơn") && texts.contains("309.800"));
    }

    @Test
    public void logFileToolListsTheTripsAndTheTimesTheMeterWasOff() throws Exception {
        Activity main = developer(debugScreen());
        // the day's log of car 99Z99999 on the dispatch server's web server: the state bits of each record hold
        // the customer (bits 0-1, 3) and the taximeter's connection (bits 20-22, 3 connected, 1 not)
        String free = String.valueOf(3 << 20), carrying = String.valueOf(3 << 20 | 3), off = String.valueOf(1 << 20);
        // The six records run free, carrying, carrying, off, free, carrying: the two carrying runs
        // are the two trips, and the off record opens the gap that the free record at 08:01:10
        // closes.
        String log = "F(1) @(08:00:00,08:00:10,21.0285,105.8522," + free + ",1,30,12) T(0,50,800,20)\n"
                + "F(1) @(08:00:10,08:00:20,21.0300,105.8530," + carrying + ",1,30,12) T(25,50,1500,30)\n"
                + "F(1) @(08:00:20,08:00:30,21.0320,105.8540," + carrying + ",1,30,12) T(30,50,1600,30)\n"
                + "F(1) @(08:00:30,08:00:40,21.0330,105.8550," + off + ",1,30,12) T(0,50,800,20)\n"
                + "F(1) @(08:01:10,08:01:20,21.0330,105.8550," + free + ",1,30,12) T(0,50,800,20)\n"
                + "F(1) @(08:01:20,08:01:30,21.0340,105.8560," + carrying + ",1,30,12) T(40,50,1700,30)\n";
        // The path holds today's date as yyyy/MM/dd, so it matches the file the tool requests for
        // the current day; the test expects that request to arrive here on port 80.
        HttpServer logs = serve(80, "/logs/" + new SimpleDateFormat("yyyy/MM/dd").format(new Date()) + "/99Z99999.txt", log);
        try {
            String fields = tool(main, ViewIdConstants.setting_calc_money_by_signal);
            assertTrue(fields, fields.contains("http://driver.service.example/logs/"));
            main.findViewById(ViewIdConstants.LoadLogFileFragment_load_file).performClick();
            host.run(2000);
            // two trips, each shown by its first record's end and speed
            ListView trips = main.findViewById(ViewIdConstants.danh_sach_cuoc_trong_ngay);
            String date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
            assertEquals(2, trips.getCount());
            // The first trip's row shows today's date in dd-MM-yyyy with 08:00:20, the end time of
            // its first carrying record, and 25.0, the first T value of that record.
            assertEquals(date + " 08:00:20\n25.0\n", LoginJobsTest.texts(trips.getChildAt(0)));
            // Each item is the trip's list of log entries; the second trip starts with the sixth
            // record, whose speed is 40.
            assertEquals(40f, ((List<LogEntry>) trips.getItemAtPosition(1)).get(0).speed, 0);
            main.findViewById(ViewIdConstants.LoadLogFileFragment_disconnect_BB).performClick();
            host.run(2000);
            // the taximeter was off from the fourth record to the fifth
            assertEquals("08:00:30 " + date + "\n08:01:10 " + date + "\n40 Giây \n",
                    LoginJobsTest.texts(main.findViewById(ViewIdConstants.danh_sach_cuoc_trong_ngay)));
        } finally {
            // Stopping in finally frees port 80 even when an assertion fails, so a later server on
            // the same port can still bind.
            logs.stop(0);
        }
    }

    @Test
    public void changedServerAddressIsKeptAndTheAppRegistersThereAgain() throws Exception {
        Activity main = debugScreen();
        tool(main, ViewIdConstants.setting_show_ip_address);
        ((EditText) main.findViewById(ViewIdConstants.http_edt)).setText("http://127.0.0.1:1308");
        ((EditText) main.findViewById(ViewIdConstants.tcp_edt)).setText("127.0.0.1");
        main.findViewById(ViewIdConstants.change_ip).performClick();
        Activity register = host.run(5000);
        assertEquals(RegisterActivity.class, register.getClass());
        // The saved TCP_IP value holds the typed host together with the HTTP port 1308, showing
        // that the change was written to the preferences before the restart.
        assertTrue(main.getSharedPreferences("PREFS_FAST_TAXI", Context.MODE_PRIVATE).getString("TCP_IP", "").contains("127.0.0.1:1308"));
        // Clearing the recorded hosts first means the check at the end sees only requests made
        // after registering again.
        server.getHttpHosts().clear();
        LoginJobsTest.type(register, ViewIdConstants.register_key, "SAOHN-2024");
        register.findViewById(ViewIdConstants.register_btn).performClick();
        main = LoginJobsTest.submitLogin(host, host.run(1500), "driver1", "123456", "30A-12345");
        assertTrue(main instanceof MainActivity);
        // Only the new host and port appear, so both the registration and the login went to the
        // changed address.
        assertEquals("[127.0.0.1:1308]", server.getHttpHosts().toString());
    }

    @Test
    public void speechToolSpeaksTypedAndLoadedTextAndTheSoundToolPlays() throws Exception {
        // sample lines on the log server, which the FTP setting points at this machine
        HttpServer lines = serve(1008, "/Debug/DriverLog_tts.txt", "Xe đã đến điểm đón\nKhách đã lên xe\n");
        try {
            Activity main = LoginJobsTest.logIn(host, "driver1", "123456", "30A-12345");
            // commit writes at once, so the FTP setting is in place before the load-file button
            // reads it.
            main.getSharedPreferences("PREFS_FAST_TAXI", Context.MODE_PRIVATE).edit()
                    .putString("FTP_CONFIG", "{\"ip\":\"127.0.0.1\",\"port\":2121}").commit();
            // speech turned on in the settings with a Vietnamese voice; the main screen speaks once it starts again
            ShadowTextToSpeech.addLanguageAvailability(new Locale("vi"));
            MainJobsTest.drawerItem(main, NavigationUserActivity.NAV_ITEM_2);
            host.run(1500);
            speechRow(main);
            ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.center_btn).performClick();
            main = developer(debugScreen(main));
            // Robolectric does not run the init callback by itself, so the test calls it with
            // SUCCESS on the engine created last; without this the tool would have no ready engine
            // to speak with.
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);

            tool(main, ViewIdConstants.setting_text_to_speech);
            ((ImageEditTextLayout) main.findViewById(ViewIdConstants.old_password)).getEditText().setText("Đón khách tại");
            // Tapping row 2 appends that row's text after the typed words and a space, which gives
            // the line ending in Q. checked below.
            tap(main.findViewById(ViewIdConstants.lst_value), 2);
            main.findViewById(ViewIdConstants.change_password_confirm).performClick();
            host.run(500);
            assertEquals("Đón khách tại Q.", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
            main.findViewById(ViewIdConstants.change_password_load_file).performClick();
            host.run(2000);
            ListView loaded = main.findViewById(ViewIdConstants.lst_value);
            assertEquals("Xe đã đến điểm đón\nKhách đã lên xe\n", LoginJobsTest.texts(loaded));
            // Tapping a loaded line speaks that line on its own, without the typed prefix.
            tap(loaded, 1);
            assertEquals("Khách đã lên xe", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
            back(main);

            tool(main, ViewIdConstants.setting_play_audio);
            tap(main.findViewById(ViewIdConstants.lst_value), 0);
            host.run(500);
            // The count view reads 1 after a single tap on the first sound.
            assertEquals("1", ((TextView) main.findViewById(ViewIdConstants.zdebug_sound_count)).getText().toString());
        } finally {
            lines.stop(0);
        }
    }

    @Test
    public void taximeterMessageToolsShowTheMetersAnswers() throws Exception {
        // The meter is paired before the debug screen opens, so the message tools have a
        // connection to ping.
        TaxiMeter meter = new TaxiMeter("00:11:22:33:44:55", "BOX_1234", "");
        Activity main = developer(debugScreen(pair(meter)));
        tool(main, ViewIdConstants.setting_show_message_blackbox);
        // The six-second wait gives the ping exchange time to reach the message log.
        host.run(6000);
        String log = LoginJobsTest.texts(main.findViewById(ViewIdConstants.lst_value));
        assertTrue(log, log.contains("ACK_PING"));
        back(main);
        String requests = tool(main, ViewIdConstants.zdebug_CheckBackBoxMessageFragment);
        // The request tool lists PING and its ACK_PING answer; after the next wait, the answer
        // also arrives as a toast.
        assertTrue(requests, requests.contains("PING(") && requests.contains("ACK_PING("));
        host.run(6000);
        assertTrue(MainJobsTest.toasts(), MainJobsTest.toasts().contains("ACK_PING"));
        back(main);
        // Leaving the request tool must leave messageHandler null, so no tool keeps receiving the
        // meter's messages.
        assertNull(((MainActivity) main).messageHandler);
    }
}
