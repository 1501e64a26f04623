/*
 * Dumpable pair of a flag and a TripInfo, ordered by their PropertyField indexes 0 and 1.
 */
package unnamed;

public class SettingsRecord implements Dumpable {

    @PropertyField(index = 0)
    public boolean flag;

    @PropertyField(index = 1)
    public TripInfo value;


}
