/*
 * Holds string keys for intent extras, each equal to its own constant name.
 */
package com.peltafen.sdriver.general;

public class IntentKeys {
    public static final String AVAILABLE_SESSION = "AVAILABLE_SESSION";
    public static final String USER_ID = "USER_ID";
    public static final String NAVIGATION_FORWARD = "NAVIGATION_FORWARD";
    public static final String PACKAGE_ID = "PACKAGE_ID";
}
