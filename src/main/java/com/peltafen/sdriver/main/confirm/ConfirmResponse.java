/*
 * Lists three response constants: TIMEOUT, REJECT and ACCEPT.
 */
package com.peltafen.sdriver.main.confirm;

public enum ConfirmResponse {
    TIMEOUT,
    REJECT,
    ACCEPT
}
