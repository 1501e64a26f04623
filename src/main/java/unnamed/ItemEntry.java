/*
 * Describes one list entry with label, id, count, dependant marker and note; as an ObjectProvider,
 * getValue hands out the label through getName, so both return the same string.
 */
package unnamed;

import com.peltafen.android.serializer.model.ObjectProvider;

public class ItemEntry implements ObjectProvider {
	@PropertyField(index = 0)
	public String label;

	@PropertyField(index = 1)
	public int id;

	@PropertyField(index = 2)
	public int count;

	@PropertyField(index = 3)
	public DependantType dependant;

	@PropertyField(index = 4)
	public String note;

	public String getName() {
		return label;
	}

	@Override
	public Object getValue() {
		return getName();
	}
}
