package unnamed;

/**
 * Sự kiện của tài xế trong khi thực hiện chuyến đi
 */
public enum TripEvent implements BitState {
	BLACKBOX_DISCONNECT(1),
	AUTO_CREATE_TRIP(2);
	
	
	
	private int code;
	private int level;

	//default bit length 1
	TripEvent(int code) {
		this.code = code;
		this.level = 1;
	}
	
	TripEvent(int code, int level) {
		this.code = code;
		this.level = level;
	}

	@Override
	public final int getBitPosition() {
		return code;
	}

	@Override
	public final int getBitCount() {
		return level;
	}

}
