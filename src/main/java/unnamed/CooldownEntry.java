package unnamed;

/**
 * Class used to count down a time limit.
 * It is used with {@link CooldownKey}.
 *
 */
public class CooldownEntry {

    /* package */ long timestamp;

    /**
     * Depending on the registry method, the timestamp holds either a last-use time or a running
     * total.
     */
    public CooldownEntry(long timestamp) {
        this.timestamp = timestamp;
    }

}
