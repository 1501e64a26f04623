package com.peltafen.base.map;

import android.view.MotionEvent;

/**
 * Told of the up events on the map (see TouchableWrapperOnMap).
 */
public interface MapMotionListener {
    void handleMotionEvent(MotionEvent event);
}
