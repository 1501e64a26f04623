/*
 * Registers this device for a driver against DRIVER_REGISTER. sendRegistration gathers the token,
 * device id, Build fields, carrier name and app type into a DriverRegisterBody and executes it;
 * onSuccess decodes the reply, logs it and passes it to the listener.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.peltafen.application.Application;

public class DriverRegisterRequest extends ApiRequest {
    private EventListener listener3;

    public DriverRegisterRequest(EventListener listener3) {
        this.listener3 = listener3;
    }

    @Override
    public Endpoint getEndpoint() {
        return getRequestType();
    }

    public ApiEndpoint getRequestType() {
        return ApiEndpoint.DRIVER_REGISTER;
    }

    public void sendRegistration(String token, Application application) {
        DriverRegisterBody body = new DriverRegisterBody(this);
        body.token = token;
        body.deviceId = UiUtils.getDeviceId2(application);
        body.model = Build.MODEL;
        body.manufacturer = Build.MANUFACTURER;
        body.osVersion = Build.VERSION.RELEASE;
        body.device = Build.DEVICE;
        // The cast keeps only the low 8 bits of the id, so an id of 300 would be sent as 44.
        body.appType = (byte) application.getAppType().getId();
        body.operator = ((TelephonyManager) application.getSystemService(
                Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        super.execute(body);
    }

    @Override
    public void onSuccess(byte[] result) {
        DriverRegisterResponse registration = null;
        if (result != null) {
            registration = new DriverRegisterResponse(this);
            SerializerHelper.deserializeInto(registration, result);
        }
        ErrorLogger.logObject(registration);
        // The event id is DRIVER_REGISTER's ordinal; a null result is logged and delivered as
        // null.
        listener3.onEvent(ApiEndpoint.DRIVER_REGISTER.ordinal(), registration);
    }
}
