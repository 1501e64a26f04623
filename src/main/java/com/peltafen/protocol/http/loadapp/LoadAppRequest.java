/*
 * Lists the load-app fields in PropertyField order: app id, timestamp in seconds, session id,
 * latitude and longitude. Longitude is -1 unless it is set.
 */
package com.peltafen.protocol.http.loadapp;

import unnamed.PropertyField;

public class LoadAppRequest {
    @PropertyField(index = 0)
    public int appId;

    @PropertyField(index = 1)
    public long timestamp;

    @PropertyField(index = 2)
    public String sessionId;

    @PropertyField(index = 3)
    public float latitude;

    @PropertyField(index = 4)
    public float longitude = -1;
}
