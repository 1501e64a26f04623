/*
 * Base class for typed server calls: it builds a RequestBuilder, runs an ApiTask and receives the
 * decoded result in onResult, which it forwards to a ProtocolCallback. Every execute variant ends
 * in executeFull, which stores the data and endpoint, registers the task in tasks by its id and
 * returns that id. The same id comes back as the request code in onResult. onResult drops the task
 * and signals finished, then success or error. Subclasses supply the endpoint by overriding
 * getEndpoint or through setEndpoint and executeOn, and may override the notify methods to send
 * results elsewhere, as ConvertingProtocol does.
 */
package unnamed;

import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

public abstract class BaseProtocol<Data, Response> implements ResultCallback2<Response> {
    /**
     * May be null; every notify method then does nothing.
     */
    protected ProtocolCallback<Response> callback;
    /**
     * The last data passed to an execute call or setData, reused by executeDefault.
     */
    private Data data;
    /**
     * Holds running tasks by id and is created on the first execute; onResult removes entries,
     * cancelAll does not.
     */
    @Nullable
    private SparseArray<ApiTask<Data, Response>> tasks;
    /**
     * Set by setEndpoint or by a non-null executeFull argument; when it has a path, buildRequest
     * uses it ahead of getEndpoint.
     */
    private Endpoint endpoint;

    public BaseProtocol() {
    }

    public BaseProtocol(ProtocolCallback<Response> callback) {
        this.callback = callback;
    }

    public String getBaseUrl(){
        return PreferenceStore.getServerUrl() + "/api";
    }

    public String getParamName() {
        return "Param";
    }

    public int getTimeout() {
        return 10000;
    }

    /**
     * Subclasses such as CountArticleRequest override this; buildRequest falls back to it only
     * when the endpoint field has no path.
     */
    public Endpoint getEndpoint() {
        return endpoint;
    }

    protected void notifySuccess(int requestCode, Response response) {
        if (callback != null) {
            callback.notifySuccess(requestCode, response);
        }
    }

    protected void notifyError(int requestCode, Throwable error) {
        if (callback != null) {
            callback.notifyError(requestCode, error);
        }
    }

    protected void notifyFinished(int requestCode) {
        if (callback != null) {
            callback.notifyFinished(requestCode);
        }
    }

    /**
     * Called on the main thread from ApiTask's onPostExecute. Finished is signalled before success
     * or error. An exception thrown while delivering success, such as one from
     * ConvertingProtocol.convert, is reported through notifyError.
     */
    @MainThread
    @Override
    public synchronized void onResult(int requestCode, ApiResult<Response> result){
        if (tasks != null && tasks.size() > 0) tasks.remove(requestCode);
        notifyFinished(requestCode);
        if (result.hasError()){
            Log.e("BAProtocol", "doRequest không nhận được dữ liệu từ server: " + result.getError().getMessage());
            notifyError(requestCode, result.getError());
            return;
        }
        try {
            notifySuccess(requestCode, result.getData());
        } catch (Exception error) {
            notifyError(requestCode, error);
        }
    }

    /**
     * Resends the data stored by the previous execute or setData.
     */
    public int executeDefault() {
        return executeFull(null, data, 1, true);
    }

    /**
     * Makes one attempt with an encrypted payload.
     */
    public int execute(Data data) {
        return executeFull(null, data, 1, true);
    }

    /**
     * The given endpoint, unless null, replaces the stored one for this call and later ones.
     */
    public int executeOn(Endpoint endpoint, Data data) {
        return executeFull(endpoint, data, 1, true);
    }

    public int executeRetries(Data data, int retries) {
        return executeFull(null, data, retries, true);
    }

    public int executeRetriesFlag(Data data, int retries, boolean encrypted) {
        return executeFull(null, data, retries, encrypted);
    }

    /**
     * Stores a non-null endpoint. Passing null keeps any endpoint set earlier.
     */
    public int executeFull(Endpoint endpoint, Data data, int retries, boolean encrypted){
        if (endpoint != null) this.endpoint = endpoint;
        this.data = data;
        // The task is stored before it starts so cancelAll can reach it; its id is the request
        // code that onResult later receives.
        if (tasks == null) tasks = new SparseArray<>(1);
        ApiTask<Data, Response> task = new ApiTask<>(this, data);
        tasks.put(task.getTaskId(), task);
        task.execute(buildRequest(retries, encrypted));
        return task.getTaskId();
    }

    /**
     * Sends a caller-built request as it is: retries, encryption flag, URL and body all come from
     * it, and the endpoint and data fields stay unchanged.
     */
    public int executeRequest(Data data, RequestBuilder request){
        if (tasks == null) tasks = new SparseArray<>(1);
        ApiTask<Data, Response> task = new ApiTask<>(this, data);
        tasks.put(task.getTaskId(), task);
        task.execute(request);
        return task.getTaskId();
    }

    /**
     * retries becomes the builder's retry count, which ApiTask decrements after each failed
     * attempt; encrypted is stored as the cacheable flag that ApiTask reads as its encryption
     * switch.
     */
    private RequestBuilder buildRequest(int retries, boolean encrypted){
        RequestBuilder request = new RequestBuilder();
        request.setUrl(getBaseUrl());
        // An endpoint field with a non-empty path takes precedence over a subclass's getEndpoint
        // override.
        if (this.endpoint != null && !TextUtils.isEmpty(this.endpoint.getPath())) {
            request.setBody(this.endpoint.getPath());
        } else {
            request.setBody(getEndpoint().getPath());
        }
        request.setMethod(HttpMethod.POST);
        request.setTimeout(getTimeout());
        request.setCacheable(encrypted);
        request.setRetryCount(retries);
        return request;
    }

    /**
     * Cancels every registered task; the entries stay in tasks until onResult removes them.
     */
    public void cancelAll(){
        if (tasks != null && tasks.size() > 0) {
            for (int i = 0; i < tasks.size(); i++) {
                tasks.valueAt(i).cancel(true);
            }
        }
    }

    /**
     * Returns the raw BaseProtocol type so calls can be chained.
     */
    public BaseProtocol setEndpoint(Endpoint endpoint) {
        this.endpoint = endpoint;
        return this;
    }

    public Data getData() {
        return data;
    }

    public BaseProtocol setData(Data data) {
        this.data = data;
        return this;
    }

    public BaseProtocol setCallback(ProtocolCallback<Response> callback) {
        this.callback = callback;
        return this;
    }
}
