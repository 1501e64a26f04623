/*
 * Holds one int identifier, also declared in ResConfigIds with equal value.
 */
package unnamed;

public final class ResBoolIds {

  public static final int abc_action_bar_embed_tabs = 0x7f0b0000;
}
