/*
 * Pairs a black box request with an interval for the check screen's list, and the two-argument
 * constructor sets the interval to 1. The list adapter reads request to label each row.
 */
package com.peltafen.zdebug.blackbox;

import unnamed.BaseRequest;

public class MessageEntry {
    final CheckBackBoxMessageFragment fragment;
    BaseRequest request;
    int interval;

    public MessageEntry(CheckBackBoxMessageFragment fragment, BaseRequest request, int interval) {
        this.fragment = fragment;
        this.request = request;
        this.interval = interval;
    }
    public MessageEntry(CheckBackBoxMessageFragment fragment, BaseRequest request) {
        this.fragment = fragment;
        this.request = request;
        this.interval = 1;
    }

}
