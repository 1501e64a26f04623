/*
 * Click listener that captures a fragment and one NotifyItem at creation. Each click passes that
 * item and the clicked view to TripWaitFragment.onNotifySecondClick; its sibling listener sends
 * the same item to onNotifyFirstClick.
 */
package com.peltafen.sdriver.main.wait;

import android.view.View;

import com.peltafen.widget.notify.NotifyItem;

final class WaitNotifySecondClickListener implements View.OnClickListener {
    private final TripWaitFragment fragment;
    private final NotifyItem notify;

    private WaitNotifySecondClickListener(TripWaitFragment fragment, NotifyItem notify) {
        this.fragment = fragment;
        this.notify = notify;
    }

    public static View.OnClickListener create(TripWaitFragment fragment, NotifyItem notify) {
        return new WaitNotifySecondClickListener(fragment, notify);
    }

    @Override
    public final void onClick(View view) {
        fragment.onNotifySecondClick(notify, view);
    }
}
