/*
 * Predicate on a vehicle state message that lets a caller select the status messages it cares
 * about.
 */
package com.peltafen.sdriver.main;

import unnamed.VehicleState;

public interface MessageFilter {
    boolean matches(VehicleState msg);
}
