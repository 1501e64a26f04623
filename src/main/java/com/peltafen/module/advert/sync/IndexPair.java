/*
 * Two-field request payload; AdvertSyncManager sends 0 and the user id.
 */
package com.peltafen.module.advert.sync;

import unnamed.PropertyField;

public class IndexPair {

	public IndexPair(int priority, int index) {
		this.priority = priority;
		this.index = index;
	}

	@PropertyField(index = 1)
	public int priority;

	@PropertyField
	public int index;
}
