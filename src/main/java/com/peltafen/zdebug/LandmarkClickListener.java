package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards clicks to ShowLandmarkFragment via access$1100, with the view captured at creation and
 * the clicked view.
 */
final class LandmarkClickListener implements View.OnClickListener {
    private final ShowLandmarkFragment fragment;
    private final View view;

    private LandmarkClickListener(ShowLandmarkFragment fragmentArg, View viewArg) {
        fragment = fragmentArg;
        view = viewArg;
    }

    public static View.OnClickListener create(ShowLandmarkFragment fragmentArg, View viewArg) {
        return new LandmarkClickListener(fragmentArg, viewArg);
    }

    @Override
    public final void onClick(View clickedView) {
        // Passes the captured view first and the clicked view second.
        ShowLandmarkFragment.access$1100(fragment, view, clickedView);
    }
}
