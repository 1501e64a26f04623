/*
 * End-to-end tests of the screens the drawer opens. Each test logs a driver in through
 * LoginJobsTest, drives views with clicks and typed text, and advances time with host.run so the
 * app can exchange messages with the server and start its screens. Each test then checks what the
 * driver sees (texts, dialogs, toasts) and what the server recorded (article counts, load reports,
 * feedback, survey answers). The host and server fields come from the base class.
 * ShadowDialog.getLatestDialog is always taken as the dialog just opened, so each click must be
 * followed by a run before the next dialog is read.
 */
package com.peltafen.driver.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltafen.sdriver.article.ArticleActivity;
import com.peltafen.sdriver.article.ReadStatusStore;
import com.peltafen.sdriver.general.ArticleType;
import com.peltafen.sdriver.general.NavigationUserActivity;
import com.peltafen.sdriver.login.LoginActivity;
import com.peltafen.sdriver.support.FeedBackFragment;
import com.peltafen.widget.ExtendedEditText;
import com.peltafen.widget.ExtendedTextViewValueWidget;
import com.peltafen.widget.ImageEditTextLayout;
import com.peltafen.widget.loadmore.ExtendedTabView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.dispatch.SurveyAnswers;

import unnamed.ContactData;
import unnamed.FeedbackRecord;
import unnamed.MessageType2;
import unnamed.ViewIdConstants;

/** The news, support and profile screens that the drawer opens, with the stand-in's data. */
public class DrawerScreensJobsTest extends StandInJobs {
    /** Logs driver1 in and opens the drawer's item. */
    private Activity drawerScreen(int item) throws Exception {
        // host.run(2000) lets the app start the tapped item's activity, and it returns the host's
        // top activity, which is that screen and not the main screen.
        MainJobsTest.drawerItem(LoginJobsTest.logIn(host, "driver1", "123456", "30A-12345"), item);
        return host.run(2000);
    }

    /**
     * MainJobsTest.toasts joins every toast shown since the test began, each followed by a
     * newline, so a message shown earlier in the test still matches here. Passing the joined text
     * as the assertion message prints all toasts when the check fails.
     */
    private static void toastShown(String text) {
        assertTrue(MainJobsTest.toasts(), MainJobsTest.toasts().contains(text + "\n"));
    }

    @Test
    public void newsListsTheArticlesAndKeepsWhatWasReadAndTheOperatorsNoticeShows() throws Exception {
        Activity news = drawerScreen(NavigationUserActivity.NAV_ARTICLE);
        RecyclerView articles = find(news.getWindow().getDecorView(), RecyclerView.class);
        // The server supplies three articles; child 0 is the first row laid out, which the next
        // line expects to be the newest.
        assertEquals(3, articles.getAdapter().getItemCount());
        View newest = articles.getChildAt(0);
        assertEquals("New airport pickup lane", ((TextView) newest.findViewById(ViewIdConstants.news_item_content)).getText().toString());
        TextView detail = newest.findViewById(ViewIdConstants.news_item_detail);
        // The colour is read before opening the article, so the assertion after the seen button
        // can show that reading changed the row's colour on the same view.
        int unread = detail.getCurrentTextColor();
        newest.performClick();
        host.run(1000);
        ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.widget_webview_seen_view).performClick();
        host.run(500);
        assertNotEquals(unread, detail.getCurrentTextColor());
        // Reading the article stores its read state under key 3 in the read-status store, which is
        // kept across the app's restarts.
        assertNotNull(ReadStatusStore.loadReadStatus(news).get(3));

