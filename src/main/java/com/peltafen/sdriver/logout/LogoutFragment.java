/*
 * Screen with an off-work button that asks the hosting MainActivity to log the driver out.
 * onViewAttached stores the activity, casting it to MainActivity, and shows the header and footer.
 * confirmLogout and onBackPressed both use that stored activity, so they rely on the view having
 * been attached first.
 */
package com.peltafen.sdriver.logout;

import android.os.Bundle;
import android.view.View;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.sdriver.general.ModelProvider;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.widget.ImageEditTextLayout;

import unnamed.DriverLogoutCommand;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.TripState2;
import unnamed.ViewIdConstants;

public class LogoutFragment extends AbstractFragment implements BackPressHandler, ModelProvider {

    protected long tripId;
    protected ImageEditTextLayout inputLayout;
    private MainActivity mainActivity;

    public static LogoutFragment newInstance() {
        LogoutFragment logoutFragment = new LogoutFragment();
        Bundle args = newArguments(StringResourceIds.driver_logout_title, LayoutIds.logout_fragment);
        logoutFragment.setArguments(args);
        return logoutFragment;
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        mainActivity = (MainActivity) getActivity();
        mainActivity.resetActionBar();
        mainActivity.setFooterVisibility(View.VISIBLE);
        mainActivity.setHeaderVisibility(View.VISIBLE);
    }

    @Override
    public void initViews(View view) {
        view.findViewById(ViewIdConstants.btn_out_work).setOnClickListener(LogoutClickListener.create(this));
    }

    final void confirmLogout() {
        // When canLogout is false the click does nothing and shows no message.
        if (mainActivity.canLogout()) {
            mainActivity.sendCommand(DriverLogoutCommand.create(mainActivity,
                    mainActivity.getUserProfile()));
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen stack; it shows the trip wait screen with no arguments.
        mainActivity.getNavigator().showTripWait(new Object[0]);
    }

    @Override
    public TripState2 getTripState() {
        // Reports LOGOUT as this screen's trip state through ModelProvider.
        return TripState2.LOGOUT;
    }
}
