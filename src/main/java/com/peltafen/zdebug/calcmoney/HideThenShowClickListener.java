/*
 * Click handler that hides one view and shows another. GONE removes the hidden view from layout,
 * and the hide-then-show order is the only difference from ShowThenHideClickListener.
 */
package com.peltafen.zdebug.calcmoney;

import android.view.View;

class HideThenShowClickListener implements View.OnClickListener {
    final StatitisTrackingFragment fragment;
    final View hideView;
    final View showView;

    HideThenShowClickListener(StatitisTrackingFragment fragment, View hideView, View showView) {
        this.fragment = fragment;
        this.hideView = hideView;
        this.showView = showView;
    }

    @Override
    public void onClick(View v) {
        hideView.setVisibility(View.GONE);
        showView.setVisibility(View.VISIBLE);
    }
}
