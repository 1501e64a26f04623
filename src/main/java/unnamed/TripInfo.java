/*
 * Describes one trip request: id, pickup and dropoff addresses, notes, fare data, sender and
 * calculation settings, and a tripOption int packing small settings read through BitUtils with
 * CalcType selectors. PropertyField indexes need not follow declaration order, and several fields
 * are optional with aliases. A trip is valid only with a UUID id and a non-empty pickup. Fare
 * reads and writes go through the OperatorType in calcType, with baseFare as the fallback.
 */
package unnamed;

import com.peltafen.parcelable.Address;

public class TripInfo implements Dumpable, Describable {

	/** Mã id chuyến dạng uuid */
	@PropertyField(index = 0)
	public String tripId;

	/** Địa điểm */
	@PropertyField(index = 1)
	public Address pickup;

	/** Địa điểm chuyến */
	@PropertyField(index = 2)
	public Address dropoff;

	@PropertyField(index = 3)
	public String stopNote;

	@PropertyField(index = 5)
	public String tripNote;

	@PropertyField(index = 6)
	@PropertyOption(alias = "time2", optional = true)
	public short time2;

	@PropertyField(index = 7)
	@PropertyOption(alias = "time3", optional = true)
	public short time3;

	/**
	 * Declared after index 7 but indexed 4; defaults to 15.
	 */
	@PropertyField(index = 4)
	public short baseFare = 15;

	@PropertyField(index = 9)
	public int fare;

	/**
	 * Decides whether getFareText shows fare as a percent or as a VND amount.
	 */
	@PropertyField(index = 8)
	public DiscountUnit valueType = DiscountUnit.MONEY;

	@PropertyField(index = 10)
	public SenderType source = SenderType.UNKNOWN;

	@PropertyField(index = 11)
	public OperatorType calcType = OperatorType.NONE;

	@PropertyField(index = 12)
	public AccountType calcMode = AccountType.NORMAL;

	@PropertyField(index = 13)
	public byte paymentType;

	@PropertyField(index = 14)
	public boolean ready;

	@PropertyField(index = 15)
	public String phone;

	@PropertyField(index = 16)
	public MemberLevel extra = MemberLevel.NONE;

	@PropertyField(index = 17)
	public long createdAt;

	/** Chế độ chuyến */
	@PropertyField(index = 18)
	public TripMode tripMode = TripMode.NORMAL;

	@PropertyField(index = 19)
	public String vehicleType;

	@PropertyField(index = 20)
	public int seats;

	@PropertyField(index = 21)
	@PropertyOption(alias = "recommendDistance", optional = true)
	public int recommendDistance;

	@PropertyField(index = 22)
	@PropertyOption(alias = "displayType", optional = true)
	public DisplayType displayType = DisplayType.ADDRESS;

	/**
	 * Packs the estimate type and car calculation type read by getEstimateType, getCarCalcType and
	 * isFixPriceCar.
	 */
	@PropertyField(index = 23)
	@PropertyOption(alias = "tripOption", optional = true)
	public int tripOption;

	@PropertyField(index = 24)
	@PropertyOption(alias = "estimatedDistance", optional = true)
	public int estimatedDistance;

	public boolean isValid() {
		return hasId() && hasPickup();
	}

	public boolean hasId() {
		// Requires the id to pass the UUID check, not merely be non-empty.
		return CollectionUtils.isUuid(tripId);
	}

	public boolean hasPickup() {
		return pickup != null && !pickup.isEmpty();
	}

	public boolean hasDropoff() {
		return this.dropoff != null && !this.dropoff.isEmpty();
	}

	public boolean hasTripNote() {
		return this.tripNote != null && !this.tripNote.isEmpty();
	}

	public boolean hasStopNote() {
		return this.stopNote != null && !this.stopNote.isEmpty();
	}

	public int getFareValue() {
		// A null calcType falls back to baseFare; otherwise the OperatorType derives the fare from
		// this trip.
		return calcType == null ? (int)baseFare : calcType.getFare(this);
	}

	public void setFareValue(int value) {
		// With a null calcType the value is dropped without any change.
		if (calcType != null)
			calcType.setFare(this, value);
	}

	public boolean isReturnTrip() {
		return this.tripMode == TripMode.RETURN;
	}

	public int getEffectiveFare() {
		// Both fields are shorts widened to int.
		return isReturnTrip() ? time2 : baseFare;
	}

	public int getBaseFare() {
		return baseFare;
	}

	public boolean hasSeats() {
		return this.seats > 0;
	}

	public boolean hasRecommendDistance() {
		return this.recommendDistance > 0;
	}

	public String getFareText() {
		// Zero or negative fare gives an empty string; for example fare 10 with PERCENT gives "10
		// %", and any other unit a rounded number followed by VND.
		if (this.fare <= 0) return "";
		return this.valueType == DiscountUnit.PERCENT ?
				fare + " %" :
					CollectionUtils.formatRoundedNumber((float) this.fare) + " VND";
	}

	@Override
	public String describe() {
		return tripId;
	}

	public boolean isUserSource() {
		return this.source == SenderType.USER;
	}

	public CancelSource getEstimateType() {
		// Reads the MONEY_ESTIMATE_TYPE bits of tripOption and turns that number into a
		// CancelSource constant.
		return (CancelSource) CollectionUtils.getEnumConstant(CancelSource.class, BitUtils.getBitValue(CalcType.MONEY_ESTIMATE_TYPE, tripOption));
	}

	public CarCalcType getCarCalcType() {
		return (CarCalcType) CollectionUtils.getEnumConstant(CarCalcType.class, BitUtils.getBitValue(CalcType.CAR_CALC_TYPE, tripOption));
	}

	public boolean isFixPriceCar() {
		// Compares the raw CAR_CALC_TYPE bits with the ordinal of CAR_CALC_FIX_PRICE, which is 1,
		// and also requires more than 0 seats.
		return BitUtils.getBitValue(CalcType.CAR_CALC_TYPE, tripOption) == CarCalcType.CAR_CALC_FIX_PRICE.ordinal() && hasSeats();
	}

	public void setTripOptionFlag(CalcType type, int value) {
		// Writes through BitUtils.setBitValue for the given CalcType into the same field the
		// getters above read.
		tripOption = BitUtils.setBitValue(type, tripOption, value);
	}
}
