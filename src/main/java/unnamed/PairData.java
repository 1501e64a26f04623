/*
 * Two strings: name under a plain PropertyField tag, label at index 1.
 */
package unnamed;

public class PairData {
	@PropertyField
	public String name;

	@PropertyField(index = 1)
	public String label;
}
