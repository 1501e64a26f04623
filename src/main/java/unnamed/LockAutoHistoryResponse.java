/*
 * Reply carrying the list of lock history entries at index 0.
 */
package unnamed;

import java.util.List;

public class LockAutoHistoryResponse extends BinaryMessage {
	@PropertyField(index = 0)
	public List<LockHistoryItem> histories;
}
