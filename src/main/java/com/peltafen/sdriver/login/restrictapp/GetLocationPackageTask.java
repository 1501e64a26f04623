/*
 * Protocol task that sends a PackageCheckRequest and expects a PackageCheckResponse on the
 * GET_LOCATION_PACKAGE endpoint; getEndpoint just returns getRequestType, and the callback may be
 * null.
 */
package com.peltafen.sdriver.login.restrictapp;

import unnamed.ApiEndpoint;
import unnamed.BaseProtocol;
import unnamed.Endpoint;
import unnamed.ProtocolCallback;

public class GetLocationPackageTask extends BaseProtocol<PackageCheckRequest, PackageCheckResponse> {

    @Override
    public Endpoint getEndpoint() {
        return getRequestType();
    }

    public GetLocationPackageTask(ProtocolCallback<PackageCheckResponse> callback) {
        super(callback);
    }

    public ApiEndpoint getRequestType() {
        return ApiEndpoint.GET_LOCATION_PACKAGE;
    }
}
