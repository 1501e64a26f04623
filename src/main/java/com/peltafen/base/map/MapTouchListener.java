package com.peltafen.base.map;

import android.view.MotionEvent;

/**
 * Told of the down and move events on the map (see TouchableWrapperOnMap).
 */
public interface MapTouchListener {
    void handleTouch(MotionEvent event);
}
