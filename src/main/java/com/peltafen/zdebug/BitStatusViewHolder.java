/*
 * Caches a status row's name and value views, which BitStatusAdapter.getView sets when it inflates
 * the row.
 */
package com.peltafen.zdebug;

import com.peltafen.widget.ExtendedTextView;

class BitStatusViewHolder {
  ExtendedTextView nameView;
  ExtendedTextView valueView;
  final BitStatusAdapter adapter;

  BitStatusViewHolder(BitStatusAdapter adapter) {
    super();
    this.adapter = adapter;
  }
}
