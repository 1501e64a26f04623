/*
 * Shows three figures, a money amount, a wait time and a distance, in an inflated layout and
 * rewrites each text only when its value changed since the last update call. Wait time is shown as
 * whole units of 60 and distance divided by 1000, with non-positive or negative input shown as
 * "0".
 */
package com.peltafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class PingInfoBlackBox extends LinearLayout {

    private DecimalFormat moneyFormat;
    private DecimalFormat distanceFormat;
    private TextView moneyView;
    private TextView distanceView;
    private ExtendedTextView waitTimeView;
    /**
     * The -1 starting values make the first update write all three texts unless the value passed
     * is itself -1.
     */
    private float lastMoney = -1;
    private float lastDistance = -1;
    private int lastWaitTime = -1;

    public PingInfoBlackBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public PingInfoBlackBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PingInfoBlackBox(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {

        View root = inflate(getContext(), LayoutIds.widget_ping_info, this);

        moneyFormat = CollectionUtils.createNumberFormat();
        distanceFormat = CollectionUtils.createGroupedFormat();
        moneyView = (TextView) root.findViewById(ViewIdConstants.ping_money);
        distanceView = (TextView) root.findViewById(ViewIdConstants.ping_distance);
        waitTimeView = (ExtendedTextView) root.findViewById(ViewIdConstants.ping_waittime);
    }

    public void update(float money, float distance, int waitTime) {
        if (lastMoney != money) {
            moneyView.setText(moneyFormat.format(money));
            lastMoney = money;
        }
        if (lastWaitTime != waitTime) {
            waitTimeView.setText(formatWaitTime(waitTime));
            lastWaitTime = waitTime;
        }
        if (lastDistance != distance) {
            distanceView.setText(formatDistance(distance));
            lastDistance = distance;
        }
    }

    private String formatWaitTime(int waitTime) {
        // Integer division truncates: 150 shows "2", 59 shows "0", and 0 or less gives "0" without
        // dividing.
        return waitTime <= 0 ? "0" : String.valueOf(waitTime / 60);
    }

    private String formatDistance(double distance) {
        // 2500 becomes 2.5 before formatting; any negative distance shows "0".
        return distance < 0 ? "0" : distanceFormat.format(distance / 1000.0);
    }
}
