/*
 * Sends a Bluetooth registration request through BaseProtocol and hands the reply to a LiveData.
 * The nested ViewModel builds a controller with itself as the callback and calls execute. It
 * returns a fresh MutableLiveData, which only notifySuccess ever writes to.
 */
package com.peltafen.protocol.http.bluetooth;

import android.arch.lifecycle.MutableLiveData;

import unnamed.ApiEndpoint;
import unnamed.BaseProtocol;
import unnamed.Endpoint;
import unnamed.ProtocolCallback;

public class RegisterBluetoothController extends BaseProtocol<RegisterBluetoothRequest, RegisterBluetoothResponse> {
    public ApiEndpoint getRequestType() {
        return ApiEndpoint.REGISTER_BLUETOOTH;
    }

    public RegisterBluetoothController(ProtocolCallback<RegisterBluetoothResponse> callback) {
        super(callback);
    }

    @Override
    public Endpoint getEndpoint() {
        return getRequestType();
    }

    public static class ViewModel extends android.arch.lifecycle.ViewModel implements ProtocolCallback<RegisterBluetoothResponse> {
        public MutableLiveData<RegisterBluetoothResponse> result;

        public MutableLiveData<RegisterBluetoothResponse> register(RegisterBluetoothRequest request) {
            // Each call replaces the field, so a reply that arrives after a later call lands in
            // the newest LiveData rather than the one its own call returned.
            result = new MutableLiveData<>();

            RegisterBluetoothController controller = new RegisterBluetoothController(this);
            controller.execute(request);
            return result;
        }

        @Override
        public void notifySuccess(int requestId, RegisterBluetoothResponse response) {
            // Under LiveData's rules setValue is main-thread only, so this callback must arrive on
            // the main thread.
            result.setValue(response);
        }

        @Override
        public void notifyError(int requestId, Throwable th) {

        }

        @Override
        public void notifyFinished(int requestId) {

        }
    }
}
