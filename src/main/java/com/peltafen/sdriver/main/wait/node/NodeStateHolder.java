/*
 * Wraps an int of MemberEvent bit masks. setState replaces all flags, mergeState adds one,
 * clearState removes one, and readers test single flags with MemberEvent.hasFlag.
 */
package com.peltafen.sdriver.main.wait.node;

import android.support.annotation.NonNull;

import unnamed.BitUtils;
import unnamed.MemberEvent;

class NodeStateHolder {

    /**
     * Starts at 0, meaning no flags are set.
     */
    int state;

    final void setState(@NonNull MemberEvent state) {
        this.state = state.getMask();
    }

    final void mergeState(@NonNull MemberEvent state) {
        this.state = BitUtils.setFlag(this.state, state.getMask());
    }

    final void clearState(@NonNull MemberEvent state) {
        this.state = state.removeFlags(this.state);
    }

    public int getState() {
        return state;
    }
}
