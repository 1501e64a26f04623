/*
 * Location modes, each carrying a string resource id for its label, except OFF, which carries 0.
 */
package unnamed;

import android.support.annotation.StringRes;

public enum LocationMode
{
    OFF(0),
    SENSORS_ONLY(StringResourceIds.location_mode_gps),
    BATTERY_SAVING(StringResourceIds.location_mode_network),
    HIGH_ACCURACY(StringResourceIds.location_mode_high_accuracy);

    public int stringResId;

    LocationMode(@StringRes int stringResId)
    {
        this.stringResId = stringResId;
    }
}
