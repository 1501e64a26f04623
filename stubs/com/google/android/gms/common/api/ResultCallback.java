/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.common.api;

/** Receives the result of a PendingResult on the main thread. */
public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
