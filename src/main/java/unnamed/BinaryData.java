/*
 * Wraps a single byte array tagged with property index 1.
 */
package unnamed;

public class BinaryData {
	@PropertyField(index = 1)
	public byte[] data;
}
