package com.peltafen.base.base;

/**
 * Empty interface with no members.
 */
public interface Marker {

}
