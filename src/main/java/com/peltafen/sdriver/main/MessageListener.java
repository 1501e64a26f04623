/*
 * Value callback that casts each value it receives to String and shows it through
 * activity.showStatus. A value that is not a String or null makes the cast throw
 * ClassCastException.
 */
package com.peltafen.sdriver.main;

import unnamed.ValueListener;

final class MessageListener implements ValueListener {
    private final MainActivity activity;

    private MessageListener(MainActivity activity) {
        this.activity = activity;
    }

    public static ValueListener create(MainActivity activity) {
        return new MessageListener(activity);
    }

    @Override
    public final void onValue(Object argument) {
        activity.showStatus((String) argument);
    }
}
