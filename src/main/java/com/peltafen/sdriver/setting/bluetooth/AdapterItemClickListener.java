/*
 * Per-row click handler for the clock choice list: each instance binds one ClockType to its
 * adapter and, on click, hands that item to the adapter's selectClock.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.view.View;

import com.peltafen.sdriver.setting.bluetooth.ClockType;

final class AdapterItemClickListener implements View.OnClickListener {
  private final ClockChoiceAdapter adapter;
  private final ClockType item;

  private AdapterItemClickListener(ClockChoiceAdapter adapter, ClockType item) {
    this.adapter = adapter;
    this.item = item;
  }

  /**
   * Static factory; the constructor is private, so rows can obtain listeners only through this
   * method.
   */
  public static View.OnClickListener create(ClockChoiceAdapter adapter, ClockType item) {
    return new AdapterItemClickListener(adapter, item);
  }

  @Override
  public final void onClick(View view) {
    adapter.selectClock(item);
  }
}
