/*
 * Message handler that sends packets to whichever fragment the activity is showing at the moment
 * of the call. Trip-state events and every forward method go to that fragment and are dropped when
 * no fragment is current. Other message ids fall back to the base handler's write.
 */
package com.peltafen.zdebug.blackbox;

import com.peltafen.sdriver.main.MainActivity;

import unnamed.BaseEventHandler;
import unnamed.Packet;

public class BlackBoxEventHandler extends BaseEventHandler {

    protected long lastTime;

    public BlackBoxEventHandler(MainActivity activity) {
        super(activity);
    }

    @Override
    public void write(final Packet message) {
        switch (message.messageId) {
            case EVENT_STATE_TRIP:
                if (activity.getCurrentFragment() != null) activity.getCurrentFragment().write(message);
                break;
            default:
                super.write(message);
                break;
        }
    }

    /**
     * Uses the same routing as the forward overrides below, but it is public and is not an
     * override.
     */
    public void forwardToFragment(Packet packet) {
        if (activity.getCurrentFragment() != null) activity.getCurrentFragment().write(packet);
    }

    @Override
    public void forwardToActivity(Packet packet) {
        if (activity.getCurrentFragment() != null) activity.getCurrentFragment().write(packet);
    }

    @Override
    public void forwardToTrip(Packet packet) {
        if (activity.getCurrentFragment() != null) activity.getCurrentFragment().write(packet);
    }


}
