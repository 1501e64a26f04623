/*
 * Data only, with no PropertyField marks, unlike the synced fee type it points to.
 */
package unnamed;

/**
 * One additional fee added to a trip (kept in {@link AdditionalFeeTable}, sent with DONE).
 */
public class AdditionalFeeEntry {
	public AdditionalFeeTypeEntry feeType;
	public float amount;
	public String bookId;
}
