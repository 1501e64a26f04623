/*
 * Click listener that captures a fragment and a tag string at creation. Each click passes that
 * fixed tag and the clicked view to TripWaitFragment.selectTag.
 */
package com.peltafen.sdriver.main.wait;

import android.view.View;

final class WaitTagClickListener implements View.OnClickListener {
    private final TripWaitFragment fragment;
    private final String tag;

    private WaitTagClickListener(TripWaitFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    public static View.OnClickListener create(TripWaitFragment fragment, String tag) {
        return new WaitTagClickListener(fragment, tag);
    }

    @Override
    public final void onClick(View view) {
        fragment.selectTag(tag, view);
    }
}
