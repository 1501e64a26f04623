/*
 * Holds a success flag and a message under PropertyField indexes 0 and 1.
 */
package unnamed;

public class ResponseInfo {
	@PropertyField(index = 0)
	public boolean success;
	
	@PropertyField(index = 1)
	public String message;
}
