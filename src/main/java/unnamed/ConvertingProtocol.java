/*
 * Lets a protocol report results of a different type from the server response. The base callback
 * stays null, and the three notify methods are overridden to target convertedCallback instead. A
 * successful response passes through convert first. Because BaseProtocol.onResult wraps
 * notifySuccess, an exception from convert reaches convertedCallback as an error.
 */
package unnamed;

public abstract class ConvertingProtocol<Data, Response, Converter>
        extends BaseProtocol<Data, Response> {

    protected ProtocolCallback<Converter> convertedCallback;

    public ConvertingProtocol(ProtocolCallback<Converter> callback) {
        super();
        this.convertedCallback = callback;
    }

    @Override
    protected void notifyFinished(int requestCode) {
        if (convertedCallback != null) {
            convertedCallback.notifyFinished(requestCode);
        }
    }

    @Override
    protected void notifySuccess(int requestCode, Response response) {
        if (convertedCallback != null) {
            convertedCallback.notifySuccess(requestCode, convert(response));
        }
    }

    @Override
    protected void notifyError(int requestCode, Throwable error) {
        if (convertedCallback != null) {
            convertedCallback.notifyError(requestCode, error);
        }
    }

    /**
     * Called once for each successful response, on the thread that runs onResult.
     */
    public abstract Converter convert(Response response);
}
