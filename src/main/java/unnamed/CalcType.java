package unnamed;

/**
 * Each constant covers getBitCount() bits starting at getBitPosition(); ranges of constants must
 * not overlap.
 */
public enum CalcType implements BitState {
	/**
	 * Bits 0 and 1, so four values fit.
	 */
	CAR_CALC_TYPE(0, 2), // 00, 01, 10, 11
	/**
	 * Bits 2 and 3, right after CAR_CALC_TYPE.
	 */
	MONEY_ESTIMATE_TYPE(2, 2); // 00, 01, 10, 11
	
	private int code;
	private int level;
	
	CalcType(int code, int level) {
		this.code = code;
		this.level = level;
	}
	
	CalcType(int code) {
		this.code = code;
		this.level = 1;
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
