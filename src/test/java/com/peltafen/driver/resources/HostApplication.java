/*
 * Lets the app's Application start under Robolectric by making its nested main-thread loop do
 * nothing.
 */
package com.peltafen.driver.resources;

/**
 * The app's Application as Robolectric hosts it: everything of onCreate runs as written except the
 * nested main loop, which on a device is the host's own loop and here is the run's (see AppHost).
 */
public class HostApplication extends Application {

    @Override
    protected void loopMainThread() {
    }
}
