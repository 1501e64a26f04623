/*
 * Caches the name, value and comment text views of one TimeRangeAdapter row; they are filled once,
 * at inflation.
 */
package com.peltafen.zdebug.calcmoney;

import com.peltafen.widget.ExtendedTextView;

class TimeRangeViewHolder {
    final TimeRangeAdapter adapter;
    ExtendedTextView nameView;
    ExtendedTextView valueView;
    ExtendedTextView commentView;

    TimeRangeViewHolder(TimeRangeAdapter adapter) {
        this.adapter = adapter;
    }
}
