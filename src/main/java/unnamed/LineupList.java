/*
 * Collects lineup actions, keyed by each action's key, into an UPDATE_LINEUP_STATE command. The
 * map is only created on the first put, and a later action with the same key replaces the earlier
 * one.
 */
package unnamed;

import android.text.TextUtils;

import com.peltafen.android.serializer.model.ArrayMapStream;

public class LineupList extends BaseCommand {
    @PropertyField
    public ArrayMapStream<String, LineupAction> items;

    public void clear2() {
        if(!isEmpty()) {
            items.clear();
        }
    }

    public void add(LineupAction newItem) {
        put(newItem);
    }

    public void put(LineupAction newItem) {
        ensureItems();
        // Null actions and actions whose key is null or empty are dropped without error, though
        // the map has already been created by then.
        if (newItem != null && !TextUtils.isEmpty(newItem.getKey())) {
            items.put(newItem.getKey(), newItem);
        }
    }

    public LineupAction getAt(int index) {
        // On an empty list this returns null for any index; otherwise the index goes straight to
        // valueAt with no range check here.
        return isEmpty() ? null : items.valueAt(index);
    }

    public LineupAction get(String key) {
        return isEmpty() ? null : items.get(key);
    }

    private void ensureItems() {
        if(items == null) {
            items = new ArrayMapStream<String, LineupAction>(1);
        }
    }

    public void removeByKey(String key) {
        if(!isEmpty()) {
            items.remove(key);
        }
    }

    public void removeItem(LineupAction lineupAction) {
        if(!isEmpty()) {
            items.remove(lineupAction);
        }
    }

    public boolean isEmpty() {
        return items == null || items.size() == 0;
    }

    @Override
    public MessageType2 getType() {
        return MessageType2.UPDATE_LINEUP_STATE;
    }
}
