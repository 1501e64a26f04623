package com.peltafen.driver.resources;

/**
 * Resource ids for the connection, history, search, send and setting entries.
 */
public final class IdRes2 {
    public static final int connection_state = 2131755008;
    public static final int history = 2131755009;
    public static final int history_search = 2131755010;
    public static final int search = 2131755011;
    public static final int search_btn = 2131755012;
    public static final int send = 2131755013;
    public static final int setting = 2131755014;
}
