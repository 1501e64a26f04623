/*
 * Icon set for motorbikes, giving a distinct drawable for the marker, the menu and the busy state.
 */
package unnamed;

import android.support.annotation.DrawableRes;

public class MotoMarkerIcons implements MarkerIcons
{
    public MotoMarkerIcons()
    {

    }

    @Override
    @DrawableRes
    public int getMarkerIcon()
    {
        return DrawableResources.ic_marker_motobike;
    }

    @DrawableRes
    @Override
    public int getMenuIcon()
    {
        return DrawableResources.ic_menu_book_moto;
    }

    @Override
    @DrawableRes
    public int getBusyIcon()
    {
        return DrawableResources.ic_busy_moto;
    }
}
