/*
 * Mutable holder for one HTTP request's settings, filled through setters and read back through
 * getters. Most setters return this so calls can chain, but setUrl, setHeaders and setTimeout
 * return void and end a chain. The defaults are POST, a TEXT body, the ProtocolKeys.TIMEOUT_MS
 * timeout, zero retries and not cacheable.
 */
package unnamed;

import java.util.HashMap;

public class RequestBuilder {

    private String url;

    private String body;

    private int timeout = ProtocolKeys.TIMEOUT_MS;

    /**
     * Stays null until addHeader or setHeaders runs, so callers of getHeaders must handle null.
     */
    private HashMap<String, String> headers;

    public Object tag;

    private BodyFormat format = BodyFormat.TEXT;

    private HttpMethod method = HttpMethod.POST;

    private int retryCount;

    private boolean cacheable;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBody() {
        return body;
    }

    public RequestBuilder setBody(String body) {
        this.body = body;
        return this;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    /**
     * Replaces the whole map, so headers added earlier are dropped; passing null lets addHeader
     * create a fresh map later.
     */
    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Creates the map lazily on first use; a repeated key overwrites its earlier value, as
     * HashMap.put does.
     */
    public RequestBuilder addHeader(String key, String value) {
        if (headers == null) {
            headers = new HashMap<>(1);
        }

        headers.put(key, value);

        return this;
    }

    public BodyFormat getFormat() {
        return format;
    }

    public RequestBuilder setFormat(BodyFormat format) {
        this.format = format;
        return this;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public RequestBuilder setMethod(HttpMethod method) {
        this.method = method;
        return this;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public RequestBuilder setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public RequestBuilder setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }
}
