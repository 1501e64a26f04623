/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.common.api;

/** The result of a Google Play services call. */
public interface Result {
    Status getStatus();
}
