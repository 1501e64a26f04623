/*
 * Raw Comparator that orders LogEntry objects by endTimeMillis, ascending, through
 * CollectionUtils.compareAscending. compare casts both arguments, so a list holding anything other
 * than LogEntry throws ClassCastException while sorting.
 */
package com.peltafen.zdebug.calcmoney;

import java.util.Comparator;

import com.peltafen.zdebug.logfile.LogEntry;

import unnamed.CollectionUtils;

class LogEntryTimeComparator implements Comparator {
    final StatitisTrackingFragment fragment;

    LogEntryTimeComparator(StatitisTrackingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByTime((LogEntry) lhs, (LogEntry) rhs);
    }

    public int compareByTime(LogEntry left, LogEntry right) {
        return CollectionUtils.compareAscending(left.endTimeMillis, right.endTimeMillis);
    }
}
