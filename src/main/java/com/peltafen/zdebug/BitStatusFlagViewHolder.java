/*
 * Caches the two text views of one flag row, so a recycled row skips the view lookups.
 */
package com.peltafen.zdebug;

import com.peltafen.widget.ExtendedTextView;

class BitStatusFlagViewHolder {
  ExtendedTextView nameView;
  ExtendedTextView valueView;
  final BitStatusFlagAdapter adapter;

  BitStatusFlagViewHolder(BitStatusFlagAdapter adapter) {
    super();
    this.adapter = adapter;
  }
}
