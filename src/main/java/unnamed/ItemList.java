/*
 * Groups ItemEntry rows under a title, with a type byte next to the TYPE_ constants 0 to 2.
 */
package unnamed;

import java.util.List;

public class ItemList {

    public static final int TYPE_FIRST = 0;

    public static final int TYPE_SECOND = 1;

    public static final int TYPE_THIRD = 2;

    @PropertyField(index = 0)
    public byte type;

    @PropertyField(index = 1)
    public String title;

    @PropertyField(index = 2)
    public List<ItemEntry> items;

    /**
     * A null list counts as empty, so callers need no separate null check.
     */
    public boolean isEmpty() {
        return items == null || items.size() == 0;
    }
}
