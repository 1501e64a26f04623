/*
 * Single-method interface for objects that change a given View in place.
 */
package com.peltafen.sdriver.history;

import android.view.View;

interface DetailViewUpdater {
  void applyToView(View view);
}
