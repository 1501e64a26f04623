/*
 * Holds one lineup change, an action mask and a key. The factory methods take the mask from
 * MemberEvent INDEX or REMOVE, and getValue hands out the key rather than the whole object.
 */
package unnamed;

import com.peltafen.android.serializer.model.ObjectProvider;

public class LineupAction implements ObjectProvider{

	@PropertyField
	public int action;

	@PropertyField(index = 1)
	public String key;

	@Override
	public Object getValue() {
		return getKey();
	}

	public String getKey() {
		return key;
	}

	public static LineupAction createIndexAction(String key) {
		return new LineupAction(MemberEvent.INDEX.getMask(), key);
	}

	public static LineupAction createRemoveAction(String key) {
		return new LineupAction(MemberEvent.REMOVE.getMask(), key);
	}

	public LineupAction(int action, String key) {
		this.action = action;
		this.key = key;
	}
}
