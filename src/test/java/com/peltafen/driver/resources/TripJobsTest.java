package com.peltafen.driver.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.peltafen.driver.saohn.view.ConfirmFragment;
import com.peltafen.driver.saohn.view.passenger.PassengerFragmentInCar;
import com.peltafen.driver.saohn.view.receive.ReceivedFragment;
import com.peltafen.driver.saohn.view.wait.TripWaitFragment;
import com.peltafen.module.advert.video.VideoPlayer;
import com.peltafen.module.advert.video.VideoPlayerActivity;
import com.peltafen.parcelable.Address;
import com.peltafen.sdriver.general.ArticleType;
import com.peltafen.sdriver.general.NavigationUserActivity;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.manualtrip.ManualTripFragment;
import com.peltafen.widget.ImageEditTextLayout;
import com.peltafen.widget.notify.NotifyItem;
import com.peltafen.widget.datepicker.material.DatePickerDialogExtend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.dispatch.Trip;
import unnamed.CalcType;
import unnamed.CarCalcType;
import unnamed.ContactData;
import unnamed.IdNamePair;
import unnamed.MessageType2;
import unnamed.OperatorType;
import unnamed.PairData;
import unnamed.ParcelData;
import unnamed.ReplyData;
import unnamed.StatusData;
import unnamed.TokenInfo;
import unnamed.TripEndReason;
import unnamed.TripInfo;
import unnamed.VehicleState;
import unnamed.UserRole;
import unnamed.ViewIdConstants;

/** A trip from the offer to the payment, against the dispatch stand-in. */
public class TripJobsTest extends StandInJobs {
    private static Address address(String name, double latitude, double longitude) {
        Address address = new Address();
        address.name = name;
        address.address = name + ", Hanoi";
        address.location = new LatLng(latitude, longitude);
        return address;
    }

    /** Logs driver1 in at Hoan Kiem Lake. */
    private Activity waiting() throws Exception {
        Activity main = LoginJobsTest.logIn(host, "driver1", "123456", "30A-12345");
        AppHost.gps(21.0285, 105.8522);
        host.run(3000);
        return main;
    }

    /** The booking the stand-in offers: Hoan Kiem Lake to Noi Bai Airport, with the customer's phone. */
    private static TripInfo booking() {
        TripInfo booking = new TripInfo();
        booking.pickup = address("Hoan Kiem Lake", 21.0287, 105.8523);
        booking.dropoff = address("Noi Bai Airport", 21.2187, 105.8042);
        booking.tripNote = "two bags";
        booking.phone = "0912345678";
        return booking;
    }

    private Trip offer() {
        return server.offerTrip("driver1", booking());
    }

