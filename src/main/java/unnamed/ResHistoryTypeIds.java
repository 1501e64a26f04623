/*
 * Holds one named int identifier, history_type, valued 0x7f0e0000.
 */
package unnamed;

public final class ResHistoryTypeIds {

  public static final int history_type = 0x7f0e0000;
}
