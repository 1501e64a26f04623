/*
 * Synced fee type record, with one factory for entries made on the device.
 */
package unnamed;

/**
 * A kind of additional fee (synced, kept in {@link AdditionalFeeTypeTable}).
 * Wire form (DriverSync): 0 int id, 1 String name.
 */
public class AdditionalFeeTypeEntry {
	@PropertyField(index = 0)
	public int id;

	@PropertyField(index = 1)
	public String name;

	/**
	 * A fee type that only has a name (id 0), e.g. the "other" entry of the fee list.
	 */
	public static AdditionalFeeTypeEntry create(String name) {
		// id keeps Java's default of 0, and only name is set, so such an entry is distinguished by
		// its name alone.
		AdditionalFeeTypeEntry entry = new AdditionalFeeTypeEntry();
		entry.name = name;
		return entry;
	}
}
