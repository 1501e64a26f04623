/*
 * Holds a receipt code, a paid flag, a note and an integer amount.
 */
package unnamed;

public class ReceiptInfo {

	@PropertyField(index = 0)
	public String code;

	@PropertyField(index = 1)
	public boolean paid;

	@PropertyField(index = 2)
	public String note;

	@PropertyField(index = 3)
	public int amount;

}
