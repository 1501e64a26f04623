/*
 * Holds one current alert plus at most one waiting alert per priority ordinal. add keeps the
 * higher-priority alert current and parks the other, remove drops a priority and promotes the
 * lowest remaining ordinal, and clear resets everything.
 */
package com.peltafen.widget.alert;

import android.support.annotation.NonNull;
import android.util.SparseArray;

public class AlertQueue {
	private SparseArray<Alert> alertsByPriority;
	private Alert current;

	public Alert getCurrent() {
		return current;
	}

	/**
	 *
	 * @return current alert display in view
	 */
	public Alert add(@NonNull Alert alert) {
		// When the queue is empty, or the priority is the same, the new alert replaces current
		// outright.
		if (current == null || current.priority == alert.priority) {
			current = alert;
		} else {
			if (alertsByPriority == null) {
				alertsByPriority = new SparseArray<>(3);
			}

			// Example: with current at ordinal 0 and the new alert at ordinal 2, the new one is
			// parked under key 2 and current stays; with the ordinals swapped, the old current is
			// parked instead.
			if (current.isHigherPriorityThan(alert)) {
				putByPriority(alert);
			} else {
				putByPriority(current);
				current = alert;
			}

			alert = current;
		}

		return alert;
	}

	private void putByPriority(@NonNull Alert alert) {
		if (alertsByPriority != null) {
			alertsByPriority.put(alert.priority.ordinal(), alert);
		}
	}

	public void clearCurrent() {
		current = null;
	}

	public Alert getByPriority(AlertPriority priority) {
		Alert alert = null;
		if (current != null) {
			if (current.priority == priority) {
				alert = current;
			} else {
				if (alertsByPriority != null && alertsByPriority.size() > 0) {
					alert = alertsByPriority.get(priority.ordinal());
				}
			}
		}

		return alert;
	}

	public Alert remove(AlertPriority priority) {
		Alert alert = null;
		if (current != null) {
			if (current.priority == priority) {
				// Removing the current priority promotes the waiting alert with the lowest ordinal
				// and takes it out of the waiting map.
				if (alertsByPriority != null && alertsByPriority.size() > 0) {
					current = getFirst();
					alertsByPriority.remove(current.priority.ordinal());
				} else {
					current = null;
				}
			} else {
				if (alertsByPriority != null && alertsByPriority.size() > 0) {
					alertsByPriority.remove(priority.ordinal());
				}
			}

			alert = current;
		}

		return alert;
	}

	public Alert getCurrentOrFirst() {
		return current != null ? current : getFirst();
	}

	public Alert getFirst() {
		Alert alert = null;
		if (alertsByPriority != null && alertsByPriority.size() != 0) {
			int highestPriority = Short.MAX_VALUE;
			for (int i = 0; i < alertsByPriority.size(); i++) {
				int priority = alertsByPriority.keyAt(i);
				if (priority < highestPriority) {
					highestPriority = priority;
				}
			}

			// Keys {1, 3} give 1; the first value is used only when every key is at least
			// Short.MAX_VALUE.
			alert = (highestPriority == Short.MAX_VALUE) ? alertsByPriority.valueAt(0) : alertsByPriority.get
					(highestPriority);
		}

		return alert;
	}

	public void clear() {
		if (alertsByPriority != null) {
			alertsByPriority.clear();
		}
		alertsByPriority = null;
		current = null;
	}
}
