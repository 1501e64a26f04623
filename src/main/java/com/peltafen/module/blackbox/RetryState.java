/*
 * Mutable retry flags; sendConnectRequest sets them back to false and -1.
 */
package com.peltafen.module.blackbox;

public class RetryState {
    public boolean blackboxReset;
    public int noSignNumber = -1;
}
