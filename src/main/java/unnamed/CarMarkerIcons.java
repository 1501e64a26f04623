/*
 * Marker icons for cars: a blue car marker, with the menu and busy icons inherited from the taxi
 * set.
 */
package unnamed;

import android.support.annotation.DrawableRes;

public class CarMarkerIcons extends TaxiMarkerIcons
{
    public CarMarkerIcons()
    {
        super();
    }

    @Override
    @DrawableRes
    public int getMarkerIcon()
    {
        return DrawableResources.ic_marker_blue_car;
    }
}
