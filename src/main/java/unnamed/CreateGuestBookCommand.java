/*
 * Guest booking request carrying key, source, destination and note, answered by
 * ACK_CREATE_GUEST_BOOK with a timeout of DEFAULT_LIMIT (15).
 */
package unnamed;

import com.peltafen.parcelable.Address;

public class CreateGuestBookCommand extends BaseCommand {
	public static final int DEFAULT_LIMIT = 15;

	// key
	@PropertyField
	public String key;
	// source
	@PropertyField(index = 1)
	public Address from;
	// destination
	@PropertyField(index = 2)
	public Address to;
	// note
	@PropertyField(index = 4)
	public String note;

	/**
	 * Only the source is checked: valid when from is non-null and not empty; to and note may be
	 * null.
	 */
	public boolean isValid() {
		return from != null && !from.isEmpty();
	}

	@Override
	public MessageType2 getType() {
		return MessageType2.CREATE_GUEST_BOOK;
	}

	@Override
	public MessageType2 getAckType() {
		return MessageType2.ACK_CREATE_GUEST_BOOK;
	}

	@Override
	public int getTimeout() {
		return DEFAULT_LIMIT;
	}
}
