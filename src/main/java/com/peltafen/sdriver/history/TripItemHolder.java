/*
 * Holds the views of one trip row, looked up once at inflation, so HistoryExpandableAdapter can
 * rebind a recycled row without calling findViewById again.
 */
package com.peltafen.sdriver.history;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltafen.widget.ExtendedTextView;

class TripItemHolder {
  ExtendedTextView  timeView;
  ExtendedTextView  fromAddressView;
  LinearLayout      toAddressLayout;
  ExtendedTextView  toAddressView;
  ExtendedTextView  totalMoneyView;
  ImageView         totalMoneyIcon;
  ExtendedTextView  promotionMoneyView;
  ImageView         promotionMoneyIcon;
  ExtendedTextView  statusView;
  ExtendedTextView  reasonView;
  ExtendedTextView  betweenStatusView;
  /**
   * Set once in the constructor; the adapter fills the view fields directly.
   */
  final HistoryExpandableAdapter adapter;

  TripItemHolder(HistoryExpandableAdapter adapter) {
    this.adapter = adapter;
  }
}
