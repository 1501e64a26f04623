/*
 * Caches the title and count text views of one statistics row, together with its adapter.
 */
package com.peltafen.sdriver.history;

import com.peltafen.widget.ExtendedTextView;

class StatisticalItemHolder {
  final StatisticalAdapter adapter;
  ExtendedTextView         titleView;
  ExtendedTextView         countView;

  StatisticalItemHolder(StatisticalAdapter adapter) {
    this.adapter = adapter;
  }
}
