/*
 * Click listener that captures a fragment and one NotifyItem at creation. Each click passes that
 * item and the clicked view to TripWaitFragment.onNotifyFirstClick; its sibling listener sends the
 * same item to onNotifySecondClick.
 */
package com.peltafen.sdriver.main.wait;

import android.view.View;

import com.peltafen.widget.notify.NotifyItem;

final class WaitNotifyFirstClickListener implements View.OnClickListener {
    private final TripWaitFragment fragment;
    private final NotifyItem notify;

    private WaitNotifyFirstClickListener(TripWaitFragment fragment, NotifyItem notify) {
        this.fragment = fragment;
        this.notify = notify;
    }

    public static View.OnClickListener create(TripWaitFragment fragment, NotifyItem notify) {
        return new WaitNotifyFirstClickListener(fragment, notify);
    }

    @Override
    public final void onClick(View view) {
        fragment.onNotifyFirstClick(notify, view);
    }
}
