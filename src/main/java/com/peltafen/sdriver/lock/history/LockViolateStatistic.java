/*
 * Collects one violation category for display: its ViolationType, the summary items appended by
 * addError, a running total from addCount, and optional current and maximum points. setPoints
 * records those points and raises hasPoints, which LockViolateStatisticAdapter checks before
 * showing them.
 */
package com.peltafen.sdriver.lock.history;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViolationSummaryItem;
import unnamed.ViolationType;

class LockViolateStatistic {

	boolean hasPoints = false;

	int count = 0;
	int currentPoint;
	int maxPoint;
	public ViolationType type;

	List<ViolationSummaryItem> errors;

	LockViolateStatistic(ViolationType type) {
		super();
		this.type = type;
		this.errors = new ArrayList();
		this.count = 0;
	}

	void addError(ViolationSummaryItem item) {
		if (this.errors == null) {
			this.errors = new ArrayList();
		}

		this.errors.add(item);
	}

	void addCount(int count) {
		this.count += count;
	}

	final void setPoints(int points, int maxPoints) {
		this.currentPoint = points;
		this.maxPoint = maxPoints;
		this.hasPoints = true;
	}
}
