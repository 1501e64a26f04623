/*
 * Holds the load-app reply: a status code at index 0 and a timestamp at index 1.
 */
package com.peltafen.protocol.http.loadapp;

import unnamed.PropertyField;

public class LoadAppResponse {
    @PropertyField(index = 0)
    public int status;
    @PropertyField(index = 1)
    public long timestamp;
}
