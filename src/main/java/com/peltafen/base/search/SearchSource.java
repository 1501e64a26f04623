/*
 * Tells which end of a trip, FROM or TO, a searched address is for.
 */
package com.peltafen.base.search;

public enum SearchSource {
	FROM, TO;
}
