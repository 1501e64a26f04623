/*
 * Holds a message and a success flag, indexed 1 and 2 in that order.
 */
package unnamed;

public class ResultInfo {
	@PropertyField(index = 1)
	public String message;
	
	@PropertyField(index = 2)
	public boolean success;
}
