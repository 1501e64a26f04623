/*
 * Callback that receives the ClockType the user confirmed in the clock choice dialog.
 */
package com.peltafen.sdriver.setting.bluetooth;

import com.peltafen.sdriver.setting.bluetooth.ClockType;

public interface ClockSelectListener {
  void onItemSelected(ClockType item);
}
