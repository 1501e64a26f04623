/*
 * Variant of TripWaitPresenter that changes only how the ringtone is played. Sessions whose source
 * is a user get a dedicated ringtone and vibration pattern, started after session.time2 seconds of
 * delay through AlertOptions. All other sessions go through the parent's playRingtone.
 */
package com.peltafen.driver.saohn.view.wait;

import com.peltafen.base.base.AlertOptions;
import com.peltafen.driver.resources.R;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.wait.TripWaitPresenter;

import unnamed.TripSession;

public class TripRingingWaitNotifier extends TripWaitPresenter {
    public TripRingingWaitNotifier(
            MainActivity activity) {
        super(activity);
    }

    @Override
    protected void playRingtone(TripSession session) {
        // The check is made for each session, so one presenter can use both paths.
        if(session.isUserSource()){
            // make user hear ringing
            new AlertOptions()
                    .setDelaySeconds(session.time2)
                    .setRingtoneResId(R.raw.ring_for_user_trip)
                    .setVibratePattern(new long[]{0, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, })
                    .start(activity);
        }else {
            super.playRingtone(session);
        }
    }
}
