/*
 * Reports whether a code is valid, together with the code and a message.
 */
package unnamed;

public class CodeInfo {

	@PropertyField(index = 0)
	public boolean valid;

	@PropertyField(index = 1)
	public String code;

	@PropertyField(index = 2)
	public String message;
}
