/*
 * Pairs building a request for a given id with reporting either a result or an exception.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public interface Callback<T> {

    public static final String PARAM_KEY = "Param";

    /**
     * Interface fields are implicitly static, so every implementer shares this single counter.
     */
    public static final AtomicInteger counter = new AtomicInteger();

    public RequestBuilder createRequest(String id);

    public void onSuccess(T result);

    public void onError(Exception ex);
}
