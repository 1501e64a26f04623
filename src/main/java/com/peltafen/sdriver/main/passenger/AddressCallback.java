/*
 * Callback that receives the Address the user has selected.
 */
package com.peltafen.sdriver.main.passenger;

import com.peltafen.parcelable.Address;

public interface AddressCallback {
	/**
	 * address selected
	 */
	void onAddressSelected(Address address);
}
