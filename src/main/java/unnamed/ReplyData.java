/*
 * Reply record with key, count, text and flag; describe() returns the key.
 */
package unnamed;

public class ReplyData implements Describable {
	@PropertyField(index = 0)
	public String key;
	
	@PropertyField(index = 1)
	public int count;

	@PropertyField(index = 2)
	public String text;

	@PropertyField(index = 3)
	public boolean flag;
	
	/**
	 * False for both null and empty text.
	 */
	public boolean hasText() {
		return text != null && !text.isEmpty();
	}

	@Override
	public String describe() {
		return key;
	}
}
