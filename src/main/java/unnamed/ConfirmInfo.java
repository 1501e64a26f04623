/*
 * Wraps a single accepted flag at PropertyField index 0.
 */
package unnamed;

public class ConfirmInfo {
	
	@PropertyField(index = 0)
	public boolean accepted;
	
}
