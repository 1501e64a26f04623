/*
 * Member events as bit flags: each numbered constant owns bit baseFlag, so its mask is 1 <<
 * baseFlag, and the helpers test, extract or clear that single bit in a packed int.
 */
package unnamed;

public enum MemberEvent {
    /**
     * Uses the no-argument constructor, so its mask is 0 and extractFlags on it always returns 0.
     */
    NONE,
	INDEX(0),
	JOIN(1),
	LEAVE(2),
	KEEP(3),
	ADD(4),
	REMOVE(5),
	OUT(6),
	IN(7),
	CANCEL(9),
	JOINING(10),
	JOINED(11),
	LEAVING(12),
	LEAVED(13),
	KEEPING(14),
	KEPT(15),
	ADDING(16),
	ADDED(17),
	REMOVING(18),
	REMOVED(19),
	NOT_EXIST(20),
	NOTIFICATION(24)
	;

	private int baseFlag;
	private int mask;
	
	private MemberEvent() {
		this.baseFlag = 0;
		this.mask = 0;
	}
	
	private MemberEvent(int aBaseFlag) {
		this.baseFlag = aBaseFlag;
		// Example: JOINED(11) gives mask 1 << 11 = 2048.
		this.mask = 1 << aBaseFlag;
	}
	
	public final int getMask() {
		return mask;
	}
	
	public final boolean hasFlag(int value) {
		return BitUtils.hasFlag(value, mask);
	}
	
	public final int extractFlags(int value) {
		return value & mask;
	}
	
	public final int removeFlags(int value) {
		return BitUtils.clearFlag(value, mask);
	}
}
