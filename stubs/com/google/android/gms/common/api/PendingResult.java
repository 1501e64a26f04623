/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * The result of a call. The stand-in answers from local data, so the result is there at once:
 * await returns it, and setResultCallback delivers it on the main looper as the real one does.
 */
public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await(long time, TimeUnit unit) {
        // The time and unit are ignored; the library's await can return a timed-out status
        // instead.
        return result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
