/*
 * Holds a single named int constant.
 */
package unnamed;

public final class ModelProvider {

    public static final int abc_action_bar_embed_tabs = 0x7f0b0000;
}
