/*
 * Inflates a horizontal or vertical row of notice buttons and, for guest book, SOS and traffic
 * jam, either hides each button or hands it to that notice's singleton, as the app's notice
 * configuration decides. The orientation is stored in vertical before inflating, so each notice
 * receives it.
 */
package com.peltafen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.peltafen.sdriver.main.MainActivity;

import unnamed.AppConfig;
import unnamed.GuestBookNotice;
import unnamed.LayoutIds;
import unnamed.NoticeFeatureConfig;
import unnamed.SosNotice;
import unnamed.StyleableResources;
import unnamed.TrafficJamNotice;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;

public class NoticeLayout extends LinearLayout {
    /**
     * Read by inflateLayout; set to true only by the two-argument constructor when
     * android:orientation is VERTICAL.
     */
    protected boolean vertical = false;

    public NoticeLayout(Context context) {
        super(context);
        inflateLayout(LayoutIds.notice_horizontal_layout);
    }

    public NoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributesArray = context.obtainStyledAttributes(attrs, StyleableResources.NoticeLayout);
        int orientation = attributesArray.getInt(StyleableResources.NoticeLayout_android_orientation, LinearLayout.HORIZONTAL);

        if (orientation == LinearLayout.VERTICAL) {
            vertical = true;
            inflateLayout(LayoutIds.notice_verticle_layout);
        } else {
            inflateLayout(LayoutIds.notice_horizontal_layout);
        }

        attributesArray.recycle();
    }

    protected void inflateLayout(@LayoutRes int resId) {
        inflate(getContext(), resId, this);

        // The hosting activity must be a MainActivity, or this cast throws ClassCastException.
        MainActivity activity = (MainActivity) UiUtils.findActivity(getContext());

        // Setup cau hinh hien thi cho guest book, sos , traffic jam
        NoticeFeatureConfig noticeConfig = AppConfig.getNoticeConfig();

        View btnGuest = findViewById(ViewIdConstants.trip_wait_notice_has_customer);
        if (!noticeConfig.guestBookEnabled) {
            UiUtils.hideView(btnGuest);
        } else {
            // The layout must declare this view as an IconTextButton, or the cast fails; the same
            // holds for the SOS and traffic jam buttons.
            GuestBookNotice.getInstance(activity).setButton((IconTextButton) btnGuest, vertical);
        }

        View btnSos = findViewById(ViewIdConstants.trip_wait_notice_sos);
        if (!noticeConfig.noticeSosEnabled) {
            UiUtils.hideView(btnSos);
        } else {
            SosNotice.getInstance(activity).setButton((IconTextButton) btnSos, vertical);
        }

        View btnTrafficJam = findViewById(ViewIdConstants.trip_wait_notice_traffic_jam);
        if (!noticeConfig.trafficJamEnabled) {
            UiUtils.hideView(btnTrafficJam);
        } else {
            TrafficJamNotice.getInstance(activity).setButton((IconTextButton) btnTrafficJam, vertical);
        }
    }
}
