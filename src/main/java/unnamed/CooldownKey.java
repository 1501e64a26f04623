package unnamed;

/**
 * Supplies the grouping id and the threshold that CooldownRegistry compares against.
 */
public interface CooldownKey {

    /**
     * Return an ID, all key having same ID used to check in the same {@link CooldownEntry}
     *
     * @return The ID of this key.
     */
    int getId();

    /**
     * Return the limit that must be exceeded before the key is allowed again.
     *
     * @return The cool down limit
     */
    long getLimit();

}
