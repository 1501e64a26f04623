/*
 * Click listener for a clock row's title text. Each instance holds one adapter and one ClockType,
 * and forwards the click to selectClock so that clock becomes the dialog's choice.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.view.View;

import com.peltafen.sdriver.setting.bluetooth.ClockType;

final class ClockTitleClickListener implements View.OnClickListener {

    private final ClockChoiceAdapter adapter;
    private final ClockType clock;

    private ClockTitleClickListener(ClockChoiceAdapter adapter, ClockType clock) {
        this.adapter = adapter;
        this.clock = clock;
    }

    public static View.OnClickListener create(ClockChoiceAdapter adapter, ClockType clock) {
        return new ClockTitleClickListener(adapter, clock);
    }

    @Override
    public final void onClick(View v) {
        adapter.selectClock(clock);
    }
}
