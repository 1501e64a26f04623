package com.peltafen.module.blackbox;

public class RetryState {
    public boolean pending;
    /**
     * -1 means no attempt is counted yet; sendConnectRequest sets it back to this value.
     */
    public int attempts = -1;
}
