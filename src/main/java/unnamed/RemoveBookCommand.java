/*
 * Command of type CONFIRM_REMOVE_BOOK carrying only a key; getAckType is inherited and returns
 * null.
 */
package unnamed;

public class RemoveBookCommand extends BaseCommand implements Describable {
	@PropertyField
	public String key;

	public RemoveBookCommand(String key) {
		this.key = key;
	}

	@Override
	public MessageType2 getType() {
		return MessageType2.CONFIRM_REMOVE_BOOK;
	}

	@Override
	public String describe() {
		return key;
	}
}