    /** Runs the app until done holds, for at most 20 s. */
    private void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int waited = 0; !done.getAsBoolean() && waited < 20000; waited += 500) {
            host.run(500);
        }
    }

    private Class<?> screen(Activity main) {
        for (Fragment fragment : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && !fragment.getClass().getName().startsWith("com.google")) {
                return fragment.getClass();
            }
        }
        return null;
    }

    /** The app's messages about the trip, by type. */
    private static List<String> steps(Trip trip) {
        List<String> steps = new ArrayList<>();
        for (String answer : trip.answers) {
            steps.add(answer.split(" ")[0]);
        }
        return steps;
    }

    /** Offers a trip and accepts it on the confirm screen: the pickup screen shows. */
    private Trip accept(Activity main) throws InterruptedException {
        return accept(main, offer());
    }

    private Trip accept(Activity main, Trip trip) throws InterruptedException {
        host.run(2500);
        assertEquals(ConfirmFragment.class, screen(main));
        assertTrue(LoginJobsTest.texts(main.getWindow().getDecorView()).contains("Hoan Kiem Lake, Hanoi"));
        main.findViewById(ViewIdConstants.trip_confirm_ok_btn).performClick();
        host.run(2500);
        assertEquals(Trip.Status.ACCEPTED, trip.status);
        assertEquals(ReceivedFragment.class, screen(main));
        return trip;
    }

    /** Picks the customer up: the passenger screen shows. */
    private void pickUp(Activity main) throws InterruptedException {
        main.findViewById(ViewIdConstants.trip_confirm_gapkhach_btn).performClick();
        host.run(2500);
        assertEquals(PassengerFragmentInCar.class, screen(main));
    }

    /** Finishes the trip and pays in cash: the waiting screen comes back. */
    private void payInCash(Activity main) throws InterruptedException {
        main.findViewById(ViewIdConstants.trip_finish_btn).performClick();
        host.run(1000);
        ListView methods = ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.PaymentLayoutDialog_listview);
        methods.performItemClick(methods.getChildAt(0), 0, 0);
        host.run(2500);
        assertEquals(TripWaitFragment.class, screen(main));
    }

    @Test
    public void offerAcceptedPickedUpAndPaidInCash() throws Exception {
        Activity main = waiting();
        Trip trip = accept(main);
        // the route to the pickup, from the Directions stand-in
        List<Polyline> routes = ((MainActivity) main).getMap().getPolylines();
        assertEquals(1, routes.size());
        LatLng end = routes.get(0).getPoints().get(routes.get(0).getPoints().size() - 1);
        assertEquals(21.0287, end.latitude, 1e-4);
        pickUp(main);
        // the guest asks for the railway station instead
        main.findViewById(ViewIdConstants.PassengerFragment_to_layout).performClick();
        pickPlace("Ga Ha Noi");
        String texts = LoginJobsTest.texts(main.getWindow().getDecorView());
        assertTrue(texts, texts.contains("Ga Hà Nội") && !texts.contains("Noi Bai Airport"));
        payInCash(main);
        assertEquals(Trip.Status.FINISHED, trip.status);
        assertEquals(Arrays.asList("CONFIRM_TRIP", "CATCHED_USER", "DONE", "ACK_CONFIRM_DONE"), steps(trip));
        assertEquals(TripWaitFragment.class, screen(main));
    }

    @Test
    public void taximeterCountsTheTripAndTheCompanysFarePricesIt() throws Exception {
        TaxiMeter meter = new TaxiMeter("00:11:22:33:44:55", "BOX_1234", "");
        Activity main = pair(meter);
        // back from the settings to the waiting screen
        main.onBackPressed();
        AppHost.gps(21.0285, 105.8522);
        host.run(3000);
        Trip trip = accept(main);
        pickUp(main);
        // the app tells the meter it has a customer; the car drives 4 × 277 m north, counted at the app's next ping
        runUntil(() -> meter.trip != 0);
        for (int i = 1; i <= 4; i++) {
            float counted = meter.distance;
            meter.moveTo(21.0285 + i * 0.0025, 105.8522);
            runUntil(() -> meter.distance != counted);
        }
        host.run(1000);
        payInCash(main);
        // 1,107 m counted: the city fare of 1.2 km begun (20,000 + 0.2 × 14,000) rounded up to the thousand
        assertTrue(trip.answers.toString(), trip.answers.contains("DONE price=23000.0 distance=1107.0"));
        assertEquals(Trip.Status.FINISHED, trip.status);
    }

    @Test
    public void pairedMeterStaysConnectedWhenTheMainScreenStartsAgainAndAnOfferIsTaken() throws Exception {
        TaxiMeter meter = new TaxiMeter("00:11:22:33:44:55", "BOX_1234", "");
        Activity main = pair(meter);
        main.onBackPressed();
        // the developer mode starts the main screen again; back from its debug screen to the waiting screen
        main = developer(debugScreen(main));
        main.onBackPressed();
        AppHost.gps(21.0285, 105.8522);
        host.run(4000);
        assertTrue(((MainActivity) main).isBlackboxConnected());
        accept(main);
    }

    @Test
    public void locationTrackReplayedFromTheDebugScreenDrivesTheTripsCar() throws Exception {
        Activity main = developer(debugScreen(waiting()));
        main.onBackPressed();
        host.run(1000);
        accept(main);
        pickUp(main);
        // the debug screen over the trip: its location tool replays the phone's fixes of a logged trip, 4540 m north
        shadowOf(main).clickMenuItem(ViewIdConstants.menu_developer);
        host.run(1000);
        main.findViewById(ViewIdConstants.setting_calc_money_by_location).performClick();
        host.run(1000);
        // the app reports its state every 3 s and the replay gives a fix a second: started 1.5 s after a report, the
        // reports fall between fixes and one comes in the track's last seconds, before the trip's screen is back
        VehicleState reported = server.lastState("driver1");
        while (server.lastState("driver1") == reported) {
            host.run(50);
        }
        host.run(1500);
        main.findViewById(ViewIdConstants.LoadLogFileFragment_load_gps_mb).performClick();
        host.run(1500);
        assertTrue(MainJobsTest.toasts(), MainJobsTest.toasts().contains("Tổng số cuốc: 1\n"));
        // the server follows the car up the track, in the logged order; at its end the trip's screen is back
        List<Double> north = new ArrayList<>();
        runUntil(() -> {
            double latitude = server.lastState("driver1").location.latitude;
            if (latitude > 21.03 && (north.isEmpty() || north.get(north.size() - 1) != latitude)) {
                north.add(latitude);
            }
            return screen(main) == PassengerFragmentInCar.class;
        });
        List<Double> sorted = new ArrayList<>(north);
        Collections.sort(sorted);
        assertEquals(sorted, north);
        assertTrue(north.toString(), north.get(north.size() - 1) > 21.05);
        assertEquals(PassengerFragmentInCar.class, screen(main));
        assertTrue(MainJobsTest.toasts(), MainJobsTest.toasts().contains("kết thúc chạy test vị trí theo vị trí gps\n"));
    }

    @Test
    public void advertVideoPlaysOnceTheTripHasRunItsStartTime() throws Exception {
        server.setSetting("CONFIG_ADVERTISEMENT", "{\"isShow\":true,\"startTime\":5}");
        Activity main = waiting();
        accept(main);
        pickUp(main);
        // the status loop's 3 s ticks count the trip's time; past 5 s the advert plays over the trip
        runUntil(() -> host.current() instanceof VideoPlayerActivity);
        VideoPlayer player = find(host.current().getWindow().getDecorView(), VideoPlayer.class);
        assertTrue(player.isPlaying());
        host.current().onBackPressed();
        host.run(7000);
        // closed, it does not come back during the trip
        assertEquals(main, host.current());
        assertEquals(PassengerFragmentInCar.class, screen(main));
    }

    @Test
    public void fixedPriceTripIsPaidAtItsPrice() throws Exception {
        Activity main = waiting();
        TripInfo fixed = booking();
        fixed.seats = 4;
        fixed.fare = 250000;
        fixed.setTripOptionFlag(CalcType.CAR_CALC_TYPE, CarCalcType.CAR_CALC_FIX_PRICE.ordinal());
        Trip trip = accept(main, server.offerTrip("driver1", fixed));
        pickUp(main);
        payInCash(main);
        assertTrue(trip.answers.toString(), trip.answers.contains("DONE price=250000.0 distance=0.0"));
    }

    @Test
    public void offerRefusedOrLeftToRunOutIsAnsweredWithTheReason() throws Exception {
        Activity main = waiting();
        Trip refused = offer();
        host.run(2500);
        main.findViewById(ViewIdConstants.trip_confirm_cancel_btn).performClick();
        host.run(2500);
        assertEquals(TripWaitFragment.class, screen(main));
        assertEquals(Trip.Status.REFUSED, refused.status);
        assertEquals("[CONFIRM_TRIP accept=false reason=NONE]", refused.answers.toString());
        ShadowDialog.getLatestDialog().dismiss();

        Trip missed = offer();
        // the confirm screen counts down the 15 s the stand-in gives
        host.run(18000);
        assertEquals("[CONFIRM_TRIP accept=false reason=TIME_OUT]", missed.answers.toString());
        assertEquals(TripWaitFragment.class, screen(main));
    }

    @Test
    public void offerToABusyDriverOrOneInATripIsRefusedUnseen() throws Exception {
        Activity main = waiting();
        main.findViewById(ViewIdConstants.state_working).performClick();
        host.run(1000);
        Trip busy = offer();
        host.run(2500);
        assertEquals("[CONFIRM_TRIP accept=false reason=BUSY]", busy.answers.toString());
        assertEquals(TripWaitFragment.class, screen(main));

        main.findViewById(ViewIdConstants.state_working).performClick();
        host.run(1000);
        accept(main);
        Trip second = offer();
        host.run(2500);
        assertEquals("[CONFIRM_TRIP accept=false reason=IN_TRIP]", second.answers.toString());
        assertEquals(ReceivedFragment.class, screen(main));
    }

    @Test
    public void operatorMessagesRemovesOrCancelsTheTrip() throws Exception {
        Activity main = waiting();
        Trip trip = accept(main);
        // a message of the operator about the trip, with no stored command behind it
        ReplyData message = new ReplyData();
        message.key = trip.id;
        message.count = 99;
        message.text = "The guest waits at gate 2.";
        assertTrue(server.push("driver1", MessageType2.OPERATOR_CMD, message));
        host.run(1500);
        assertTrue(dialogText().contains("The guest waits at gate 2."));
        ShadowDialog.getLatestDialog().dismiss();
        pickUp(main);
        // the operator removes the trip under way: the app confirms and goes back to waiting
        PairData removed = new PairData();
        removed.name = trip.id;
        removed.label = "The operator removed this trip.";
        assertTrue(server.push("driver1", MessageType2.REMOVE_BOOK, removed));
        host.run(3000);
        assertEquals(TripWaitFragment.class, screen(main));
        assertTrue(trip.answers.toString(), steps(trip).contains("CONFIRM_REMOVE_BOOK"));

        Trip cancelled = accept(main);
        ParcelData cancel = new ParcelData();
        cancel.key = cancelled.id;
        cancel.value = "The customer cancelled.";
        cancel.role = UserRole.OPERATOR;
        assertTrue(server.push("driver1", MessageType2.OPERATOR_CANCEL, cancel));
        host.run(1500);
        assertEquals(TripWaitFragment.class, screen(main));
        assertTrue(MainJobsTest.toasts(), MainJobsTest.toasts().contains("The customer cancelled."));
    }

    private static StatusData operatorDone(String tripId, TripEndReason reason) {
        StatusData done = new StatusData();
        done.key = tripId;
        done.status = reason;
        return done;
    }

    @Test
    public void operatorEventsMidTripTellOrEndTheTrip() throws Exception {
        Activity main = waiting();
        // a trip the operator assigns shows the customer's phone, and the call button dials it
        TripInfo assigned = booking();
        assigned.calcType = OperatorType.ASSIGN_DRIVER;
        Trip trip = accept(main, server.offerTrip("driver1", assigned));
        main.findViewById(ViewIdConstants.trip_received_call_btn).performClick();
        assertEquals("tel:0912345678", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // on the way to the pickup the operator closes the trip as cancelled by the passenger
        assertTrue(server.push("driver1", MessageType2.OPERATOR_CONFIRM_DONE,
                operatorDone(trip.id, TripEndReason.CUSTOMER_CANCEL)));
        host.run(1500);
        assertEquals(TripWaitFragment.class, screen(main));
        assertTrue(MainJobsTest.toasts(), MainJobsTest.toasts().contains("The passenger cancelled the trip."));

        Trip missed = accept(main);
        pickUp(main);
        // the passenger missed the car: the trip goes on under the id the operator gives
        IdNamePair missCar = new IdNamePair();
        missCar.id = missed.id;
        missCar.name = missed.id + "-2";
        assertTrue(server.push("driver1", MessageType2.MISS_CAR, missCar));
        host.run(1500);
        assertTrue(dialogText(), dialogText().contains("The operator reports that the passenger missed your car."));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(server.push("driver1", MessageType2.OPERATOR_CONFIRM_DONE,
                operatorDone(missCar.name, TripEndReason.DONE)));
        host.run(1500);
        assertTrue(dialogText(), dialogText().contains("The operator confirmed that the trip is done."));
        assertEquals(PassengerFragmentInCar.class, screen(main));
    }

    @Test
    public void goingToThePickupTellsTheServerAndCancelsWithAReason() throws Exception {
        // the company hears of a driver slow to the pickup from 7 s after the offer is taken
        server.setSetting("SLOW_CATCHED_WARNING", "{\"status\":true,\"timeDelay\":7000}");
        Activity main = waiting();
        Trip trip = accept(main);
        // the driver comes within reach of the pickup: the app says so, and not yet that the driver is slow
        for (int fix = 0; fix < 6; fix++) {
            AppHost.gps(21.0286, 105.8522);
            host.run(250);
        }
        assertTrue(trip.answers.toString(), steps(trip).contains("DRIVER_GONE") && !steps(trip).contains("DRIVER_CMD"));

        main.findViewById(ViewIdConstants.invite_btn).performClick();
        host.run(1500);
        assertTrue(trip.answers.toString(), steps(trip).contains("INVITE"));

        // the company's one invite used, the call button shows the customer's number and dials it
        host.run(3500);
        View call = main.findViewById(ViewIdConstants.trip_received_call_btn);
        assertEquals("0912 345 678\n", LoginJobsTest.texts(call));
        call.performClick();
        assertEquals("tel:0912345678", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        host.run(1000);
        // the next fix after the 7 s tells the server the driver is slow
        AppHost.gps(21.0286, 105.8522);
        host.run(1000);
        assertTrue(trip.answers.toString(), trip.answers.contains("DRIVER_CMD 6"));

        main.findViewById(ViewIdConstants.driver_cancel_btn).performClick();
        host.run(1000);
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.CommandLayoutDialog_listview);
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);
        host.run(2500);
        assertEquals(Trip.Status.CANCELLED, trip.status);
        assertTrue(trip.answers.toString(), trip.answers.contains("DRIVER_CANCEL reason=1"));
        assertEquals(TripWaitFragment.class, screen(main));
    }

    /** Types the amount into the fee dialog and saves it. */
    private void saveFee(String amount) throws InterruptedException {
        Dialog input = ShadowDialog.getLatestDialog();
        ((ImageEditTextLayout) input.findViewById(ViewIdConstants.add_fee_input)).getEditText().setText(amount);
        input.findViewById(ViewIdConstants.add_fee_dialog_input_btn_right).performClick();
        host.run(300);
    }

    @Test
    public void feesAreCheckedRoundedAndMakeTheTotal() throws Exception {
        Activity main = waiting();
        accept(main);
        pickUp(main);
        main.findViewById(ViewIdConstants.trip_finish_additional_fee_btn).performClick();
        host.run(1000);
        Dialog fees = ShadowDialog.getLatestDialog();
        ListView list = fees.findViewById(ViewIdConstants.add_fee_list_value);

        fees.findViewById(ViewIdConstants.add_fee_btn_right).performClick();
        host.run(300);
        saveFee("500");
        assertTrue(MainJobsTest.toasts(), MainJobsTest.toasts().endsWith("The amount must be at least 1,000 VND.\n"));
        saveFee("25500");
        assertTrue(MainJobsTest.toasts(), MainJobsTest.toasts().endsWith("The amount is rounded down to a multiple of 1,000 VND.\n"));
        fees.findViewById(ViewIdConstants.add_fee_btn_right).performClick();
        host.run(300);
        ((Spinner) ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.add_fee_type_spinner)).setSelection(1);
        saveFee("10000");
        assertEquals(2, list.getCount());

        // the second fee is edited with its own type, then the first deleted
        list.getAdapter().getView(1, null, list).findViewById(ViewIdConstants.add_fee_list_value_edit).performClick();
        host.run(300);
        assertEquals(1, ((Spinner) ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.add_fee_type_spinner)).getSelectedItemPosition());
        saveFee("12000");
        list.getAdapter().getView(0, null, list).findViewById(ViewIdConstants.add_fee_list_value_delete).performClick();
        host.run(300);
        ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.positive_btn).performClick();
        host.run(300);
        fees.findViewById(ViewIdConstants.add_fee_btn_complete).performClick();
        host.run(1000);
        String total = ((TextView) main.findViewById(ViewIdConstants.additional_fee_value)).getText().toString();
        assertTrue(total, total.startsWith("+12"));

        // a fee edited and left without Complete keeps its saved amount
        main.findViewById(ViewIdConstants.trip_finish_additional_fee_btn).performClick();
        host.run(1000);
        fees = ShadowDialog.getLatestDialog();
        list = fees.findViewById(ViewIdConstants.add_fee_list_value);
        list.getAdapter().getView(0, null, list).findViewById(ViewIdConstants.add_fee_list_value_edit).performClick();
        host.run(300);
        saveFee("30000");
        fees.onBackPressed();
        host.run(300);
        main.findViewById(ViewIdConstants.trip_finish_additional_fee_btn).performClick();
        host.run(1000);
        list = ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.add_fee_list_value);
        String kept = ((TextView) list.getAdapter().getView(0, null, list).findViewById(ViewIdConstants.add_fee_list_value_money)).getText().toString();
        assertTrue(kept, kept.startsWith("12"));
    }

    @Test
    public void driverCreatedTripTakesItsPlacesFromTheServerAndTheSearch() throws Exception {
        Activity main = waiting();
        main.findViewById(ViewIdConstants.trip_wait_create_driver_trip).performClick();
        host.run(3000);
        assertEquals(ManualTripFragment.class, screen(main));
        // the pickup is the server's address nearest to the driver
        assertTrue(LoginJobsTest.texts(main.getWindow().getDecorView()).contains("Số 1, Dinh Tien Hoang, Hang Trong"));

        main.findViewById(ViewIdConstants.ManualTripFragment_to_layout).performClick();
        Activity search = host.run(2000);
        EditText query = search.findViewById(ViewIdConstants.search_src_text);
        ListView places = search.findViewById(ViewIdConstants.listview);
        query.setText("Times");
        host.run(2000);
        assertEquals(1, places.getChildCount());
        // a search without results leaves no row of the last one to tap
        query.setText("Quan Ngon qwzx");
        host.run(2000);
        assertEquals(0, places.getChildCount());
        pickPlace("Noi Bai");
        String texts = LoginJobsTest.texts(main.getWindow().getDecorView());
        // 21.6 km priced by the city fare, with the estimate's 10 %
        assertTrue(texts, texts.contains("Sân bay Quốc tế Nội Bài") && texts.contains("340.780"));

        main.findViewById(ViewIdConstants.ManualTripFragment_create_btn).performClick();
        host.run(3000);
        List<Trip> trips = server.getTrips();
        assertEquals(Arrays.asList("DRIVER_INIT_TRIP", "CONFIRM_TRIP"), steps(trips.get(trips.size() - 1)));
        assertEquals(ReceivedFragment.class, screen(main));
        pickUp(main);
    }

    /** Taps the notification badge in the action bar: the list of the notifications shows. */
    private ListView tapBadge(Activity main) throws InterruptedException {
        ((MainActivity) main).getOptionsMenu().findItem(ViewIdConstants.menu_notify).getActionView().performClick();
        host.run(1000);
        return ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.NotifyCommandLayout_listview);
    }

    @Test
    public void badgeListsThePushedNotificationsAndTheForwardedTextOfATrip() throws Exception {
        Activity main = waiting();
        ContactData news = new ContactData();
        news.name = "New airport pickup lane";
        news.phone = "http://backend.service.example:1308/news?id=3";
        news.contact = ArticleType.NEWS;
        ContactData notice = new ContactData();
        notice.name = "Road closed";
        notice.phone = "http://backend.service.example:1308/news?id=4";
        notice.contact = ArticleType.NOTICE;
        for (ContactData pushed : new ContactData[] {news, notice}) {
            assertTrue(server.push("driver1", MessageType2.SEND_NEWS, pushed));
            host.run(1500);
        }
        ShadowDialog.getLatestDialog().dismiss();
        ListView list = tapBadge(main);
        assertEquals(2, list.getAdapter().getCount());
        String listed = dialogText();
        assertTrue(listed, listed.contains("New airport pickup lane") && listed.contains("Road closed"));
        // the notice opens its page
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((NotifyItem) list.getAdapter().getItem(i)).title.equals("Road closed")) {
                list.performItemClick(list.getChildAt(i), i, 0);
            }
        }
        host.run(1000);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.widget_webview_seen_view));
        ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.widget_webview_seen_view).performClick();
        host.run(500);

        // the operator's text during the trip
        accept(main);
        pickUp(main);
        TokenInfo text = new TokenInfo();
        text.token = "Customer waits at gate 2";
        assertTrue(server.push("driver1", MessageType2.FORWARD_TEXT, text));
        host.run(1500);
        tapBadge(main);
        assertTrue(dialogText().contains("Customer waits at gate 2"));
    }

    @Test
    public void missedTripGoesOnAsANewTripPaidUnderItsOwnId() throws Exception {
        Activity main = waiting();
        Trip booked = accept(main);
        pickUp(main);
        main.findViewById(ViewIdConstants.trip_finish_call_btn).performClick();
        host.run(300);
        ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.positive_btn).performClick();
        host.run(2000);
        assertEquals(Trip.Status.MISSED, booked.status);
        assertTrue(dialogText().contains("The missed trip was recorded."));
        ShadowDialog.getLatestDialog().dismiss();

        payInCash(main);
        List<Trip> trips = server.getTrips();
        assertEquals(Trip.Status.FINISHED, trips.get(trips.size() - 1).status);
    }

    @Test
    public void finishedTripIsInTheHistoryWithItsDetailAndAnEmptyRangeShowsNothingUntilARangeWithIt() throws Exception {
        Activity main = waiting();
        accept(main);
        pickUp(main);
        payInCash(main);
        MainJobsTest.drawerItem(main, NavigationUserActivity.NAV_HISTORY);
        Activity history = host.run(3000);
        // the statistics tab: one finished trip today
        String summary = LoginJobsTest.texts(history.getWindow().getDecorView());
        assertTrue(summary, summary.contains("Finished") && summary.contains("1"));
        ViewPager tabs = history.findViewById(ViewIdConstants.HistoryViewPagerFragment_pager);
        tabs.setCurrentItem(1);
        host.run(3000);
        // the trips tab lists them by day, today's trip with its pickup; its detail opens on a tap
        ExpandableListView days = find(history.getWindow().getDecorView(), ExpandableListView.class);
        View trip = days.getExpandableListAdapter().getChildView(0, 0, true, null, days);
        assertEquals("Hoan Kiem Lake, Hanoi", ((TextView) trip.findViewById(ViewIdConstants.history_address_from)).getText().toString());
        assertEquals("Done", ((TextView) trip.findViewById(ViewIdConstants.history_status)).getText().toString());
        trip.performClick();
        host.run(1000);
        View detail = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Hoan Kiem Lake, Hanoi", ((TextView) detail.findViewById(ViewIdConstants.history_detail_address_from)).getText().toString());
        assertEquals("Noi Bai Airport, Hanoi", ((TextView) detail.findViewById(ViewIdConstants.history_detail_address_to)).getText().toString());
        assertEquals("Done", ((TextView) detail.findViewById(ViewIdConstants.history_detail_status)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // the filter's own dates: more than 31 days is refused, a week a month ago has no trips
        history.findViewById(ViewIdConstants.history_date_layout).performClick();
        host.run(1000);
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        pickDays(history, filter, 70, 30);
        assertTrue(MainJobsTest.toasts().endsWith("Thời gian tìm kiếm không được vượt quá 31 ngày\n"));
        pickDays(history, filter, 37, 30);
        assertEquals(0, tabs.getCurrentItem());
        String empty = LoginJobsTest.texts(history.getWindow().getDecorView());
        assertTrue(empty, !empty.contains("Finished"));
        tabs.setCurrentItem(1);
        host.run(3000);
        assertTrue(LoginJobsTest.texts(history.getWindow().getDecorView()).contains("No trips in this period."));
        history.findViewById(ViewIdConstants.history_date_layout).performClick();
        host.run(1000);
        // today's range again: its trip is listed, from a list told of the emptied rows
        pickDays(history, ShadowDialog.getLatestDialog().getWindow().getDecorView(), 1, 0);
        tabs.setCurrentItem(1);
        host.run(3000);
        assertEquals(View.VISIBLE, days.getVisibility());
        assertEquals(2, days.getExpandableListAdapter().getGroupCount() + days.getExpandableListAdapter().getChildrenCount(0));
    }

    /** Opens the filter's date-range picker, taps the start day and the end day (days ago), then its OK. */
    private void pickDays(Activity history, View filter, int fromDaysAgo, int toDaysAgo) throws InterruptedException {
        filter.findViewById(ViewIdConstants.history_filter_from_date_layout).performClick();
        host.run(1000);
        DatePickerDialogExtend picker = (DatePickerDialogExtend) history.getFragmentManager().findFragmentByTag("DATE_MATERIAL_PICKER");
        TabHost pages = picker.getView().findViewById(ViewIdConstants.tab_date_picker_material);
        for (int daysAgo : new int[] {fromDaysAgo, toDaysAgo}) {
            pages.setCurrentTab(daysAgo == fromDaysAgo ? 0 : 1);
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_YEAR, -daysAgo);
            picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        }
        picker.getView().findViewById(ViewIdConstants.btn_date_picker_ok).performClick();
        host.run(3000);
    }

    @Test
    public void refusedOffersLockTheDriverAndTheLockHistoryShowsWhyInItsRange() throws Exception {
        Activity main = waiting();
        // nothing yet: each tab of the lock history shows its empty state
        MainJobsTest.drawerItem(main, NavigationUserActivity.NAV_LOCK_HISTORY);
        Activity locks = host.run(2000);
        ViewPager tabs = locks.findViewById(ViewIdConstants.LockHistoryPagerFragment_pager);
        tabs.setCurrentItem(1);
        host.run(1500);
        tabs.setCurrentItem(2);
        host.run(1500);
        String empty = LoginJobsTest.texts(locks.getWindow().getDecorView());
        assertTrue(empty, empty.contains("No violation statistics.") && empty.contains("No locks in this period.")
                && empty.contains("No violations in this period."));
        locks.finish();
        host.run(500);

        // three refused offers are worth the 9 points that lock the driver (accounts.json)
        for (int i = 0; i < 3; i++) {
            offer();
            host.run(2500);
            main.findViewById(ViewIdConstants.trip_confirm_cancel_btn).performClick();
            host.run(2500);
            ShadowDialog.getLatestDialog().dismiss();
        }
        host.run(3500);
        TextView alert = main.findViewById(ViewIdConstants.home_alert_view).findViewById(ViewIdConstants.AlertLayout_content);
        assertEquals("Your account is locked. Tap for details.", alert.getText().toString());
        main.findViewById(ViewIdConstants.home_alert_view).performClick();
        locks = host.run(2000);
        tabs = locks.findViewById(ViewIdConstants.LockHistoryPagerFragment_pager);
        tabs.setCurrentItem(1);
        host.run(1500);
        tabs.setCurrentItem(2);
        host.run(1500);
        // the points counted again from the lock on, the lock in force, the three refusals where they were offered
        String shown = LoginJobsTest.texts(locks.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Offer refused") && shown.contains("Total points: 9") && shown.contains("Current points: 0")
                && shown.contains("9/9 violation points"));
        ExpandableListView days = find(locks.getWindow().getDecorView(), ExpandableListView.class);
        assertEquals(3, days.getExpandableListAdapter().getChildrenCount(0));
        View violation = days.getExpandableListAdapter().getChildView(0, 2, true, null, days);
        assertEquals("Hoan Kiem Lake, Hanoi", ((TextView) violation.findViewById(ViewIdConstants.lock_violate_history_address_from)).getText().toString());

        // a week a month ago has no violations; today's range lists them again
        for (int daysAgo : new int[] {37, 1}) {
            locks.findViewById(ViewIdConstants.lock_history_date_layout).performClick();
            host.run(1000);
            pickDays(locks, ShadowDialog.getLatestDialog().getWindow().getDecorView(), daysAgo, daysAgo == 1 ? 0 : 30);
        }
        assertEquals(View.VISIBLE, days.getVisibility());
        assertEquals(3, days.getExpandableListAdapter().getChildrenCount(0));
    }
}
