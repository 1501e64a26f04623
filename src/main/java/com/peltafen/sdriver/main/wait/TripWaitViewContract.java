/*
 * Contract between the waiting fragment and its view. It covers which layout to inflate, binding
 * that layout's views, and update calls that redraw the server, GPS, blackbox and ready states.
 * The int states are ordinals or codes that the implementing view interprets.
 */
package com.peltafen.sdriver.main.wait;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import com.peltafen.sdriver.main.MenuController;
import com.peltafen.widget.ExtendedTextView;

public interface TripWaitViewContract {
    @LayoutRes
    int getLayoutId();

    void bindViews(View view);

    void applyMenu(MenuController menuController);

    void updateServerState(int state);

    void updateGpsState(int state);

    void updateDriverReady(boolean isReady);

    void updateBlackboxState(int state);

    void setBlackboxVisibility(int visibility);

    void setCarType(ExtendedTextView tvCarSeat, String carSign);

    void setPaymentHotline(TextView tvPaymentHotline, String hotline);

    void setItHotline(TextView tvItHotline, String hotline);
}
