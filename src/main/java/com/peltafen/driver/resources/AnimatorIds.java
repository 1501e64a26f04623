/*
 * Holds one compile-time int constant, design_appbar_state_list_animator, for other code.
 */
package com.peltafen.driver.resources;

public final class AnimatorIds {
  public static final int design_appbar_state_list_animator = 2131034112;
}
