/*
 * Key, value and UserRole record; value starts as an empty string, and describe() returns the key.
 */
package unnamed;

public class ParcelData implements Describable {
	@PropertyField(index = 0)
	public String key;
	
	@PropertyField(index = 1)
	public String value = "";
	
	@PropertyField(index = 2)
	public UserRole role;

	@Override
	public String describe() {
		return key;
	}
}
