/*
 * Runs one server call off the main thread for BaseProtocol and delivers an ApiResult back on the
 * main thread. doInBackground serializes the data given at construction (byte arrays pass through
 * unchanged), encodes it into the "Param" header of the supplied RequestBuilder and sends it,
 * retrying while the builder's retry count lasts. The decoded bytes are turned into the response
 * type read from the callback's generic superclass. onPostExecute stamps the task id and calls
 * ResultCallback2.onResult, turning a missing result into NO_RESULT_ERROR.
 */
package unnamed;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.util.Base64;

import java.lang.reflect.ParameterizedType;
import java.util.concurrent.atomic.AtomicInteger;

public class ApiTask<Data, Response> extends AsyncTask<RequestBuilder, Object, ApiResult<Response>>{
    private ResultCallback2<Response> callback;
    /**
     * Static and atomic, so every task in the process gets a distinct id; the id also serves as
     * the request code that callbacks see.
     */
    private static final AtomicInteger idCounter = new AtomicInteger();
    private int taskId;
    private Data data;
    public static final String PARAM_NAME = "Param";

    @Override
    protected ApiResult<Response> doInBackground(RequestBuilder... requests) {
        return executeInBackground(requests);
    }

    @Override
    protected void onPostExecute(ApiResult<Response> result){
        deliverResult(result);
    }

    /**
     * The id is fixed at construction, before execution, so callers can record it before the task
     * starts.
     */
    public ApiTask(@NonNull ResultCallback2<Response> callback, Data data){
        this.callback = callback;
        this.taskId = idCounter.incrementAndGet();
        this.data = data;
    }

    protected ApiResult<Response> executeInBackground(RequestBuilder ... requests){
        ApiResult<Response> result = null;
        // A null result here is turned into NO_RESULT_ERROR by deliverResult.
        if (requests == null || requests.length == 0) return result;
        try {
            RequestBuilder request = requests[0];
            // The builder's cacheable flag serves as the encryption switch;
            // BaseProtocol.buildRequest sets it from its encrypted argument.
            final String encodedBody = encodePayload(data instanceof byte[] ? (byte[])data : SerializerHelper.serialize(data), request.isCacheable());
            request.addHeader(PARAM_NAME, encodedBody);
            result = sendRequest(request);
        } catch (Exception e) {
            // Any failure while encoding or setting the header leaves result null.
            AppLogger.error("", e);
        }
        return result;
    }

    private ApiResult<Response> sendRequest(RequestBuilder request){
        ApiResult<Response> result = new ApiResult<>();
        // A retry count of zero or less fails at once, without contacting the server.
        if(request.getRetryCount() <= 0){
            result.setError(new ServiceException(ErrorCode.NO_RESULT_ERROR));
            return result;
        }
        try {
                byte[] bytes = decodePayload(request.getMethod() == HttpMethod.POST? CryptoUtils.post(request) : CryptoUtils.get(request), request.isCacheable());
                Class<Response> clazz = getResponseClass();
                // When no response class can be resolved, the raw decoded bytes are returned as
                // the response.
                result.setData(clazz == null? (Response)bytes : SerializerHelper.deserialize(clazz, bytes));
            } catch (Exception e) {
                // Only a ServiceException triggers a retry, done recursively while the count stays
                // positive. With count 3, two ServiceExceptions followed by a success make three
                // calls. Any other exception, or the last allowed failure, is stored as the error.
                request.setRetryCount(request.getRetryCount() - 1);
                if (request.getRetryCount() > 0 && e instanceof ServiceException) {
                    result = sendRequest(request);
                } else {
                    result.setError(e);
                }
            }
        return result;
    }

    // Response type is the second type argument of the callback's generic superclass
    private Class<Response> getResponseClass() {
        // For a CountArticleRequest callback the superclass is BaseProtocol<CountArticleParams,
        // CountArticleResponse>, which gives CountArticleResponse; for a ConvertingProtocol
        // subclass it is the middle type argument. A superclass that is not parameterized fails
        // the cast, is logged, and yields null.
        Class<Response> clazz = null;
        try {
            ParameterizedType pt = (ParameterizedType) callback.getClass().getGenericSuperclass();
            clazz = (Class<Response>) pt.getActualTypeArguments()[1];
        } catch (Exception e) {
            AppLogger.warn("", e);
        }
        return clazz;
    }

    /**
     * A null result from executeInBackground is delivered as a NO_RESULT_ERROR.
     */
    protected void deliverResult(ApiResult<Response> result){
        if (result == null) {
            result = new ApiResult<>();
            result.setError(new ServiceException(ErrorCode.NO_RESULT_ERROR));
        }
        // Stamped here so the result and the callback always carry the same id.
        result.requestId = taskId;
        callback.onResult(taskId, result);
    }

    /**
     * Null or empty input gives an empty string; otherwise the bytes are Base64-encoded or
     * encrypted with CryptoUtils, depending on the flag.
     */
    public static String encodePayload(byte[] bytes, boolean encrypted){
        if (bytes == null || bytes.length == 0) return "";
        if (!encrypted) return Base64.encodeToString(bytes, Base64.DEFAULT);
        return CryptoUtils.encrypt(bytes);
    }

    public static byte[] decodePayload(String responsePayload, boolean encrypted) throws ServiceException {
        // An empty response throws NO_RESULT_ERROR, which is a ServiceException, so sendRequest
        // retries it.
        if (responsePayload.isEmpty()) throw new ServiceException(ErrorCode.NO_RESULT_ERROR);
        if(!encrypted) return Base64.decode(responsePayload, Base64.DEFAULT);
        byte[] result = CryptoUtils.decrypt(responsePayload);
        return result;
    }

    public int getTaskId() {
        return taskId;
    }

    public Data getData() {
        return data;
    }
}
