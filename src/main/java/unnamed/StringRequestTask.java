/*
 * Runs one HTTP request in the background with a bounded number of attempts and hands the response
 * text to the callback on the UI thread. doRequest picks the request, requestWithRetry sends it,
 * and deliverResult reports the data or null.
 */
package unnamed;

import android.os.AsyncTask;

public class StringRequestTask extends AsyncTask<RequestBuilder, Void, Result3<String>> {
    private Callback<String> callback;
    /**
     * Shared by all attempts of this task and decremented before each one.
     */
    private int retriesLeft = 3;

    public StringRequestTask(Callback<String> callback) {
        this.callback = callback;
    }

    public StringRequestTask(Callback<String> callback, int retriesLeft) {
        this.callback = callback;
        this.retriesLeft = retriesLeft;
    }

    @SuppressWarnings({"unchecked", "rawtype"})
    @Override
    protected Result3<String> doInBackground(RequestBuilder... requests) {
        return doRequest(requests);
    }

    @Override
    protected void onPostExecute(Result3<String> httpResult) {
        deliverResult(httpResult);
    }

    protected Result3<String> doRequest(RequestBuilder... requests) {
        // Only the first request is sent; an empty array throws before any attempt.
        return requestWithRetry(requests[0]);
    }

    private Result3<String> requestWithRetry(RequestBuilder request) {
        Result3<String> result = new Result3<String>();
        if (retriesLeft > 0) {
            ErrorLogger.log("Kết nối lần: " + retriesLeft);
            retriesLeft--;
            try {
                String data;
                // POST goes through CryptoUtils.post; every other method, including GET, goes
                // through CryptoUtils.get.
                if (request.getMethod() == HttpMethod.POST) {
                    data = CryptoUtils.post(request);
                } else {
                    data = CryptoUtils.get(request);
                }
                result.setData(data);
            } catch (Exception e) {
                ErrorLogger.log("", e);
                // Only ServiceException retries, and the retry's result is returned, so a later
                // success reaches the caller.
                if (e instanceof ServiceException) {
                    result.setError(e);
                    return requestWithRetry(request);
                }
            }
        } else {
            // Reached when a ServiceException used up the last attempt: with 2 attempts, two
            // failures lead to a third call at 0, which returns this error instead of the last
            // exception.
            result.setError(new ServiceException(ErrorCode.NO_RESULT_ERROR));
        }
        return result;
    }

    protected void deliverResult(Result3<String> result) {
        try {
            if (result.hasError() || result.getData() == null) {
                callback.onSuccess(null);
            } else {
                callback.onSuccess(result.getData());
            }
        } catch (Exception e) {
            ErrorLogger.log("", e);
        }
    }
}
