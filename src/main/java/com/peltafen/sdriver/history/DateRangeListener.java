/*
 * Callback interface receiving a start calendar, an end calendar and a list of Byte values.
 */
package com.peltafen.sdriver.history;

import java.util.Calendar;
import java.util.List;

public interface DateRangeListener {
  void onRangeSelected(Calendar _from, Calendar _to, List<Byte> _vehicleTypes);
}
