/*
 * Trip-finish controller for the in-car passenger screen; setupSlideView finds the slide widget
 * and sets it to GONE.
 */
package com.peltafen.driver.saohn.view.passenger;

import android.view.View;

import com.peltafen.driver.resources.R;
import com.peltafen.sdriver.main.passenger.TripFinishStateController;
import com.peltafen.widget.SlideLeftViewWidget;

class SlideViewHider extends TripFinishStateController {
    final PassengerFragmentInCar car;

    SlideViewHider(PassengerFragmentInCar car) {
        super(car);
        this.car = car;
    }

    @Override
    public void setupSlideView(View containerView) {
        SlideLeftViewWidget slideView = (SlideLeftViewWidget) containerView.findViewById(R.id.trip_finish_slide_view);
        // When the layout has no slide widget, the step is skipped.
        if (slideView != null) {
            slideView.setVisibility(View.GONE);
        }
    }
}
