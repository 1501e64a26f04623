/*
 * Holds one compile-time int constant, history_type, in a final class.
 */
package com.peltafen.driver.resources;

public final class HistoryTypeIds {
  public static final int history_type = 2131623936;
}
