/*
 * Handles a tap on one hotline row: when the adapter's callEnabled flag is set it calls
 * UiUtils.callNumber with the adapter's activity and the entry's number, otherwise the tap does
 * nothing.
 */
package com.peltafen.driver.saohn.view.wait;

import android.view.View;

import unnamed.HotlineEntry;
import unnamed.UiUtils;

class HotlineClickListener implements View.OnClickListener {
    final HotlineAdapter adapter;
    final HotlineEntry hotline;

    HotlineClickListener(HotlineAdapter adapter,
                         HotlineEntry hotline){
        this.adapter = adapter;
        this.hotline = hotline;
    }

    @Override
    public void onClick(View view) {
        if(adapter.callEnabled) {
            UiUtils.callNumber(adapter.activity, hotline.getNumber());
        }
    }
}
