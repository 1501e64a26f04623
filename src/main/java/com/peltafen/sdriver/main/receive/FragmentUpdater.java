/*
 * Contract for applying one state's setup to a received-trip fragment.
 */
package com.peltafen.sdriver.main.receive;

public interface FragmentUpdater {
    void update(ReceivedFragment receivedFragment);
}
