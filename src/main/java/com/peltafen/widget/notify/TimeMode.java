/*
 * Time handling modes; NotifyItem starts each item as SERVER_REAL_TIME.
 */
package com.peltafen.widget.notify;

public enum  TimeMode {
    SERVER_REAL_TIME,
    COUNT_FIRST_REQUEST
}
