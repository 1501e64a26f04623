/*
 * Two boolean property fields, enabled and visible, at indexes 0 and 1.
 */
package unnamed;

public class FlagData {
	@PropertyField(index = 0)
	public boolean enabled;
	
	@PropertyField(index = 1)
	public boolean visible;
}
