/*
 * Wraps one UploadType value, tagged as property field 0.
 */
package unnamed;

public class WrapperData {
	@PropertyField(index = 0)
	public UploadType item;
}
