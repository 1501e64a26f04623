/*
 * Limits how often actions keyed by an id may run, keeping one CooldownEntry per id in a
 * ConcurrentHashMap shared by every key with that id. tryAcquire treats its argument as a point in
 * time and allows a call once more than the key's limit has passed since the last allowed one.
 * accumulateAndCheck instead adds increments and fires when the running sum exceeds the limit,
 * then restarts from zero.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Class used to store cool down entries, grouped by the ID of their {@link CooldownKey}.
 *
 */
public class CooldownRegistry {

    private final ConcurrentHashMap<Integer, CooldownEntry> entries;

    public CooldownRegistry() {
        entries = new ConcurrentHashMap<>();
    }

    public CooldownEntry register(CooldownKey key, CooldownEntry entry) {
        entries.put(key.getId(), entry);
        return entry;
    }

    /**
     * With limit 1000 and a stored stamp of 5000, offset 6000 is refused because the difference
     * 1000 is not greater than the limit, while 6001 is allowed and moves the stamp to 6001; the
     * first call for an id is always allowed.
     */
    public boolean tryAcquire(CooldownKey key, long offset) {
        CooldownEntry entry = entries.get(key.getId());
        if (entry == null) {
            register(key, new CooldownEntry(offset));
            return true;
        } else {
            if (offset - entry.timestamp > key.getLimit()) {
                entry.timestamp = offset;
                return true;
            }
        }
        return false;
    }

    /**
     * The first call stores the increment and returns true without checking the limit; with limit
     * 10 and steps of 4 the results are 4 true, 8 false, then 12 true with the sum reset to 0.
     */
    public boolean accumulateAndCheck(CooldownKey key, long increment) {
        CooldownEntry entry = entries.get(key.getId());
        if (entry == null) {
            register(key, new CooldownEntry(increment));
            return true;
        } else {
            entry.timestamp += increment;
            if (entry.timestamp > key.getLimit()) {
                entry.timestamp = 0;
                return true;
            }
        }
        return false;
    }

    public void clear() {
        entries.clear();
    }
}
