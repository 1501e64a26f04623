/*
 * Carries an accepted flag and a reason string as indexed PropertyField values.
 */
package unnamed;

public class AckMessage {

	@PropertyField(index = 0)
	public boolean accepted;
	
	@PropertyField(index = 1)
	public String reason;

}