        // the operator's notice: listed on the waiting screen, tapping it opens the notice's page
        news.finish();
        ContactData notice = new ContactData();
        notice.name = "Road closed";
        notice.address = "Trang Tien street is closed today.";
        notice.phone = "https://backend.service.example:1308/news?id=4";
        notice.contact = ArticleType.NOTICE;
        // The assertion requires push to report that the message was handed to driver1's session;
        // the page address travels in the phone field.
        assertTrue(server.push("driver1", MessageType2.SEND_NEWS, notice));
        host.run(1500);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(LoginJobsTest.texts(shown.getWindow().getDecorView()).contains("Road closed"));
        ListView notices = shown.findViewById(ViewIdConstants.NotifyCommandLayout_listview);
        notices.performItemClick(notices.getChildAt(0), 0, 0);
        host.run(1000);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.widget_webview_seen_view));
        WebView page = ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.widget_webview_detail);
        // The web view's last loaded URL must be exactly the notice's phone field, which shows
        // that tapping the list row opens the address the operator sent.
        assertEquals(notice.phone, shadowOf(page).getLastLoadedUrl());
    }

    /** The "new articles" dialogs the main screen has shown, or those still showing; the relogin's answer may close them. */
    private static List<Dialog> articleAlerts(boolean showing) {
        // With showing false, every alert ever shown counts, dismissed ones included, because
        // getShownDialogs keeps them. With true, only alerts still on screen count, which tells
        // whether an alert is still blocking taps.
        List<Dialog> alerts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(ViewIdConstants.alert_textview);
            if (message != null && message.getText().toString().equals("You have new articles.") && (dialog.isShowing() || !showing)) {
                alerts.add(dialog);
            }
        }
        return alerts;
    }

    @Test
    public void newArticlesAreToldAtTheStartAndReadingThemClearsTheCount() throws Exception {
        // the count is answered after the main screen's relogin, whose answer closes the open dialogs
        server.holdArticleCounts(true);
        Activity main = LoginJobsTest.logIn(host, "driver1", "123456", "30A-12345");
        host.run(2000);
        // Exactly one relogin has happened while the count is held back, so releasing the count
        // next makes its answer arrive after the relogin.
        assertEquals(1, server.relogins("driver1"));
        server.holdArticleCounts(false);
        host.run(2000);
        // a fresh install has read none of the stand-in's three articles; the load report is kept
        assertEquals(Arrays.asList(3), server.getArticleCounts());
        assertEquals("0900000001", server.getLoadAppReports().get(0).sessionId);
        // This is the number of alerts shown so far; it must stay the same after the restart,
        // since nothing is unread then.
        int told = articleAlerts(false).size();

        // "See notices" opens the news and closes the alert, so the waiting screen takes taps again
        articleAlerts(true).get(0).findViewById(ViewIdConstants.ok_btn).performClick();
        Activity news = host.run(2000);
        assertEquals(ArticleActivity.class, news.getClass());
        news.finish();
        host.run(500);
        assertEquals(0, articleAlerts(true).size());
        // The ready toggle's effect is compared before and after a tap, which shows the waiting
        // screen takes input once the alert is gone.
        int before = readyWork();
        main.findViewById(ViewIdConstants.state_working).performClick();
        host.run(3500);
        assertNotEquals(before, readyWork());

        // the main screen starts again (the developer mode): nothing is new now
        developer(debugScreen(main));
        host.run(2000);
        List<Integer> counts = server.getArticleCounts();
        // The server saw two counts in order: 3 at the first start and 0 after the restart, since
        // all three articles were read.
        assertEquals(Arrays.asList(3, 0), counts);
        assertTrue(server.getLoadAppReports().get(1).timestamp > server.getLoadAppReports().get(0).timestamp);
        assertEquals(told, articleAlerts(false).size());
    }

    @Test
    public void supportShowsTheHelpTopicsAndFeedbackNeedsATitleAndAText() throws Exception {
        Activity support = drawerScreen(NavigationUserActivity.NAV_SUPPORT);
        ListView topics = support.findViewById(ViewIdConstants.support_list);
        // Topic 0 is the first row; its dialog's title is checked only after the rotation, so the
        // recreated screen must reopen it.
        topics.performItemClick(topics.getChildAt(0), 0, 0);
        host.run(1000);
        // the phone turns: the screen is made again, with the topic open
        support = host.rotate();
        host.run(1000);
        View topic = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("How do I accept a trip?", ((TextView) topic.findViewById(ViewIdConstants.news_title)).getText().toString());
        // Dismissing the topic dialog makes sure the feedback form, and not the old dialog,
        // receives the next clicks.
        ShadowDialog.getLatestDialog().dismiss();

        support.findViewById(ViewIdConstants.layout_feedback).performClick();
        host.run(1000);
        View form = fragment(support, FeedBackFragment.class).getView();
        // The checks run in order: an empty title is refused first, then an empty text, and only
        // with both filled is the feedback sent.
        form.findViewById(ViewIdConstants.feedback_sent_btn).performClick();
        host.run(1000);
        toastShown("Enter a title.");
        ((ExtendedEditText) form.findViewById(ViewIdConstants.feedback_sent_title)).setText("Card reader");
        form.findViewById(ViewIdConstants.feedback_sent_btn).performClick();
        host.run(1000);
        toastShown("Enter the feedback text.");
        ((ExtendedEditText) form.findViewById(ViewIdConstants.feedback_sent_content)).setText("The card reader in car 30A-12345 is broken.");
        form.findViewById(ViewIdConstants.feedback_sent_btn).performClick();
        host.run(2000);
        toastShown("Feedback sent.");
        FeedbackRecord sent = server.getFeedback().get(0);
        assertEquals("Card reader", sent.subtitle);
        // The server files the typed title as subtitle, and its title field holds the driver's
        // session id, the same value the load report carried.
        assertEquals("0900000001", sent.title);
    }

    @Test
    public void walletShowsTheBalanceAndTheTransactions() throws Exception {
        Activity wallet = drawerScreen(NavigationUserActivity.NAV_WALLET);
        String shown = LoginJobsTest.texts(wallet.getWindow().getDecorView());
        // The joined screen text is passed as the message, so a failure shows everything the
        // wallet screen displayed.
        assertTrue(shown, shown.contains("250.000") && shown.contains("TOPUP-0012") && shown.contains("Weekly app fee"));
    }

    @Test
    public void surveyIsAnsweredAndTheAnswersReachTheServer() throws Exception {
        Activity surveys = drawerScreen(NavigationUserActivity.NAV_SURVEY);
        ExtendedTabView list = surveys.findViewById(ViewIdConstants.SurveyFragment_loadmore);
        list.listView.performItemClick(list.listView.getChildAt(0), 0, 0);
        host.run(1500);
        // nothing answered yet: nothing is sent
        surveys.findViewById(ViewIdConstants.SurveyDetailFragment_sent).performClick();
        host.run(500);
        assertTrue(server.getSurveyAnswers().isEmpty());
        ListView questions = surveys.findViewById(ViewIdConstants.question_list_view);
        ListView options = questions.getChildAt(0).findViewById(ViewIdConstants.single_gridview);
        options.performItemClick(options.getChildAt(0), 0, 0);
        ((TextView) questions.getChildAt(1).findViewById(ViewIdConstants.review_comment_content)).setText("Bigger buttons");
        surveys.findViewById(ViewIdConstants.SurveyDetailFragment_sent).performClick();
        host.run(2000);
        toastShown("Answers sent.");
        SurveyAnswers sent = server.getSurveyAnswers().get(0);
        // Option 0 of question 0 is the option the server knows as id 111, and question 1 takes a
        // free-text comment.
        assertEquals(111, sent.answers.get(0).optionId);
        assertEquals("Bigger buttons", sent.answers.get(1).comment);
    }

    /** Types the three fields of the change-password dialog and confirms. */
    private void changePassword(String old, String fresh, String verify) throws InterruptedException {
        // The change-password dialog stays open after a refused attempt, so each call finds the
        // same dialog as the latest one.
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((ImageEditTextLayout) form.findViewById(ViewIdConstants.old_password)).getEditText().setText(old);
        ((ImageEditTextLayout) form.findViewById(ViewIdConstants.new_password)).getEditText().setText(fresh);
        ((ImageEditTextLayout) form.findViewById(ViewIdConstants.new_password_verify)).getEditText().setText(verify);
        form.findViewById(ViewIdConstants.change_password_confirm).performClick();
        host.run(1500);
    }

    /** Opens the profile from the drawer's header. */
    private Activity profile(Activity main) throws InterruptedException {
        // Tapping the drawer header opens the profile; the 2 s run lets it become the host's top
        // activity.
        main.findViewById(ViewIdConstants.header_drawer_layout).performClick();
        return host.run(2000);
    }

    private static String row(Activity screen, int id) {
        // Profile rows are value widgets; the value text is read without the row's label.
        return ((ExtendedTextViewValueWidget) screen.findViewById(id)).getValueText();
    }

    @Test
    public void profileShowsTheDriverUpdatesTheCompanyAndAChangedPasswordLogsIn() throws Exception {
        Activity main = LoginJobsTest.logIn(host, "driver2", "654321", "30A-67890");
        Activity user = profile(main);
        String profile = LoginJobsTest.texts(user.getWindow().getDecorView());
        assertTrue(profile, profile.contains("Tran Thi Binh"));
        // as the stand-in's accounts.json holds the driver
        assertEquals("0900000002", row(user, ViewIdConstants.used_phone_view));
        assertEquals("7 seats", row(user, ViewIdConstants.user_vehicle_type));
        assertEquals("30A-67890", row(user, ViewIdConstants.user_vehicle_plate));

        // the company's data again from the server, by the phone's registration
        user.findViewById(ViewIdConstants.ProfileFragment_user_company_info_btn).performClick();
        host.run(1000);
        ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.company_info_update_btn).performClick();
        host.run(2000);
        // The update button asks the server again for the company's data and confirms in a dialog,
        // read through dialogText.
        assertTrue(dialogText().contains("The company data was updated."));
        ShadowDialog.getLatestDialog().dismiss();

        user.findViewById(ViewIdConstants.ProfileFragment_user_change_pw_btn).performClick();
        host.run(1000);
        // The attempts are checked in order: an empty field, a wrong current password, new
        // passwords that differ, then a valid change.
        changePassword("", "654320", "654320");
        toastShown("Fill in every password field.");
        changePassword("111111", "654320", "654320");
        toastShown("The current password is wrong.");
        changePassword("654321", "654320", "654321");
        toastShown("The new passwords do not match.");
        changePassword("654321", "654320", "654320");
        toastShown("Password changed. The app restarts.");

        // the app starts again: the new password logs in, and the profile shows the updated company
        Activity login = host.run(4000);
        assertEquals(LoginActivity.class, login.getClass());
        // The new password logs driver2 in, and the server shows the session as connected.
        Activity again = LoginJobsTest.submitLogin(host, login, "driver2", "654320", "30A-67890");
        assertTrue(server.isConnected("driver2"));
        assertNotEquals(LoginActivity.class, again.getClass());
        profile(again).findViewById(ViewIdConstants.ProfileFragment_user_company_info_btn).performClick();
        host.run(1000);
        View company = ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.company_info_name);
        // The company name shown after the restart comes from the earlier update, so the updated
        // data was kept.
        assertEquals("Sao HN Taxi (stand-in)", ((ExtendedTextViewValueWidget) company).getValueText());
    }
}
