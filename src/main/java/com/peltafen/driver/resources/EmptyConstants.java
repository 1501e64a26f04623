/*
 * Declares a final class that has no members and holds no constants.
 */
package com.peltafen.driver.resources;

public final class EmptyConstants {
}
