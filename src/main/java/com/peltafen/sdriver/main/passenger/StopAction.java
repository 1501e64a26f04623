package com.peltafen.sdriver.main.passenger;

/**
 * Actions passed to dispatch.
 */
public enum StopAction {
    /**
     * Do nothing, for handling default action
     */
    NONE,
    /**
     * handles stop sign action
     */
    STOP_SIGN,
    /**
     * enables wait button action
     */
    ENABLE_STOP_WAIT_BTN,
    /**
     * show price detail action
     */
    SHOW_PRICE_INFO;
}
