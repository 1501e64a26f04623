/*
 * Describes a bit field as a start position plus a width in bits.
 */
package unnamed;

public interface BitState {
    public int getBitPosition();

    public int getBitCount();

}
