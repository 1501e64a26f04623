package com.peltafen.base.base;

/**
 * Enumerates four size categories: small, middle, large and wide.
 */
public enum ViewSize {
	SMALL, MIDDLE, LARGE, WIDE;
}
