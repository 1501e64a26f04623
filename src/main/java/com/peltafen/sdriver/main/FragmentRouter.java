/*
 * Turns navigation requests into fragments shown by MainActivity. Each show method builds its
 * fragment through a matching public create method and hands it to showFragment. Those that take
 * extra arguments use a FragmentHost in argu[0] as the host to show in, and null otherwise.
 * showHome and moveToNextState read the current TripSession and pick the screen for its status.
 * The last three create methods build helper objects bound to the same activity.
 */
package com.peltafen.sdriver.main;

import android.support.annotation.NonNull;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.FragmentHost;
import com.peltafen.sdriver.general.ActivityNavigator;
import com.peltafen.sdriver.login.LoginErrorType;
import com.peltafen.sdriver.logout.LogoutFragment;
import com.peltafen.sdriver.main.common.TripStatus;
import com.peltafen.sdriver.main.confirm.ConfirmFragment;
import com.peltafen.sdriver.main.manualtrip.ManualTripFragment;
import com.peltafen.sdriver.main.manualtrip.ManualTripFragment.ManualTripInput;
import com.peltafen.sdriver.main.oprconfirm.OperatorConfirmFragment;
import com.peltafen.sdriver.main.passenger.PassengerFragment;
import com.peltafen.sdriver.main.payment.PaymentFragmentInTaxi;
import com.peltafen.sdriver.main.receive.ReceivedFragment;
import com.peltafen.sdriver.main.wait.TripWaitFragment;
import com.peltafen.sdriver.main.wait.TripWaitInput;
import com.peltafen.sdriver.setting.SettingFragment;

import unnamed.CollectionUtils;
import unnamed.BitUtils;
import unnamed.LocationTracker2;
import unnamed.MainActivityHelper;
import unnamed.ResConfigIds;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.TripSession;
import unnamed.UserProfile;

public class FragmentRouter extends ActivityNavigator {

    protected MainActivity mainActivity;

    public FragmentRouter(MainActivity mainActivity) {
        super(mainActivity);
        this.mainActivity = mainActivity;
    }

    public void logoutOperator() {
        // Logs out with OPERATOR_LOGOUT as the reason, then toasts the relogin-failure message.
        mainActivity.logout(LoginErrorType.OPERATOR_LOGOUT);
        ToastUtils.showSimple(mainActivity, StringResourceIds.relogin_fail_relogin);
    }

    public void showTripWait(Object... argu) {
        // The arguments are passed on, but createTripWaitFragment ignores them.
        mainActivity.showFragment(createTripWaitFragment(argu));
    }

    public ExtendedAbstractFragment createTripWaitFragment(@NonNull Object... argu) {
        return TripWaitFragment.newInstance(createTripWaitInput());
    }

    public boolean canShowTripWait() {
        // True only on a large screen when BitUtils.hasFlag finds 1 in KEY_AVAILABLE_SESSION;
        // canShowReceived and canShowPassenger follow the same pattern with their own keys.
        return mainActivity.isLargeScreen() && BitUtils.hasFlag(MapPaddingCallback.KEY_AVAILABLE_SESSION, 1);
    }

    public TripWaitInput createTripWaitInput() {
        TripWaitInput input = new TripWaitInput();
        // The three conditions are ORed before the ternary applies, so flags is 4 when any of them
        // holds and otherwise the raw KEY_AVAILABLE_SESSION value. Example: with the profile's
        // STATE_BIT_8 set, flags is 4 whatever the session key holds.
        input.flags = (BitUtils.hasFlag(MapPaddingCallback.KEY_AVAILABLE_SESSION, 4) || mainActivity.getUserProfile().hasStateFlag(UserProfile.STATE_BIT_8)
                || mainActivity.getBooleanRes(ResConfigIds.ENABLE_SHOW_AROUND_TRIP) ? 4 : MapPaddingCallback.KEY_AVAILABLE_SESSION);
        return input;
    }

    public void showConfirmWithCallback(int from, boolean showPayment, FragmentHost fragmentHost) {
        mainActivity.showFragment(createConfirmFragment(from, showPayment), fragmentHost);
    }

    public void showConfirm(int from, boolean showPayment) {
        mainActivity.showFragment(createConfirmFragment(from, showPayment));
    }

    public AbstractFragment createConfirmFragment(int from, boolean showPayment) {
        return ConfirmFragment.newInstance(from, showPayment);
    }

    public void showOperatorConfirm(Object... argu) {
        FragmentHost fragmentHost;
        // A null or empty argu, or a first element that is not a FragmentHost, leaves the host
        // null; showReceived, showPassenger and showPayment do the same.
        if (!CollectionUtils.isNullOrEmptyArray(argu) && (argu[0] instanceof FragmentHost)) {
            fragmentHost = (FragmentHost) argu[0];
        } else {
            fragmentHost = null;
        }
        mainActivity.showFragment(createOperatorConfirmFragment(argu), fragmentHost);
    }

    public AbstractFragment createOperatorConfirmFragment(@NonNull Object... argu) {
        // argu[0], or argu[1] when argu[0] is a FragmentHost, is unboxed to int. A null or empty argu throws here.
        return OperatorConfirmFragment.newInstance((int) argu[argu[0] instanceof FragmentHost ? 1 : 0]);
    }

