/*
 * Looks up, by device id, whether this device is registered to a driver, and stores a match
 * locally. sendRegisterByImei remembers the application context, builds the body and passes it to
 * executeWithRetries with a count of 3. onSuccess decodes the reply, saves a CompanyInfo through
 * CompanyTable and reports one of the RESULT_ codes with the company or null.
 */
package unnamed;

import android.content.Context;

import com.peltafen.application.Application;

public class RegisterByImeiRequest extends ApiRequest {
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_NO_RESPONSE = 2;
    public static final int RESULT_NOT_REGISTERED = 3;
    public static final int RESULT_SAVE_FAILED = 4;

    private EventListener listener4;
    private Context context;

    public RegisterByImeiRequest(EventListener listener4) {
        this.listener4 = listener4;
    }

    @Override
    public Endpoint getEndpoint() {
        return getRequestType();
    }

    public ApiEndpoint getRequestType() {
        return ApiEndpoint.GET_REGISTER_BY_IMEI;
    }

    public void sendRegisterByImei(Application application) {
        // Must be set before onSuccess runs, because the database save there uses this context.
        this.context = application;
        RegisterByImeiBody body = new RegisterByImeiBody(this);
        body.imei = UiUtils.getDeviceId2(application);
        body.type = (byte) application.getAppType().getId();
        super.executeWithRetries(body, 3);
    }

    @Override
    public void onSuccess(byte[] result) {
        CompanyInfo company = null;
        int resultCode = RESULT_SUCCESS;
        if (result != null) {
            RegisterByImeiResponse imeiResponse = new RegisterByImeiResponse(this);
            SerializerHelper.deserializeInto(imeiResponse, result);
            if (imeiResponse.found) {
                company = new CompanyInfo();
                company.name = imeiResponse.driverName;
                company.plateNumber = imeiResponse.plateNumber;
                company.phone = imeiResponse.driverPhone;
                // Both phone fields take the driver phone from the reply.
                company.contactPhone = imeiResponse.driverPhone;
                company.version = imeiResponse.version;
                company.token = imeiResponse.token;
                long newId = CompanyTable.insertOrUpdateCompany(context, company);
                // A -1 row id means the save failed; the listener still receives the filled
                // company, with RESULT_SAVE_FAILED.
                if (newId == -1L) {
                    resultCode = RESULT_SAVE_FAILED;
                }
            } else {
                resultCode = RESULT_NOT_REGISTERED;
            }
        } else {
            resultCode = RESULT_NO_RESPONSE;
        }
        ErrorLogger.logObject(company);
        listener4.onEvent(resultCode, company);
    }
}
