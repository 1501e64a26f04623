/*
 * FrameLayout that wraps the map view and reports touch events to the context before normal
 * dispatch. The context must implement both MapTouchListener and MapMotionListener. The
 * constructor fails otherwise.
 */
package com.peltafen.base.map;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchableWrapperOnMap extends FrameLayout {

    private MapTouchListener touchMoveListener;
    private MapMotionListener touchUpListener;

    public TouchableWrapperOnMap(Context context) {
        super(context);
        try {
            touchMoveListener = (MapTouchListener) context;
        } catch (ClassCastException e) {
            // Rethrows with the context's toString as the message, so the log shows which context
            // lacked the interface.
            throw new ClassCastException(context.toString());
        }

        try {
            touchUpListener = (MapMotionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString());
        }

    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {

        // getAction() keeps the pointer index bits, so pointer-down, pointer-up and cancel events
        // match no case and are not reported.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down and move both go to handleTouch, so that handler sees a press and every
                // drag step.
                touchMoveListener.handleTouch(event);
                break;

            case MotionEvent.ACTION_UP:
                touchUpListener.handleMotionEvent(event);
                break;

            case MotionEvent.ACTION_MOVE:
                touchMoveListener.handleTouch(event);
                break;

        }
        // Every event still reaches the map, and the wrapper returns the map's result. The
        // listeners only observe and cannot consume a touch.
        return super.dispatchTouchEvent(event);
    }
}