    public void showReceived(boolean mustLogout, Object... argu) {
        FragmentHost fragmentHost;
        if (!CollectionUtils.isNullOrEmptyArray(argu) && (argu[0] instanceof FragmentHost)) {
            fragmentHost = (FragmentHost) argu[0];
        } else {
            fragmentHost = null;
        }

        // mustLogout reaches the fragment as needResetTrip; createReceivedFragment ignores the
        // remaining arguments.
        mainActivity.showFragment(createReceivedFragment(mustLogout, argu), fragmentHost);
    }

    public AbstractFragment createReceivedFragment(boolean needResetTrip, @NonNull Object... objects) {
        // The second argument comes from canShowReceived, evaluated each time a fragment is built.
        return ReceivedFragment.newInstance(needResetTrip, canShowReceived());
    }

    public boolean canShowReceived() {
        return mainActivity.isLargeScreen() && BitUtils.hasFlag(MapPaddingCallback.KEY_USER_ID, 1);
    }

    public void showPassenger(boolean mustLogout,Object... argu) {
        FragmentHost fragmentHost;
        if (!CollectionUtils.isNullOrEmptyArray(argu) && (argu[0] instanceof FragmentHost)) {
            fragmentHost = (FragmentHost) argu[0];
        } else {
            fragmentHost = null;
        }
        mainActivity.showFragment(createPassengerFragment(mustLogout,argu), fragmentHost);
    }

    public AbstractFragment createPassengerFragment(boolean needResetTrip, @NonNull Object... objects) {
        return PassengerFragment.newInstance(needResetTrip,canShowPassenger());
    }

    public boolean canShowPassenger() {
        return mainActivity.isLargeScreen() && BitUtils.hasFlag(MapPaddingCallback.KEY_NAVIGATION_FORWARD, 1);
    }

    public void showPayment(boolean mustLogout,Object... argu) {
        FragmentHost fragmentHost;
        if (!CollectionUtils.isNullOrEmptyArray(argu) && (argu[0] instanceof FragmentHost)) {
            fragmentHost = (FragmentHost) argu[0];
        } else {
            fragmentHost = null;
        }
        mainActivity.showFragment(createPaymentFragment(mustLogout,argu), fragmentHost);
    }

    public AbstractFragment createPaymentFragment(boolean needResetTrip, @NonNull Object... objects) {
        // Only needResetTrip reaches the payment fragment, and unlike the received and passenger
        // screens there is no large-screen check.
        return PaymentFragmentInTaxi.newInstance(needResetTrip);
    }

    public void showSetting(Object... argu) {
        mainActivity.showFragment(createSettingFragment(argu));
    }

    public AbstractFragment createSettingFragment(@NonNull Object... objects) {
        return SettingFragment.newInstance();
    }

    public void showLogout(Object... argu) {
        mainActivity.showFragment(createLogoutFragment(argu));
    }

    public AbstractFragment createLogoutFragment(@NonNull Object... objects) {
        return LogoutFragment.newInstance();
    }

    public void showManualTrip() {
        // Starts the manual trip at the location tracker's current latLng.
        mainActivity.showFragment(createManualTripFragment(new ManualTripInput(LocationTracker2.getInstance().latLng)));
    }

    public void showManualTripInput(ManualTripInput input) {
        mainActivity.showFragment(createManualTripFragment(input));
    }

    public AbstractFragment createManualTripFragment(ManualTripInput input) {
        return ManualTripFragment.newInstance(input);
    }

    public DriverMessageHandler createDriverMessageHandler() {
        // Each factory returns a new object bound to this router's activity on every call.
        return new DriverMessageHandler(mainActivity);
    }

    public MessageTimeoutHandler createMessageTimeoutHandler() {
        return new MessageTimeoutHandler(mainActivity);
    }

    public MainActivityHelper createMainActivityHelper() {
        return new MainActivityHelper(mainActivity);
    }

    /**
     * The main screen: with showTrip and a current trip, the screen of that trip's state (a
     * driver's new trip waits for the operator); otherwise the waiting screen.
     */
    public void showHome(boolean showTrip, Object... argu) {
        TripSession trip = mainActivity.getCurrentTrip();
        // Needs both a true showTrip and a current trip; restore on the trip's status then chooses
        // and shows the screen.
        if (showTrip && trip != null) {
            trip.status.restore(mainActivity, trip);
        } else {
            showTripWait(argu);
        }
    }

    /**
     * Moves the current trip on to its next state and shows that state's screen; after the
     * payment the trip ends.
     */
    public void moveToNextState(boolean needResetTrip, Object... argu) {
        TripSession trip = mainActivity.getCurrentTrip();
        // No current trip maps to NONE, which reaches default and calls finishTrip.
        TripStatus status = trip == null ? TripStatus.NONE : trip.status;
        switch (status) {
            case WAIT_DRV_CONFIRM:
            case WAIT_OPR_CONFIRM:
                // Both confirmation waits go to the received screen without changing the trip's
                // status here.
                showReceived(needResetTrip, argu);
                break;
            case GOING:
                // The trip is moved on through setDoing before the passenger screen is shown.
                trip.setDoing(mainActivity);
                showPassenger(needResetTrip, argu);
                break;
            case DOING:
                // DOING becomes PAYMENT before the payment screen is shown, so a later call with
                // the status PAYMENT reaches default and calls finishTrip.
                trip.setStatus(mainActivity, TripStatus.PAYMENT);
                showPayment(needResetTrip, argu);
                break;
            default:
                mainActivity.finishTrip();
                break;
        }
    }
}
