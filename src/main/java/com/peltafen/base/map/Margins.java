/*
 * Four pixel-style offsets for the sides of a view.
 */
package com.peltafen.base.map;

public class Margins {
	public int left;
	public int top;
	public int right;
	public int bottom;
}
