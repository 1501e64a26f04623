/*
 * Supplies the current trip state to whatever reads it through this interface.
 */
package com.peltafen.sdriver.general;

import unnamed.TripState2;

public interface ModelProvider {
    TripState2 getTripState();
}
