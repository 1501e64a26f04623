package com.peltafen.zdebug.calcmoney;

import java.util.Comparator;

import com.peltafen.zdebug.logfile.LogEntry;

import unnamed.CollectionUtils;

/**
 * Singleton comparator that orders log entries by end time, oldest first, so that the replays go
 * at the logged pace.
 */
final class TripTimeComparator implements Comparator {
    private static final TripTimeComparator instance = new TripTimeComparator();

    private TripTimeComparator() {
    }

    public static Comparator getInstance() {
        return instance;
    }

	@Override // java.util.Comparator
	public final int compare(Object v, Object v2) {
		return CollectionUtils.compareAscending(
				Long.valueOf(((LogEntry) v).endTimeMillis), 
				Long.valueOf(((LogEntry) v2).endTimeMillis));
	}
}
