/*
 * Holds a single key string, which describe() returns.
 */
package unnamed;

public class TokenData implements Describable {
	@PropertyField(index = 0)
	public String key;

	@Override
	public String describe() {
		return key;
	}
}
