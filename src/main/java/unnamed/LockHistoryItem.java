package unnamed;

import android.support.annotation.NonNull;

/**
 * One lock history row; the ColumnIndex values give field order in the binary message and must not
 * be reordered.
 */
public class LockHistoryItem implements Comparable {
	@PropertyField
	public String    lockId;
	@PropertyField(index = 1)
	public long      startTime;
	@PropertyField(index = 2)
	public long      endTime;
	@PropertyField(index = 3)
	public LockAction action;
	@PropertyField(index = 4)
	public int       count;


	@Override
	public int compareTo(@NonNull Object another) {
		return compareByStartDesc((LockHistoryItem) another);
	}

	/**
	 * Sorts newest first. Start times are compared directly as longs, so any gap keeps the right
	 * sign.
	 */
	public int compareByStartDesc(@NonNull LockHistoryItem another) {
		long rs = another.startTime - startTime;
		return another.startTime > startTime ? 1 : (another.startTime < startTime ? -1 : 0);
	}
}
