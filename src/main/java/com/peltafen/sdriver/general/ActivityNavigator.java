/*
 * Opens the app's other screens from a drawer-based host activity, mostly through
 * startActivityForResult, so the host's result handling can match each reply by request code. The
 * open methods copy the email and trip fields of the host's user profile into a parcelable model.
 * They pass it to launchActivity, which stores it under "TRANSFER_ACTIVITY" and adds CLEAR_TOP.
 * The drawer item constants of NavigationUserActivity double as request codes. The host activity
 * supplies the intent context, the profile and the result callback for as long as the navigator
 * lives. Login is the exception: it starts with no result, in a new task with the top cleared.
 */
package com.peltafen.sdriver.general;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.peltafen.base.base.Marker;
import com.peltafen.base.search.SearchAddressActivity;
import com.peltafen.base.search.SearchSource;
import com.peltafen.module.advert.video.VideoPlayerActivity;
import com.peltafen.parcelable.Address;
import com.peltafen.sdriver.article.ArticleActivity;
import com.peltafen.sdriver.history.HistoryActivity;
import com.peltafen.sdriver.lock.history.LockHistoryActivity;
import com.peltafen.sdriver.login.LoginActivity;
import com.peltafen.sdriver.support.SupportActivity;
import com.peltafen.sdriver.support.SupportDataModel;
import com.peltafen.sdriver.survey.SurveyActivity;
import com.peltafen.sdriver.survey.SurveyDataModel;
import com.peltafen.sdriver.user.UserActivity;
import com.peltafen.sdriver.wallet.WalletActivity;
import com.peltafen.sdriver.wallet.WalletDataTranfers;

import unnamed.AppConfig;
import unnamed.ConfigTemplate;

public class ActivityNavigator implements Marker {

    protected final ConfigTemplate config;
    /**
     * Host screen: it is the context for every intent and the source of the profile, and it
     * receives every result.
     */
    protected NavigationUserActivity activity;

    public ActivityNavigator(NavigationUserActivity activity) {

        this.activity = activity;
        this.config = AppConfig.getConfigTemplate(activity);
    }

    public void openSupport() {

        SupportDataModel model = new SupportDataModel();
        // The profile and its trip must be non-null here, or these reads throw a
        // NullPointerException.
        model.title = (activity.getUserProfile().email);
        model.content = (activity.getUserProfile().trip.description);
        model.id = (activity.getUserProfile().trip.id);
        // isItemSelected reports whether the drawer holds an item with this id, whatever its
        // selected flag, so the survey flag is false whenever a support entry is listed.
        model.surveyEnabled = !activity.isItemSelected(NavigationUserActivity.NAV_SUPPORT);
        launchActivity(NavigationUserActivity.NAV_SUPPORT, SupportActivity.class, model);
    }

    public void openSurvey() {

        SurveyDataModel model = new SurveyDataModel();
        model.email = (activity.getUserProfile().email);
        model.tripId = (activity.getUserProfile().trip.id);
        this.openSurvey(model);
    }

    public void openWallet() {

        WalletDataTranfers model = new WalletDataTranfers();
        model.email = (activity.getUserProfile().email);
        model.tripDescription = (activity.getUserProfile().trip.description);
        model.tripId = (activity.getUserProfile().trip.id);

        launchActivity(NavigationUserActivity.NAV_WALLET, WalletActivity.class);
    }

    public void openLockHistory() {

        WalletDataTranfers model = new WalletDataTranfers();
        model.email = (activity.getUserProfile().email);
        model.tripDescription = (activity.getUserProfile().trip.description);
        model.tripId = (activity.getUserProfile().trip.id);

        // The lock history screen receives the same model type as the wallet, filled from the same
        // three profile fields.
        launchActivity(NavigationUserActivity.NAV_LOCK_HISTORY, LockHistoryActivity.class, model);
    }

    public void openSurvey(SurveyDataModel model) {
        launchActivity(NavigationUserActivity.NAV_SURVEY, SurveyActivity.class, model);
    }

    public void openArticle() {
        launchActivity(NavigationUserActivity.NAV_ARTICLE, ArticleActivity.class);
    }

    public void openHistory() {
        launchActivity(NavigationUserActivity.NAV_HISTORY, HistoryActivity.class);
    }

    public void openUser() {
        // NAV_NONE is -1, and a negative request code makes startActivityForResult deliver no
        // result, so the user screen reports nothing back.
        launchActivity(NavigationUserActivity.NAV_NONE, UserActivity.class);
    }

    public void openVideoPlayer() {

        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        // The reply reaches the host's onActivityResult with request code 103.
        activity.startActivityForResult(intent, 103);
    }

    public void openLogin(Parcelable trip) {

        Intent intent = new Intent(activity, LoginActivity.class);
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The trip may be null, in which case the extra is still put but holds null.
        intent.putExtra(IntentKeys.AVAILABLE_SESSION, trip);
        activity.startActivity(intent);
    }

    /**
     * Passing null means the started screen finds no "TRANSFER_ACTIVITY" extra.
     */
    public void launchActivity(int code, Class<? extends Activity> tClass) {
        this.launchActivity(code, tClass, null);
    }

    public void launchActivity(int code, Class<? extends Activity> tClass,
                               Parcelable parcelData) {

        Intent intent = new Intent(activity, tClass);
        // Extras are only added for real data, so receivers must treat a missing
        // "TRANSFER_ACTIVITY" as "no model".
        if (parcelData != null) {
            intent.putExtra("TRANSFER_ACTIVITY", parcelData);
        }
        // NEW_TASK is not added, as it may make the result be delivered immediately as cancelled
        // on some platform versions, rather than when the screen closes.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The screen constant returns as the request code: for example, openHistory passes 4 and
        // its result arrives with 4.
        activity.startActivityForResult(intent, code);
    }

    public void openSearchAddress(SearchSource source, Address source1) {

        Intent intent = new Intent(activity, SearchAddressActivity.class);
        intent.putExtra("SOURCE_SEARCH", source);
        intent.putExtra("SEARCH_CURRENT_ADDRESS", source1);
        // Search source and current address travel under separate keys, and the result comes back
        // with request code 100.
        activity.startActivityForResult(intent, 100);
    }
}
