/*
 * Caches the name and value text views of one ThresholdAdapter row so getView looks them up only
 * when the row is inflated.
 */
package com.peltafen.zdebug.calcmoney;

import com.peltafen.widget.ExtendedTextView;

class ThresholdViewHolder {
    final ThresholdAdapter adapter;
    ExtendedTextView nameView;
    ExtendedTextView valueView;

    ThresholdViewHolder(ThresholdAdapter adapter) {
        this.adapter = adapter;
    }
}
