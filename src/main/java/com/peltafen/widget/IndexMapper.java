/*
 * Declares one mapping from an int index to another int index.
 */
package com.peltafen.widget;

public interface IndexMapper {
	public abstract int mapIndex(int index);
}
