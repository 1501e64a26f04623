package com.peltafen.zdebug;

import android.view.View;

/**
 * Toggles the landmark list of ShowLandmarkFragment; the view captured at creation is the
 * fragment's root.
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
        fragment.toggleList(view);
    }
}
