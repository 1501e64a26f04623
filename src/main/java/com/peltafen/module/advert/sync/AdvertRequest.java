/*
 * Sends the advertisement request and hands the deserialized AdvertResponse, or null when the body
 * is null, to the callback with event code 0.
 */
package com.peltafen.module.advert.sync;

import unnamed.ApiEndpoint;
import unnamed.ApiRequest;
import unnamed.Endpoint;
import unnamed.EventListener;
import unnamed.SerializerHelper;

public class AdvertRequest extends ApiRequest {

	private EventListener callback;

	@Override
	public Endpoint getEndpoint() { return getType(); }

	public AdvertRequest(EventListener callback) {
		this.callback = callback;
	}

	public ApiEndpoint getType() {
		return ApiEndpoint.GET_ADVERTISE;
	}

	@Override
	public void onSuccess(byte[] response) {
		AdvertResponse res = null;
		if (response != null) {
			res = (AdvertResponse) SerializerHelper.deserializeInto(new AdvertResponse(), response);
		}
		// The callback runs even without a body, so it must handle a null result.
		callback.onEvent(0, res);
	}

}
