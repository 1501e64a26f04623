/*
 * Holds the advert groups deserialized from the advertisement response.
 */
package com.peltafen.module.advert.sync;

import java.util.List;

import unnamed.PropertyField;
import unnamed.Result2;

public class AdvertResponse {

	@PropertyField
	public List<Result2> adverts;
}
