/*
 * Requests wallet history and reports through one listener: STATUS_SUCCESS with the parsed
 * WalletHistoryResponse, or null when no data arrived, and STATUS_ERROR with the exception passed
 * to onError.
 */
package unnamed;

public class WalletHistoryTask extends ApiRequest {

    /**
     * These event codes are passed as the first listener argument so the listener can tell a reply
     * from an error.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_ERROR = 1;

    private EventListener callback;

    @Override
    public Endpoint getEndpoint() {
        return getRequestType();
    }

    public WalletHistoryTask(EventListener callback) {
        this.callback = callback;
    }

    public ApiEndpoint getRequestType() {
        return ApiEndpoint.GET_WALLET_HISTORY;
    }

    @Override
    public void onSuccess(byte[] data) {

        WalletHistoryResponse res = (data != null ?
                SerializerHelper.deserializeInto(new WalletHistoryResponse(), data) : null);
        callback.onEvent(STATUS_SUCCESS, res);
    }

    @Override
    public void onError(Exception err) {
        callback.onEvent(STATUS_ERROR, err);
    }
}
