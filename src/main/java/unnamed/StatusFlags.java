/*
 * Holds status values with an int flags field whose bits line up with the FLAG_ constants 1, 2 and
 * 4; the static hasFlag delegates bit tests to BitUtils.
 */
package unnamed;

public class StatusFlags {

    public static final int FLAG_NONE = 0;
    public static final int FLAG_FIRST = 1;
    public static final int FLAG_SECOND = 2;
    public static final int FLAG_THIRD = 4;

    @PropertyField(index = 0)
    public byte kind;

    @PropertyField(index = 1)
    public byte level;

    @PropertyField(index = 2)
    public int flags;

    @PropertyField(index = 3)
    public int count;

    @PropertyField(index = 4)
    public String label;

    @PropertyField(index = 5)
    public int index;
    
    /**
     * Static and taking the value as an argument, it tests any int, for example hasFlag(flags,
     * FLAG_THIRD).
     */
    public static boolean hasFlag(int value, int flag) {
    	return BitUtils.hasFlag(value, flag);
    }
}
