/*
 * A bit range given by offset and length, told of each newly written value.
 */
package unnamed;

public interface BitRange
{
    int getOffset();

    void updateValue(long newValue);

    int getLength();
}
