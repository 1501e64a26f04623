/*
 * Link state plus an integer flag word, posted on the event bus; defaults to HW_TURN_OFF with
 * flags 0, and copyFrom copies both fields.
 */
package com.peltafen.module.blackbox;

public class StateMessage {
    public BlackboxStatus state = BlackboxStatus.HW_TURN_OFF;

    public int flags = 0;

    public StateMessage(){
    }

    public StateMessage(BlackboxStatus state){
        this.state = state;
    }

    public StateMessage(BlackboxStatus state, int flags){
        this.state = state;
        this.flags = flags;
    }

    public void copyFrom(StateMessage msg){
        state = msg.state;
        flags = msg.flags;
    }

}
