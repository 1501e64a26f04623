/*
 * Records the last clock trip state, so repeated events don't re-run a transition.
 */
package com.peltafen.sdriver.main.wait;

enum ClockState {
    NONE, ON, STOP, OFF,
}
