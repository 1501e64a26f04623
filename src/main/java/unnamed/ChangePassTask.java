/*
 * Builds a change-password request from a UserProfile and a supplied string, logs the endpoint,
 * executes the request, and passes the deserialized ChangePassResult to the listener.
 */
package unnamed;

public class ChangePassTask extends ApiRequest {

    private EventListener callback;

    @Override
    public Endpoint getEndpoint() {
        return getRequestType();
    }

    public ChangePassTask(EventListener callback) {
        this.callback = callback;
    }

    /**
     * user and user.trip must be non-null, because both are dereferenced below.
     */
    public void submitChangePass(UserProfile user, String svrPass) {

        ChangePassRequest params = new ChangePassRequest(this);
        params.accountId = user.email;
        params.oldPassword = user.trip.password;
        params.newPassword = user.token;
        params.token = svrPass;
        params.platform = user.trip.type;

        ErrorLogger.logObject(getRequestType());
        super.execute(params);
    }

    public ApiEndpoint getRequestType() {
        return ApiEndpoint.CHANGE_DRIVER_PASS;
    }

    @Override
    public void onSuccess(byte[] data) {
        ChangePassResult res = null;

        // A result object is built and filled in place only when data is present; otherwise res
        // stays null and is logged and delivered as null.
        if (data != null) {
            res = new ChangePassResult(this);
            SerializerHelper.deserializeInto(res, data);
        }

        ErrorLogger.logObject(res);
        // The listener always receives event code 0.
        callback.onEvent(0, res);
    }
}
