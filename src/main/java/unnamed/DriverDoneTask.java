/*
 * Calls the driver-done endpoint and reports the boolean success flag from its reply to the
 * listener.
 */
package unnamed;

public class DriverDoneTask extends ApiRequest {

    private EventListener callback;

    @Override
    public Endpoint getEndpoint() {
        return getRequestType();
    }

    public DriverDoneTask(EventListener callback) {
        this.callback = callback;
    }

    public ApiEndpoint getRequestType() {
        return ApiEndpoint.DRIVER_DONE;
    }

    @Override
    public void onSuccess(byte[] data) {

        // It defaults to false, so a null reply is reported as a failure rather than passed on as
        // null; the listener always gets event code 0.
        boolean res = false;
        if (data != null) {
            DriverDoneResponse rets = SerializerHelper.deserializeInto(new DriverDoneResponse(), data);
            res = rets.success;
        }

        callback.onEvent(0, res);
    }
}
