package com.peltafen.base.map;

/**
 * Decides whether a map drag or fling may move the map (see MapGestureListener).
 */
public interface MapGestureGuard {
    boolean isTouchAllowed();

    boolean isScrollAllowed();
}
