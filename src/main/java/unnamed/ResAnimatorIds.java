/*
 * Holds a single named int identifier, 0x7f050000, for an animator.
 */
package unnamed;

public final class ResAnimatorIds {

  public static final int design_appbar_state_list_animator = 0x7f050000;
}
