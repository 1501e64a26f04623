/*
 * Countdown behind WaitingLocationDialog. Each tick checks the latLng of LocationTracker2; once it
 * is not empty, the timer stops, closes the dialog and hands the position to the callback. If the
 * countdown ends first, it closes the dialog, shows a no-location toast and passes null.
 */
package unnamed;

import android.os.CountDownTimer;

class WaitTimer extends CountDownTimer
{
    final WaitingLocationDialog dialog;
    public WaitTimer(WaitingLocationDialog dialog, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }
    @Override
    public void onTick(long millisUntilFinished)
    {
        // CountDownTimer also ticks right at start, so with a 10000 ms timeout and a 2000 ms
        // interval the checks fall at about 0, 2, 4, 6 and 8 s.
        if (!CollectionUtils.isEmptyLatLng(LocationTracker2.getInstance().latLng))
        {
            // Cancelling first stops onFinish from running, so the callback is called only once.
            cancel();
            dialog.dismiss();
            if (dialog.callback != null) dialog.callback.onLocationReceived(LocationTracker2.getInstance().latLng);
        }
    }

    @Override
    public void onFinish()
    {
        ErrorLogger.log("WaitFusedLocationDialog onFinish---------------------");
        dialog.dismiss();
        ToastUtils.showSimple(dialog.activity, Integer.valueOf(StringResourceIds.gps_network_not_get_location));
        // The callback is optional and receives null here.
        if (dialog.callback != null) dialog.callback.onLocationReceived(null);
    }
}
