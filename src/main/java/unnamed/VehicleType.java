/*
 * Vehicle kinds, each with a numeric id and an icon set.
 */
package unnamed;

public enum VehicleType
{
    /**
     * The ids are 4, 7 and 8, not the ordinals; fromId matches on these.
     */
    TAXI(4, new TaxiMarkerIcons()), CAR(7, new CarMarkerIcons()), MOTO(8, new MotoMarkerIcons());

    private int         id;
    private MarkerIcons icons;

    private VehicleType(int id, MarkerIcons icons)
    {
        this.id = id;
        this.icons = icons;
    }

    public final int getId()
    {
        return id;
    }

    public final MarkerIcons getIcons()
    {
        return icons;
    }

    /**
     * Replaces the icons on the shared enum constant, so the change is seen everywhere the
     * constant is used.
     */
    public final void setIcons(MarkerIcons icons)
    {
        this.icons = icons;
    }

    /**
     * Returns the type with the given id, or TAXI if none matches.
     */
    public static VehicleType fromId(int id)
    {
        // Example: fromId(5) matches nothing and returns TAXI.
        VehicleType result = TAXI;

        for (VehicleType value : VehicleType.values())
        {
            if (value.id == id)
            {
                result = value;
                break;
            }
        }

        return result;
    }
}
