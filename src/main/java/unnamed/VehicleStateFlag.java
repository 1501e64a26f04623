package unnamed;

// Các cờ trạng thái xe: vị trí bit bắt đầu và số bit
public enum VehicleStateFlag implements BitState {
	HAS_USER(0, 2),
	GPS_OFF(3),
	UNIT_SOURCE(4, 4), // nguồn chuyển

    BB_LOCAL_GUEST(8, 2),

    READY_WORK(10), //sẵn sàng làm việc
    READY_RECV_TRIP(12), // sẵn sàng nhận chuyến
    GOING(13),
    TRIP_TYPE(14, 3),
	LOGOUT(17),

    BB_GUEST(18, 2),
	BB_LOCAL_CONNECTION(20, 3),

	NETWORK_TYPE(23, 2),
    LOCATION_SOURCE(25),
    IS_MONEY_LOCATION(26),
    CALC_MONEY_TYPE(27, 4);


    VehicleStateFlag(int bitOffset, int bitLength) {
        this.bitOffset = bitOffset;
        this.bitWidth = bitLength;
    }
    /**
     * A single-bit flag, such as GPS_OFF at bit 3.
     */
    VehicleStateFlag(int bitOffset) {
        this(bitOffset, 1);
    }

    public int bitOffset;
    public int bitWidth = 1;

    @Override
    public final int getBitPosition() {
        return bitOffset;
    }

    @Override
    public final int getBitCount() {
        return bitWidth;
    }
}
