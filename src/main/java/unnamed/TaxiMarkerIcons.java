/*
 * Default icon set, with the blue taxi marker. Its menu and busy icons are the same drawable.
 */
package unnamed;

import android.support.annotation.DrawableRes;

public class TaxiMarkerIcons implements MarkerIcons
{
    public TaxiMarkerIcons()
    {
    }

    @Override
    @DrawableRes
    public int getMarkerIcon()
    {
        return DrawableResources.ic_marker_blue_taxi;
    }

    @DrawableRes
    @Override
    public int getMenuIcon()
    {
        return DrawableResources.ic_menu_book;
    }

    @Override
    @DrawableRes
    public int getBusyIcon()
    {
        return DrawableResources.ic_menu_book;
    }
}
