/*
 * Click handler that makes one view visible and removes another from layout with GONE. It mirrors
 * HideThenShowClickListener, with the two updates in the opposite order.
 */
package com.peltafen.zdebug.calcmoney;

import android.view.View;

class ShowThenHideClickListener implements View.OnClickListener {
    final StatitisTrackingFragment fragment;
    final View showView;
    final View hideView;

    ShowThenHideClickListener(StatitisTrackingFragment fragment, View showView, View hideView) {
        this.fragment = fragment;
        this.showView = showView;
        this.hideView = hideView;
    }

    @Override
    public void onClick(View v) {
        showView.setVisibility(View.VISIBLE);
        hideView.setVisibility(View.GONE);
    }
}
