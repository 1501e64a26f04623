/*
 * Supplies the three drawable resource ids a vehicle type shows: marker, menu and busy.
 */
package unnamed;

import android.support.annotation.DrawableRes;

public interface MarkerIcons
{
    @DrawableRes
    int getMarkerIcon();

    @DrawableRes
    int getMenuIcon();

    @DrawableRes
    public int getBusyIcon();
}
